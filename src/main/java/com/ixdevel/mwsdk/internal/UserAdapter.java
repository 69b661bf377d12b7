package com.ixdevel.mwsdk.internal;

import android.os.Bundle;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.ISpecialListener;
import com.ixdevel.mwsdk.UserExtraData;

/**
 * A channel's user adapter. ChannelBridge calls a method only when isSupportMethod says so; a
 * channel overrides the ones it supports.
 */
public abstract class UserAdapter {
    public abstract void login();

    public abstract void logout();

    public abstract boolean isSupportMethod(CHMethod cmd);

    public void switchLogin() {
    }

    public void setRoleInfo(UserExtraData data) {
    }

    public void exit() {
    }

    public void logEvent(String name, Bundle bundle) {
    }

    public void specialEvent(String config, ISpecialListener listener) {
    }

    /**
     * The SDK's permission step has ended.
     */
    public void CHMWPermissionFinish() {
    }
}
