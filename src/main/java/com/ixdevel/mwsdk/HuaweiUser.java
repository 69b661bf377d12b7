/*
 * User-side adapter that routes login, role info, permission completion and logout to the shared
 * HuaweiSdk instance. Constructing it calls initSDK, so the SDK is set up before any call made
 * through this adapter.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;

import com.ixdevel.mwsdk.internal.UserAdapter;
import com.ixdevel.mwsdk.utils.Arrays;

public class HuaweiUser extends UserAdapter {
    private CHMethod[] supportedMethods = {
            CHMethod.Login, CHMethod.SetRoleInfo, CHMethod.Logout
    };

    public HuaweiUser(Activity context) {
        HuaweiSdk.getInstance().initSDK();
    }


    @Override
    public void login() {
        HuaweiSdk.getInstance().login();
    }

    @Override
    public void setRoleInfo(UserExtraData data) {
        // Null role data stops here, so enterGame is never called with null from this path.
        if (data == null) return;
        HuaweiSdk.getInstance().enterGame(data);
    }

    @Override
    public void CHMWPermissionFinish() {
        HuaweiSdk.getInstance().CHMWPermissionFinish();
    }

    @Override
    public void logout() {
        HuaweiSdk.getInstance().logout();
    }

    @Override
    public boolean isSupportMethod(CHMethod cmd) {
        return Arrays.contain(supportedMethods, cmd);
    }


}
