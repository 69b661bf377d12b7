package com.ixdevel.mwsdk;

/**
 * The game's listener for the SDK's results.
 */
public interface ISdkEventListener {
    /**
     * Events of onResult, with code 0 for success and 1 for failure.
     */
    int EVENT_INIT = 1;
    int EVENT_LOGIN = 2;
    int EVENT_LOGOUT = 3;
    int CODE_SUCCESS = 0;
    int CODE_FAIL = 1;

    void onInitResult(InitResult result);

    void onLoginResult(LoginResult result);

    void onPayResult(PayResult result);

    void onLogout();

    void onResult(int event, int code, String msg);
}
