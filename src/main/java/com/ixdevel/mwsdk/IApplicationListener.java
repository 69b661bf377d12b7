package com.ixdevel.mwsdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A channel's application hooks, driven by LifecycleManager.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context context);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
