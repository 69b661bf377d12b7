/*
 * Receives the result of a Huawei app-update check. When the returned intent carries upgrade info,
 * it shows the update dialog on the activity given at construction. Every other callback only logs
 * that the check failed.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.content.Intent;

import com.ixdevel.mwsdk.utils.LogUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public class UpdateCallBack implements CheckUpdateCallBack {

    private Activity apiActivity;

    public UpdateCallBack(Activity apiActivity) {
        this.apiActivity = apiActivity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        LogUtil.d("HuaweiSdk", "onUpdateInfo", intent);
        // A null intent is ignored, with nothing logged beyond the entry line above.
        if (intent != null) {
            // The info is read under the update SDK's fixed extra key. A missing value or one of
            // another type is logged as failed, and no dialog is shown.
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            if (info instanceof ApkUpgradeInfo) {
                LogUtil.d("HuaweiSdk", "onUpdateInfo success");
                AppUpdateClient client = JosApps.getAppUpdateClient(apiActivity);
                client.showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
            } else {
                LogUtil.d("HuaweiSdk", "onUpdateInfo failed");
            }
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        LogUtil.d("HuaweiSdk", "onMarketInstallInfo check update failed", intent);
    }

    @Override
    public void onMarketStoreError(int i) {
        LogUtil.d("HuaweiSdk", "onMarketStoreError check update failed", i);
    }

    @Override
    public void onUpdateStoreError(int i) {
        LogUtil.d("HuaweiSdk", "onUpdateStoreError check update failed", i);
    }
}
