/*
 * d and debug log in exactly the same way. The Throwable overload passes the exception to Log.e so
 * that its stack trace is printed.
 */
package com.ixdevel.mwsdk.utils;

import android.util.Log;

/**
 * The SDK's log: every call goes to android.util.Log under one tag, its arguments joined by spaces.
 */
public class LogUtil {
    private static final String TAG = "MWSDK";

    public static void d(String tag, Object... args) {
        Log.d(TAG, join(tag, args));
    }

    public static void debug(String tag, Object... args) {
        Log.d(TAG, join(tag, args));
    }

    public static void e(String tag, Object... args) {
        Log.e(TAG, join(tag, args));
    }

    public static void e(Throwable throwable, Object... args) {
        Log.e(TAG, join("", args), throwable);
    }

    /**
     * The caller's tag comes first: join("Http", {1, null}) gives "Http 1 null". With the empty
     * tag of the Throwable form, the text starts with a space.
     */
    private static String join(String tag, Object[] args) {
        StringBuilder builder = new StringBuilder(tag);
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }
}
