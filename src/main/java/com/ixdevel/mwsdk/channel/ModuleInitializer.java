/*
 * A lazily created singleton. init fills it with the channel's data adapter for CHPlatform's
 * current activity. setRoleInfo then forwards the role as an enter-game report only when that
 * adapter exists and reports ENTER_GAME support, so a role set before init is dropped.
 */
package com.ixdevel.mwsdk.channel;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.HuaweiData;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.internal.DataAdapter;

/**
 * Creates the channel's data adapter and reports the role to it.
 */
public class ModuleInitializer {
    private static ModuleInitializer instance;

    private DataAdapter dataAdapter;

    private ModuleInitializer() {
    }

    public static ModuleInitializer getInstance() {
        if (instance == null)
            instance = new ModuleInitializer();
        return instance;
    }

    public void init() {
        dataAdapter = new HuaweiData(CHPlatform.getInstance().getActivity());
    }

    public void setRoleInfo(UserExtraData data) {
        if (dataAdapter != null && dataAdapter.isSupportMethod(CHMethod.ENTER_GAME)) {
            dataAdapter.enterGame(data);
        }
    }
}
