// Stand-in for the HMS SDK: gives the sign-in service.
package com.huawei.hms.support.account;

import android.content.Context;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
