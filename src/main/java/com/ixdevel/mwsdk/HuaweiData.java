/*
 * Reports role events to Huawei Analytics from the role data the game passes on entering.
 * enterGame reads a create-role flag from the extra JSON and always sends a $CreateRole event. It
 * then sends $UpgradeLevel only when the role level parses to a positive number. Both report
 * helpers look up the HiAnalytics instance from the platform's base context on every call, so the
 * platform must already hold that context. ENTER_GAME is the only method declared as supported.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdevel.mwsdk.internal.DataAdapter;
import com.ixdevel.mwsdk.utils.Arrays;
import com.ixdevel.mwsdk.utils.LogUtil;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import org.json.JSONObject;

public class HuaweiData extends DataAdapter {
    /**
     * Read by isSupportMethod, so adding a CHMethod here is what makes this adapter claim it.
     */
    private CHMethod[] supportedMethods = {
            CHMethod.ENTER_GAME
    };

    public HuaweiData(Activity context) {
    }

    @Override
    public void enterGame(UserExtraData data) {
        LogUtil.d("HuaweiData", "enterGame", data);
        if (data != null) {
            //是否是创建角色
            String json = data.getExtra();
            LogUtil.d("HuaweiData", "json", json);

            // Stays false when the extra is empty, is not valid JSON, or its create_role is
            // anything but "1". For example {"create_role":"1"} gives true and {"create_role":"0"}
            // gives false.
            boolean isCreate = false;
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String createRole = jsonObject.optString("create_role");
                    if ("1".equals(createRole)) {
                        isCreate = true;
                    } else {
                        isCreate = false;
                    }
                } catch (Exception e) {
                    LogUtil.e(e, "HuaweiData");
                }
            }

            // Runs even when no flag was found, and then reports the role as an existing one
            // ($FirstCreate 0).
            creatRole(isCreate, data.getRoleName());

            // A level that is null, non-numeric or not above zero, such as "abc" or "0", leaves
            // level at 0 and skips the upgrade report; "12" reports $LevelId 12.
            long level = 0;
            try {
                level = Long.parseLong(data.getRoleLevel());
            } catch (Exception e) {
                LogUtil.e(e, "HuaweiData");
            }
            if (level > 0) {
                updateLevel(level);
            }
        }
    }

    private void creatRole(boolean isFirst, String roleName) {
        LogUtil.d("HuaweiData", "creatRole", isFirst, roleName);
        HiAnalyticsInstance instance = HiAnalytics.getInstance(CHPlatform.getInstance().getBaseContext());
        Bundle bundle = new Bundle();
        bundle.putString("$RoleName", roleName);
        if (isFirst) {
            //true  代表首次创建角色
            bundle.putInt("$FirstCreate", 1);
        } else {
            //false  代表是老角色
            bundle.putInt("$FirstCreate", 0);
        }
        instance.onEvent("$CreateRole", bundle);
    }

    /**
     * 华为玩家等级/角色升级事件上报接口。
     */
    private void updateLevel(long level) {
        LogUtil.d("HuaweiData", "updateLevel", level);
        HiAnalyticsInstance instance = HiAnalytics.getInstance(CHPlatform.getInstance().getBaseContext());
        Bundle bundle = new Bundle();
        bundle.putLong("$LevelId", level);
        instance.onEvent("$UpgradeLevel", bundle);
    }

    @Override
    public boolean isSupportMethod(CHMethod cmd) {
        return Arrays.contain(supportedMethods, cmd);
    }
}
