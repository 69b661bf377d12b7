// Stand-in for the HMS SDK: reads the pay page's result Intent; its extra names.
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {
    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_ERR_MSG = "errMsg";
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_SIGNATURE = "inAppDataSignature";

    /** The return code; -1 when the Intent carries none. */
    public static int parseRespCodeFromIntent(Intent data) {
        return data.getIntExtra(EXTRA_RETURN_CODE, -1);
    }
}
