/*
 * Huawei Mobile Services setup hooked into the SDK's application proxy; of the four hooks, only
 * onProxyCreate does any work. It gives HMS the Application held by CHPlatform, turns on analytics
 * logging and registers activity lifecycle callbacks that show the game float window on resume and
 * hide it on pause. Each listed package gets this only for one activity class; any other package
 * gets it for every activity. It needs CHPlatform to hold the Application already, because
 * onProxyCreate reads it twice.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixdevel.mwsdk.utils.LogUtil;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.games.Games;

public class HuaweiApplication implements IApplicationListener {
    //constants
    private static final String TAG = "HuaweiSdk";

    /**
     * Empty: no work is needed when the base context is attached.
     */
    @Override
    public void onProxyAttachBaseContext(Context context) {

    }

    @Override
    public void onProxyCreate() {
        LogUtil.d(TAG,"onProxyCreate");
        // getApplication returns whatever CHPlatform.onAppAttachBaseContext stored, so that call
        // has to come first.
        HuaweiMobileServicesUtil.setApplication(CHPlatform.getInstance().getApplication());
        HiAnalyticsTools.enableLog();

        // Registering on the Application means the callbacks see every activity in the process,
        // not only the SDK's own.
        CHPlatform.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            // The package name picks a branch. Within a listed package, only the named activity
            // class shows the float window; for example, another activity in that package shows
            // nothing. A package not listed shows it on every resumed activity.
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                LogUtil.d(TAG,"onActivityResumed",activity, activity.getClass().getName(), activity.getPackageName());
                if ("com.wyddz.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityResumed 我要当店长");
                    if(activity.getClass().getName().equals("com.kkkgame.and.tcr.UnityPlayerActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                } else if ("com.ixdevel.wdtkwdt.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityResumed 坦克");
                    if(activity.getClass().getName().equals("org.cocos2dx.lua.AppActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                }
                else if ("com.chhd.dhs1.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityResumed 代号S1");
                    if(activity.getClass().getName().equals("com.wshd.clsg_unity.TestUnityActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                }else if ("com.hnhq.mfzg.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityResumed 魔法之国");
                    if(activity.getClass().getName().equals("com.jy.ahlz.MainActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                }
                else if ("com.huanggushenshou.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityResumed 荒古奇谭");
                    if(activity.getClass().getName().equals("com.unity3d.player.MainActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                }
                else if ("com.ixdevel.jjkl.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityResumed 街机恐龙");
                    if(activity.getClass().getName().equals("com.wanx.game.konglong.MainActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                }
                else if ("com.ixdevel.a.zct.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 中餐厅");
                    if(activity.getClass().getName().equals("com.DefaultCompany.restaurant.UnityPlayerActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                } else if ("com.ixdevel.hymc.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 荒野迷城");
                    if(activity.getClass().getName().equals("com.elex.hymc.ixdevel.MainActivity")){
                        Games.getBuoyClient(activity).showFloatWindow();
                    }
                }
                else {
                    // Fallback for any package not listed above: every resumed activity shows the
                    // float window.
                    Games.getBuoyClient(activity).showFloatWindow();
                }
            }

            // Mirrors onActivityResumed with hide instead of show. The two chains have to list the
            // same package and class pairs so that each shown window is hidden again on pause.
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                LogUtil.d(TAG,"onActivityPaused",activity, activity.getClass().getName(), activity.getPackageName());
                if ("com.wyddz.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 我要当店长");
                    if(activity.getClass().getName().equals("com.kkkgame.and.tcr.UnityPlayerActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                }
                else if ("com.ixdevel.wdtkwdt.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 坦克");
                    if(activity.getClass().getName().equals("org.cocos2dx.lua.AppActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                }
                else if ("com.chhd.dhs1.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 代号S1");
                    if(activity.getClass().getName().equals("com.wshd.clsg_unity.TestUnityActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                }else if ("com.hnhq.mfzg.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 魔法之国");
                    if(activity.getClass().getName().equals("com.jy.ahlz.MainActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                }
                else if ("com.huanggushenshou.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 荒古奇谭");
                    if(activity.getClass().getName().equals("com.unity3d.player.MainActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                } else if ("com.ixdevel.jjkl.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 街机恐龙");
                    if(activity.getClass().getName().equals("com.wanx.game.konglong.MainActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                }
                else if ("com.ixdevel.a.zct.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 中餐厅");
                    if(activity.getClass().getName().equals("com.DefaultCompany.restaurant.UnityPlayerActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                }
                else if ("com.ixdevel.hymc.huawei".equals(activity.getPackageName())){
                    LogUtil.d(TAG,"onActivityPaused 荒野迷城");
                    if(activity.getClass().getName().equals("com.elex.hymc.ixdevel.MainActivity")){
                        Games.getBuoyClient(activity).hideFloatWindow();
                    }
                } else {
                    // Fallback for any package not listed above: every paused activity hides the
                    // float window.
                    Games.getBuoyClient(activity).hideFloatWindow();
                }
            }

            // The remaining lifecycle callbacks are left empty; only resume and pause affect the
            // float window.
            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });

    }

    /**
     * Empty: configuration changes need no work here.
     */
    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

}
