/*
 * Keeps the signed-in account in a static field behind an eagerly created singleton; callers store
 * it with updateAuthAccount and read it back with getAuthAccount.
 */
package com.huawei.hms.game.common;

import com.huawei.hms.support.account.result.AuthAccount;

public class SignInCenter {
    // 当前登录的帐号信息
    private static AuthAccount currentAuthAccount;
    private static SignInCenter instance = new SignInCenter();

    public void updateAuthAccount(AuthAccount authAccount) {
        currentAuthAccount = authAccount;
    }

    public static SignInCenter get() {
        return instance;
    }

    /**
     * Returns null until updateAuthAccount has been called.
     */
    public AuthAccount getAuthAccount() {
        return currentAuthAccount;
    }
}
