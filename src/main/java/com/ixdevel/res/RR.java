package com.ixdevel.res;

import android.content.Context;

import com.ixdevel.mwsdk.CHPlatform;

/**
 * The SDK's resources looked up by name, so that it needs no generated R of the app.
 */
public class RR {

    /**
     * The id of the app's resource of that type and name; 0 when there is none, or no context yet.
     */
    public static int get(String type, String name) {
        Context context = CHPlatform.getInstance().getBaseContext();
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
