package com.ixdevel.mwsdk.internal;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.HuaweiApplication;
import com.ixdevel.mwsdk.IApplicationListener;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * The SDK's application lifecycle, driven by CHApplication in the main process: it hands the
 * application to CHPlatform and its callbacks to the channel's IApplicationListener.
 */
public class LifecycleManager {
    private static final String TAG = "LifecycleManager";
    private final Application application;
    private IApplicationListener listener;

    public LifecycleManager(Application application) {
        this.application = application;
    }

    public void attachBaseContext(Context base) {
        CHPlatform.getInstance().onAppAttachBaseContext(application, base);
        listener = new HuaweiApplication();
        listener.onProxyAttachBaseContext(base);
    }

    public void onCreate() {
        listener.onProxyCreate();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        listener.onProxyConfigurationChanged(newConfig);
    }

    /**
     * The channel has no hook for termination, which real devices never call anyway.
     */
    public void onTerminate() {
        LogUtil.d(TAG, "onTerminate");
    }
}
