// Stand-in for the HMS SDK: turns on logging of analytics events.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    static boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }
}
