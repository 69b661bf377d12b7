/*
 * Keeps one device number for the whole process. A caller can set it directly; otherwise
 * getDeviceNo fills it on demand from DeviceNoProvider. cpGetCHDeviceNoFromSdk reaches getDeviceNo
 * through reflection and returns null if the lookup or the call fails.
 */
package com.ixdevel.mwsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixdevel.mwsdk.internal.biz.DeviceNoProvider;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.lang.reflect.Method;

public class CHDeviceNo {
    /**
     * An empty value means "not yet known"; setting it to empty or null makes the next getDeviceNo
     * ask the provider again.
     */
    private static String deviceNo = "";

    /**
     * SDK提供设备号数据，合作方可调此接口设置设备号
     * @param deviceNo
     */
    public static void setDeviceNo(String deviceNo) {
        LogUtil.d("CHDeviceNo setDeviceNo",deviceNo);
        CHDeviceNo.deviceNo = deviceNo;
    }

    /**
     * 获取设备号
     * @param context
     * @return
     */
    public static String getDeviceNo(Context context) {
        LogUtil.d("CHDeviceNo getDeviceNo",context,deviceNo);
        if (TextUtils.isEmpty(CHDeviceNo.deviceNo)) {
            // The provider's answer is cached even if it is empty, in which case the next call
            // asks the provider again.
            CHDeviceNo.deviceNo = DeviceNoProvider.getDeviceNo(context);
        }
        return CHDeviceNo.deviceNo;
    }

    public static String cpGetCHDeviceNoFromSdk(Context context){
        String deviceNo = null;
        try {
            Class clazz = Class.forName("com.ixdevel.mwsdk.CHDeviceNo");
            Method methodInfo = clazz.getMethod("getDeviceNo", Context.class);
            // getDeviceNo is static, so the receiver passed to invoke is ignored.
            deviceNo = (String)methodInfo.invoke(clazz,context);
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
        return deviceNo;
    }
}
