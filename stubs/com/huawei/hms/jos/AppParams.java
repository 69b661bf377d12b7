// Stand-in for the HMS SDK: init parameters (not used by the stand-in).
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback callback) {
    }
}
