// Stand-in for the HMS SDK: sign-in with the device's one local account.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

import java.util.UUID;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "stub.hms.account.SIGN_IN";
    private static final String ID = UUID.randomUUID().toString();
    private static final AuthAccount LOCAL = new AuthAccount(ID, "Player " + ID.substring(0, 8));
    private static boolean signedIn = true;

    /** Test hook: the local account is signed in again. */
    public static void reset() {
        signedIn = true;
    }

    public Task<AuthAccount> silentSignIn() {
        return signedIn ? Task.of(LOCAL) : Task.<AuthAccount>failed(new ApiException(new Status(1, null)));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        signedIn = false;
        return Task.of(null);
    }
}
