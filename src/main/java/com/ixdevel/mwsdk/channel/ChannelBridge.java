/*
 * A lazily created singleton holding the channel's user and pay adapters, which init builds from
 * the activity CHPlatform holds at that moment. Login, logout and pay check for the test channel
 * first and go to FakeDialogUtils instead. The other user calls go through supports, which logs
 * and drops any call the user adapter doesn't report. Before init, or on the test channel, those
 * calls do nothing. init therefore needs CHPlatform's activity in place, and must run before other
 * calls on a real channel.
 */
package com.ixdevel.mwsdk.channel;

import android.app.Activity;
import android.os.Bundle;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.HuaweiPay;
import com.ixdevel.mwsdk.HuaweiUser;
import com.ixdevel.mwsdk.ISpecialListener;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.internal.IPay;
import com.ixdevel.mwsdk.internal.UserAdapter;
import com.ixdevel.mwsdk.simulation.FakeDialogUtils;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * Joins CHPlatform to the channel's user and pay adapters. On the test channel init, login,
 * logout and pay are simulated by FakeDialogUtils instead.
 */
public class ChannelBridge {
    private static final String TAG = "ChannelBridge";
    /**
     * Created on the first getInstance and kept from then on.
     */
    private static ChannelBridge instance;

    /**
     * Null until init runs on a non-test channel; isSupportMethod and CHMWPermissionFinish rely on
     * that null.
     */
    private UserAdapter userAdapter;
    private IPay payAdapter;

    private ChannelBridge() {
    }

    public static ChannelBridge getInstance() {
        if (instance == null)
            instance = new ChannelBridge();
        return instance;
    }

    public void init() {
        // The test channel builds no adapters, so isSupportMethod stays false there.
        if (FakeDialogUtils.isTestChannel()) {
            FakeDialogUtils.showInitDialog();
            return;
        }
        Activity activity = CHPlatform.getInstance().getActivity();
        userAdapter = new HuaweiUser(activity);
        payAdapter = new HuaweiPay(activity);
    }

    /**
     * The user adapter's answer; false before init and on the test channel.
     */
    public boolean isSupportMethod(CHMethod method) {
        return userAdapter != null && userAdapter.isSupportMethod(method);
    }

    /**
     * Logs the method name when it is unsupported, so a silently skipped call can be traced.
     */
    private boolean supports(CHMethod method) {
        if (isSupportMethod(method)) {
            return true;
        }
        LogUtil.e(TAG, "not supported", method);
        return false;
    }

    public void CHMWPermissionFinish() {
        // Skipped before init and on the test channel.
        if (userAdapter != null) {
            userAdapter.CHMWPermissionFinish();
        }
    }

    public void login() {
        if (FakeDialogUtils.isTestChannel()) {
            FakeDialogUtils.showLoginDialog();
        } else if (supports(CHMethod.Login)) {
            userAdapter.login();
        }
    }

    public void logout() {
        if (FakeDialogUtils.isTestChannel()) {
            FakeDialogUtils.showLogoutDialog();
        } else if (supports(CHMethod.Logout)) {
            userAdapter.logout();
        }
    }

    /**
     * With no test-channel branch, this and the calls below always fail supports on the test
     * channel, because no adapter exists there.
     */
    public void switchLogin() {
        if (supports(CHMethod.SwitchLogin)) {
            userAdapter.switchLogin();
        }
    }

    public void setRoleInfo(UserExtraData data) {
        if (supports(CHMethod.SetRoleInfo)) {
            userAdapter.setRoleInfo(data);
        }
    }

    public void exit() {
        if (supports(CHMethod.Exit)) {
            userAdapter.exit();
        }
    }

    public void logEvent(String name, Bundle bundle) {
        if (supports(CHMethod.LogEvent)) {
            userAdapter.logEvent(name, bundle);
        }
    }

    public void specialEvent(String config, ISpecialListener listener) {
        if (supports(CHMethod.SpecialEvent)) {
            userAdapter.specialEvent(config, listener);
        } else if (listener != null) {
            listener.onResult(ISpecialListener.CODE_UNSUPPORTED, "not supported");
        }
    }

    public void pay(PayParams params) {
        if (FakeDialogUtils.isTestChannel()) {
            FakeDialogUtils.postPayOrder(params);
        } else if (payAdapter == null) {
            LogUtil.e(TAG, "pay before init");
            CHPlatform.getInstance().getSdkEventManager().onPayResult(PayResult.createFaileResult(10, "pay before init"));
        } else {
            payAdapter.pay(params);
        }
    }
}
