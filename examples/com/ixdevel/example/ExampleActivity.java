/*
 * Drives the SDK end to end from one activity. onCreate registers the listener before init, and
 * each later step is started from inside the previous callback. The chain therefore runs init,
 * login, role report and pay, then logout and exit in that order, and it stops at a failed init or
 * login. The lifecycle overrides pass each Android callback to the platform singleton after the
 * superclass call. The done flag is the one piece of state shared with outside code.
 */
package com.ixdevel.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.ISdkEventListener;
import com.ixdevel.mwsdk.InitResult;
import com.ixdevel.mwsdk.LoginResult;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.UserExtraData;

/**
 * The game's part of the SDK: it listens to the results, starts the SDK and forwards its
 * lifecycle, then logs in, reports its role, pays, logs out and exits, each step on the result of
 * the one before.
 */
public class ExampleActivity extends Activity {
    /**
     * Package-private so RunExample can poll it; it becomes true only in onLogout, after
     * exit(true) has been called.
     */
    boolean done;

    /**
     * An anonymous class, so its callbacks can set done and pass the enclosing activity to login.
     */
    private final ISdkEventListener listener = new ISdkEventListener() {
        @Override
        public void onInitResult(InitResult result) {
            System.out.println("init: success=" + result.success);
            // A failed init ends the chain here: login is never requested.
            if (result.success) {
                CHPlatform.getInstance().login(ExampleActivity.this);
            }
        }

        @Override
        public void onLoginResult(LoginResult result) {
            System.out.println("login: success=" + result.success + " sdkUserId=" + result.sdkUserId + " code=" + result.code + " msg=" + result.msg);
            // A failed login stops the chain: no role is reported and no payment starts.
            if (!result.success) {
                return;
            }
            UserExtraData role = new UserExtraData();
            role.setRoleId("1001");
            role.setRoleName("hero");
            role.setRoleLevel("1");
            role.setServerId("1");
            role.setServerName("S1");
            role.setExtra("{\"create_role\":\"1\"}");
            CHPlatform.getInstance().setRoleInfo(role);
            PayParams pay = new PayParams();
            pay.setProductId("diamond_60");
            pay.setProductName("60钻石");
            pay.setPrice(6);
            pay.setBuyNum(1);
            // Role 1001 on server 1 matches the role just reported, so the order is for that role.
            pay.setRoleId("1001");
            pay.setServerId("1");
            CHPlatform.getInstance().pay(pay);
        }

        @Override
        public void onPayResult(PayResult result) {
            System.out.println("pay: success=" + result.success + " code=" + result.code + " msg=" + result.msg);
            // Logout runs whatever the pay outcome, so a cancelled or failed payment still ends
            // the chain.
            CHPlatform.getInstance().logout();
        }

        @Override
        public void onLogout() {
            System.out.println("logout");
            CHPlatform.getInstance().exit(true);
            // Set after exit(true), so a poller that sees true knows both logout and exit were
            // requested.
            done = true;
        }

        @Override
        public void onResult(int event, int code, String msg) {
            // Only logs; these generic results never advance the chain.
            System.out.println("result: event=" + event + " code=" + code + " msg=" + msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before init so the init result, which triggers login, has somewhere
        // to go.
        CHPlatform.getInstance().setSDKListener(listener);
        CHPlatform.getInstance().init(this);
        CHPlatform.getInstance().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CHPlatform.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CHPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the channel sees results of pages it started, such as the pay page
        // RunExample closes.
        CHPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CHPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
