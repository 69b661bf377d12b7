// Stand-in for the HMS SDK: gives the analytics instance.
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    public static HiAnalyticsInstance getInstance(Context context) {
        return new HiAnalyticsInstance();
    }
}
