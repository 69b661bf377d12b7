/*
 * Makes the SDK's lifecycle work happen only in the app's main process. attachBaseContext finds
 * the current process name by reading /proc/<pid>/cmdline and compares it with the package name.
 * Only on a match does it create a LifecycleManager and pass it the base context. onCreate,
 * onConfigurationChanged and onTerminate forward to that manager only when it exists, so in every
 * other process they do nothing beyond the framework's own work.
 */
package com.ixdevel.mwsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ixdevel.mwsdk.internal.LifecycleManager;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 应用基类，仅在主进程中将生命周期回调转发给SDK.
 */
@SuppressWarnings("unused")
public class CHApplication extends Application {

    /**
     * Stays null in any process other than the main one; each forwarding callback checks it before
     * use.
     */
    private LifecycleManager lifeMgr;

	private final static String TAG = "CHApplication";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
	    	String packageName = base.getPackageName();
	    	// May be null if the cmdline file cannot be read; packageName.equals(null) is false,
	    	// so that case is treated as a non-main process.
	    	String processName = getProcessName(android.os.Process.myPid());
	    	boolean isMain = packageName.equals(processName);
	    	LogUtil.debug(TAG, "attachBaseContext", packageName, processName, isMain);
	    	if (isMain) {
	    		// attachBaseContext runs before onCreate, so the manager is already in place when
	    		// onCreate forwards to it.
	    		lifeMgr = new LifecycleManager(this);
            lifeMgr.attachBaseContext(base);
	    	}
    }

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debug(TAG, "onCreate");
        if (lifeMgr != null) {
            lifeMgr.onCreate();
        }
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lifeMgr != null) {
            lifeMgr.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (lifeMgr != null) {
            lifeMgr.onTerminate();
        }
    }
    
    /**
     * 返回进程的名字
     * @param pid
     * @return 进程的包名
     */
    private static String getProcessName(int pid) {
        // The cmdline file holds the process name followed by NUL-separated arguments; readLine
        // takes everything up to a newline or the end of the file.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // String.trim removes every character at or below a space, including the trailing
                // NUL bytes, so the result can match the package name exactly.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Any failure while opening or reading the file ends here and yields null.
        return null;
    }
}
