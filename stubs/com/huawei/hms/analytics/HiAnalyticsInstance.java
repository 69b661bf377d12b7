// Stand-in for the HMS SDK: keeps the events it is given.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class HiAnalyticsInstance {
    private static final List<Pair<String, Bundle>> events = new ArrayList<>();

    public void onEvent(String name, Bundle params) {
        if (HiAnalyticsTools.logEnabled) {
            Log.d("HiAnalytics", name + " " + params);
        }
        events.add(Pair.create(name, params));
    }

    /** Test hook: the events given, in order. */
    public static List<Pair<String, Bundle>> getEvents() {
        return events;
    }

    /** Test hook: no events. */
    public static void reset() {
        events.clear();
    }
}
