// Stand-in for the demo's login/pay SDK: its log, written to android.util.Log while debug is on.
package com.xiaoaosdk.comm;

import android.util.Log;

public class XLog {
    static boolean debug = true;

    public static void v(String msg) {
        if (debug) Log.v("XoSdk", msg);
    }
}
