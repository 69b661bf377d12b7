// Stand-in for the HMS SDK: a signed-in account.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String openId;
    private final String displayName;

    public AuthAccount(String openId, String displayName) {
        this.openId = openId;
        this.displayName = displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "AuthAccount{" + openId + ", " + displayName + "}";
    }
}
