// Stand-in for the demo's login/pay SDK: signs in a local user, records what the game reports, answers payments unpaid.
package com.xiaoaosdk.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.xiaoao.sdk.login.UserBean;

import java.util.UUID;

public class XoSdk {
    public static final int PAY_SUCCESS = 1, PAY_FAIL = -1;
    private static XoSdk instance;
    private static int nextPayState = PAY_FAIL;
    private Context context;
    private String[] lastLogin, lastAccount;

    public static synchronized XoSdk getInstance(Context context) {
        if (instance == null) instance = new XoSdk();
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Test hook: the next payment answers with this state (PAY_SUCCESS to pay); later ones are unpaid again. */
    public static synchronized void setNextPayResult(int payState) {
        nextPayState = payState;
    }

    public void setDebug(boolean debug) {
        XLog.debug = debug;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** The stand-in shows no view: both logins sign in the local user at once. */
    public void SilentLoginView(boolean auto, XoLoginCallBack callBack) {
        callBack.loginSuccess(signIn());
    }

    public void showLoginView(XoLoginCallBack callBack) {
        callBack.loginSuccess(signIn());
    }

    /** Binds the local user, making it first if this install has none. */
    public void showRegistView(XoRegistCallBack callBack) {
        userId();
        callBack.registSuccess();
    }

    public void onLogin(String level, String serverId, String roleId) {
        lastLogin = new String[] {level, serverId, roleId};
    }

    public void setAccount(String roleId, String nickName, String serverId) {
        lastAccount = new String[] {roleId, nickName, serverId};
    }

    /** The last onLogin as {level, serverId, roleId}, or null. */
    public String[] getLastLogin() { return lastLogin; }

    /** The last setAccount as {roleId, nickName, serverId}, or null. */
    public String[] getLastAccount() { return lastAccount; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void reuqrstPaytype(Activity activity, int amount, String productName, String orderId, String productId, XoCallBack callBack) {
        int state;
        synchronized (XoSdk.class) {
            state = nextPayState;
            nextPayState = PAY_FAIL;
        }
        callBack.payResult(state, amount, state == PAY_SUCCESS ? "paid" : "unpaid", orderId, productId);
    }

    private UserBean signIn() {
        String id = userId();
        return new UserBean(id, "user_" + id.substring(0, 8), UUID.randomUUID().toString().replace("-", ""));
    }

    /** The local user's id: made once per install and kept in the SDK's preferences. */
    private String userId() {
        SharedPreferences prefs = context.getSharedPreferences("xosdk_user", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }
}
