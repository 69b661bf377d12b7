package com.ixdevel.mwsdk.internal.biz;

import android.content.Context;
import android.provider.Settings;

public class DeviceNoProvider {

    /**
     * The device's ANDROID_ID, empty when there is none.
     */
    public static String getDeviceNo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
