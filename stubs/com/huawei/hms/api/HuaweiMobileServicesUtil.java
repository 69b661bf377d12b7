// Stand-in for the HMS SDK: takes the application (the stand-in needs none).
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
    }
}
