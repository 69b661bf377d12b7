// Stand-in for the HMS SDK: the sign-in page's result, JSON {"statusCode":0,"openId":..,"displayName":..}.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        status = new Status(o.getInt("statusCode"), null);
        account = o.has("openId") ? new AuthAccount(o.getString("openId"), o.optString("displayName", null)) : null;
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject o = new JSONObject().put("statusCode", status.getStatusCode());
        if (account != null) {
            o.put("openId", account.getOpenId()).put("displayName", account.getDisplayName());
        }
        return o.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}
