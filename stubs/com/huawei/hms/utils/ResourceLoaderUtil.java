// Stand-in for the HMS SDK: takes the resource context (the stand-in loads no resources).
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    public static void setmContext(Context context) {
    }
}
