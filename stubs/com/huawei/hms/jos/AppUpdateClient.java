// Stand-in for the HMS SDK: the update check, which finds no update.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Answers with an Intent that carries no upgrade info. */
    public void checkAppUpdate(Activity activity, CheckUpdateCallBack callBack) {
        callBack.onUpdateInfo(new Intent());
    }

    /** There is never an update to install. */
    public void showUpdateDialog(Activity activity, ApkUpgradeInfo info, boolean mustUpdate) {
    }
}
