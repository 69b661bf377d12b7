/*
 * A lazily created singleton through which the game drives the SDK. The application attach step
 * stores the contexts and hands the base context to the shared DataManager, which the
 * SdkEventManager also holds. init sets initCalled at once, but initFinished only after
 * initInternal has run, and that may wait for the user to accept an agreement dialog. login,
 * onActivityResult and onRequestPermissionsResult drop their calls until initFinished is set;
 * isSupportMethod and onCreate need only initCalled. Activity lifecycle calls go to the
 * SdkEventManager, and channel operations go to the ChannelBridge singleton.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixdevel.mwsdk.channel.ChannelBridge;
import com.ixdevel.mwsdk.channel.ModuleInitializer;
import com.ixdevel.mwsdk.agreement.AgreementHelper;
import com.ixdevel.mwsdk.internal.SdkEventManager;
import com.ixdevel.mwsdk.internal.biz.DataManager;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.simulation.FakeDialogUtils;
import com.ixdevel.mwsdk.utils.LogUtil;

public class CHPlatform {
    private static CHPlatform instance = null;
    private static final String TAG = "CHPlatform";

    /**
     * Becomes true after the first onCreate that gets past the initCalled check; until then an
     * onCreate that meets a pending agreement is skipped.
     */
    private boolean firstOnCreate;
    /**
     * Set at the start of init, before any agreement is accepted.
     */
    private boolean initCalled;
    /**
     * Set only at the end of initInternal, after the data manager, channel bridge and modules have
     * all been initialised.
     */
    private boolean initFinished;
    /**
     * Time in milliseconds of the last login call that passed the throttle; 0 means there has been
     * none.
     */
    private long lastCallLoginTime;

    private Application application;
    private Activity activity;
    private Context baseContext;
    private DataManager dataMgr = new DataManager();
    /**
     * Built around the same DataManager instance that this class uses directly, so both see the
     * same data.
     */
    private SdkEventManager sdkEventManager = new SdkEventManager(dataMgr);

    private CHPlatform() {
    }

    public static CHPlatform getInstance() {
        if (instance == null)
            instance = new CHPlatform();
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context baseContext) {
        this.baseContext = baseContext;
        this.application = application;
        dataMgr.attachBaseContext(baseContext);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Uses the stored base context first, then the application's base context, then the activity's
     * application context, and caches the first non-null result.
     */
    public Context getBaseContext() {
        if (baseContext == null) {
            if (application != null) {
                baseContext = application.getBaseContext();
            }
            if (baseContext == null && activity != null) {
                baseContext = activity.getApplicationContext();
            }
        }

        return baseContext;
    }

    public Activity getContext() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public ChannelInfo getChannelInfo() {
        return InternalConfig.getInstance().getChannelInfo();
    }

    public SdkEventManager getSdkEventManager() {
        return sdkEventManager;
    }

    /**
     * 获取SourceInfo
     *
     * @return
     */
    public SourceInfo getSouceInfo() {
        return InternalConfig.getInstance().getSourceInfo();
    }

    /**
     * SDK事件监听
     *
     * @param listener 设置SDK渠道回调监听
     */
    public void setSDKListener(ISdkEventListener listener) {
        LogUtil.debug(TAG, "SdkEventListener", listener);
        dataMgr.addListener(listener);
    }

    /**
     * SDK初始化
     *
     * @param context 为activity
     */
    public void init(final Activity context) {
        LogUtil.debug(TAG, "init", context);
        initCalled = true;
        setActivity(context);

        // When the agreement is needed, initInternal runs only from the agree callback. The
        // disagree callback acts on the activity field stored by setActivity, not on the argument.
        if (AgreementHelper.needsAgreement(context)){
            LogUtil.e(TAG,"showAgreement");
            AgreementHelper.showAgreement(context, new Dialog.ChickCallback() {
                @Override
                public void onChickAgree() {
                    initInternal();
                }
            }, new Dialog.ChickCallback() {
                @Override
                public void onChickAgree() {
                    AgreementHelper.onDisagreeOption(activity);
                }
            });
        }else {
            initInternal();
        }
    }

    final void initInternal() {
        // The data manager is initialised before the channel bridge and the modules, and
        // initFinished is raised last, so the gated calls stay blocked until every step has
        // returned.
        dataMgr.init();
        ChannelBridge.getInstance().init();
        ModuleInitializer.getInstance().init();
        initFinished = true;
        LogUtil.debug(TAG, "initInternal finished");
    }

    private void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // In effect, the stored activity becomes the given one whenever the given one is not
        // finishing; otherwise the current one is kept.
        if (!activity.isFinishing() && (this.activity == null || this.activity.isFinishing() || this.activity != activity)) {
            this.activity = activity;
        }
    }

    /**
     * 登录
     *
     * @param context 为activity
     */
    public void login(final Activity context) {
        LogUtil.debug(TAG, "login", context);
        long nowTime = System.currentTimeMillis();
        // Calls within one second are dropped: if the last call was at 10000 ms, a call at 10500
        // ms gives a difference of 500 and is dropped, while a call at 11000 ms gives 1000 and
        // goes through. If the clock has moved backwards, the limit is skipped.
        if (lastCallLoginTime != 0 && lastCallLoginTime < nowTime && nowTime - lastCallLoginTime < 1000L) {
            LogUtil.e(TAG, "login limit time");
            return;
        }

        // The timestamp is recorded before the initFinished check, so a call rejected for not
        // being initialised still starts a new one-second window.
        lastCallLoginTime = nowTime;

        if (!initFinished) {
            LogUtil.e(TAG,"login initFinished false");
            return;
        }

        setActivity(context);
        ChannelBridge.getInstance().login();
    }

	/**
	 * 游戏角色信息上报
	 * 
	 * @param roleData
	 */
	public void setRoleInfo(UserExtraData roleData) {
		LogUtil.debug(TAG, "setRoleInfo", roleData);
        dataMgr.setRoleInfo(roleData);
		ChannelBridge.getInstance().setRoleInfo(roleData);
	}

    /**
     * 支付
     *
     * @param params
     */
    public void pay(PayParams params) {
        // On a test channel, a dialog lets the amount be changed before the order is placed
        // through dataMgr; otherwise the order is requested directly.
        boolean isTest = FakeDialogUtils.isTestChannel();
        LogUtil.debug(TAG, "pay", params, isTest);
        if (isTest) {
            FakeDialogUtils.showModifyAmountDialog(dataMgr, params);
        } else {
            dataMgr.getOrder(params);
        }
    }

    /**
     * 请在合作方主动上报游戏内统计事件时调用
     *
     * @param eventBean
     * @param roleData
     */
    public void event(EventBean eventBean, UserExtraData roleData) {
        LogUtil.debug(TAG, "event", eventBean, roleData);
        dataMgr.event(eventBean, roleData);
    }

    /**
     * 请在合作方主动上报游戏内统计事件时调用
     *
     * @param eventBeanJson 上报的json
     * @param roleData
     */
    public void eventJson(String eventBeanJson, UserExtraData roleData) {
        LogUtil.debug(TAG, "eventJson", eventBeanJson, roleData);
        dataMgr.eventJson(eventBeanJson, roleData);
    }

    /**
     * 登出
     */
    public void logout() {
        LogUtil.debug(TAG, "logout");
        ChannelBridge.getInstance().logout();
    }

    /**
     * 切换登录
     */
    public void switchLogin() {
        LogUtil.debug(TAG, "switchLogin");
        ChannelBridge.getInstance().switchLogin();
    }

    /**
     * 退出；渠道支持退出接口时调用渠道退出，否则释放资源
     */
    public void exit(boolean isToQuit) {
        LogUtil.debug(TAG, "exit", isToQuit);

        // The channel's own exit is used only when a quit is requested and the channel reports
        // Exit as supported, which also needs init to have been called; in every other case the
        // managers are cleared.
        if (isToQuit && isSupportMethod(CHMethod.Exit)) {
            ChannelBridge.getInstance().exit();
        } else {
            release();
        }
    }

    /**
     * 是否支持该接口
     *
     * @param method
     */
    public boolean isSupportMethod(CHMethod method) {
        boolean result = false;
        // Before init has been called, every method is reported as unsupported.
        if (!initCalled) {
            LogUtil.e(TAG, "isSupportMethod", "initCalled:false");
        } else {
            result = ChannelBridge.getInstance().isSupportMethod(method);
            LogUtil.debug(TAG, "isSupportMethod", method, result);
        }
        return result;
    }

    /**
     * 统计信息
     *
     * @param name
     * @param bundle
     */
    public void logEvent(String name, Bundle bundle) {
        LogUtil.debug(TAG, "logEvent", name, bundle);
        ChannelBridge.getInstance().logEvent(name, bundle);
    }

    /**
     * 特定功能
     *
     * @param config   配置参数
     * @param listener 回调
     */
    public void specialEvent(String config, ISpecialListener listener) {
        LogUtil.debug(TAG, "specialEvent", config, listener);
        ChannelBridge.getInstance().specialEvent(config, listener);
    }

    public void onActivityResult(final Activity context, int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "onActivityResult", context, requestCode, requestCode, data);

        if (!initFinished) {
            LogUtil.e(TAG,"onActivityResult initFinished false");
            return;
        }

        // The event manager receives the result before the data manager.
        sdkEventManager.onActivityResult(context, requestCode, resultCode, data);
        dataMgr.onActivityResult(context, requestCode, resultCode, data);
    }

    /**
     * 切换RMB模式
     */
    public void switchRMBModel() {
        LogUtil.debug(TAG, "switchRMBModel");
        InternalConfig.getInstance().setIsSeaSDK(1);
    }


    public boolean onBackPressed() {
        LogUtil.debug(TAG, "onBackPressed");
        return sdkEventManager.onBackPressed();
    }

    public void onCreate(final Activity context) {
        LogUtil.debug(TAG, "onCreate", context, firstOnCreate);

        boolean needAgreement = AgreementHelper.needsAgreement(context);
        // Before init, onCreate returns without setting firstOnCreate. When the agreement is still
        // needed, the first onCreate after init is skipped because initInternal has not yet run,
        // while later calls are forwarded. For example: init, then onCreate skipped, then the user
        // agrees, then the next onCreate is forwarded.
        if (!initCalled) {
            LogUtil.e(TAG,"onCreate initCalled fasle");
            return;
        } else if (!firstOnCreate && needAgreement){
            LogUtil.e(TAG,"onCreate showAgreement 不执行");
        }else {
            sdkEventManager.onCreate(context);
        }
        // Reached by every call that passes the initCalled check, whether or not it was forwarded.
        firstOnCreate = true;
    }

    public void onStart(final Activity context) {
        LogUtil.debug(TAG, "onStart", context);
        sdkEventManager.onStart(context);
    }

    public void onPause(final Activity context) {
        LogUtil.debug(TAG, "onPause", context);
        sdkEventManager.onPause(context);
    }

    public void onResume(final Activity context) {
        LogUtil.debug(TAG, "onResume", context);
        sdkEventManager.onResume(context);
    }

    public void onNewIntent(Intent intent) {
        LogUtil.debug(TAG, "onNewIntent", intent);
        sdkEventManager.onNewIntent(intent);
    }

    public void onStop(final Activity context) {
        LogUtil.debug(TAG, "onStop", context);
        sdkEventManager.onStop(context);
    }

    public void onDestroy(final Activity context) {
        LogUtil.debug(TAG, "onDestroy", context);
        sdkEventManager.onDestroy(context);
    }

    public void onRestart(final Activity context) {
        LogUtil.debug(TAG, "onRestart", context);
        sdkEventManager.onRestart(context);
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        LogUtil.debug(TAG, "onConfigurationChanged", newConfig);
        sdkEventManager.onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        LogUtil.debug(TAG, "onRequestPermissionsResult", requestCode, permissions, grantResults);

        if (!initFinished) {
            LogUtil.e(TAG, "onRequestPermissionsResult initFinished false");
            return;
        }
        sdkEventManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dataMgr.onRequestPermission(requestCode, permissions, grantResults);
    }

    /**
     * Clears both shared managers; exit calls this when the channel's exit is not used.
     */
    public void release() {
        LogUtil.debug("release");
        dataMgr.clear();
        sdkEventManager.clear();
    }

    public void stopProgress() {
        LogUtil.debug("stopProgress");
        // Ends the whole process with status 0; nothing after this call runs.
        System.exit(0);
    }

}
