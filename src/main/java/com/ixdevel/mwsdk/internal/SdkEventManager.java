/*
 * Two paths meet here. Results fan out, on the calling thread, to every listener DataManager
 * returns, in its order; with no listeners a result is dropped. Lifecycle calls go to at most one
 * IActivityCallback, set through setActivityCallback and removed by clear. Each lifecycle call
 * does nothing while no callback is set.
 */
package com.ixdevel.mwsdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ixdevel.mwsdk.ISdkEventListener;
import com.ixdevel.mwsdk.InitResult;
import com.ixdevel.mwsdk.LoginResult;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.internal.biz.DataManager;

/**
 * Hands the channel's results to the game's listeners (kept by DataManager) and the activity's
 * lifecycle to the channel's IActivityCallback.
 */
public class SdkEventManager {
    private final DataManager dataMgr;
    /**
     * Null until set, and again after clear; every lifecycle method checks it.
     */
    private IActivityCallback activityCallback;

    public SdkEventManager(DataManager dataMgr) {
        this.dataMgr = dataMgr;
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void onInitResult(InitResult result) {
        // Listeners are called in turn; one that throws keeps the rest from hearing this result.
        for (ISdkEventListener listener : dataMgr.getListeners()) {
            listener.onInitResult(result);
        }
    }

    public void onLoginResult(LoginResult result) {
        for (ISdkEventListener listener : dataMgr.getListeners()) {
            listener.onLoginResult(result);
        }
    }

    /**
     * ChannelBridge also calls this to report a pay made before init.
     */
    public void onPayResult(PayResult result) {
        for (ISdkEventListener listener : dataMgr.getListeners()) {
            listener.onPayResult(result);
        }
    }

    public void onLogout() {
        for (ISdkEventListener listener : dataMgr.getListeners()) {
            listener.onLogout();
        }
    }

    public void onResult(int event, int code, String msg) {
        for (ISdkEventListener listener : dataMgr.getListeners()) {
            listener.onResult(event, code, msg);
        }
    }

    public void onCreate(Activity activity) {
        if (activityCallback != null) activityCallback.onCreate(activity);
    }

    public void onStart(Activity activity) {
        if (activityCallback != null) activityCallback.onStart(activity);
    }

    public void onResume(Activity activity) {
        if (activityCallback != null) activityCallback.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (activityCallback != null) activityCallback.onPause(activity);
    }

    public void onStop(Activity activity) {
        if (activityCallback != null) activityCallback.onStop(activity);
    }

    public void onRestart(Activity activity) {
        if (activityCallback != null) activityCallback.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        if (activityCallback != null) activityCallback.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) activityCallback.onConfigurationChanged(newConfig);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The channel sees the back press; the SDK never consumes it, so the game handles it too.
     */
    public boolean onBackPressed() {
        if (activityCallback != null) activityCallback.onBackPressed();
        return false;
    }

    /**
     * Only the activity callback is dropped; the listeners stay with DataManager.
     */
    public void clear() {
        activityCallback = null;
    }
}
