package com.ixdevel.mwsdk;

/**
 * The game's listener for specialEvent.
 */
public interface ISpecialListener {
    int CODE_UNSUPPORTED = -1;

    void onResult(int code, String msg);
}
