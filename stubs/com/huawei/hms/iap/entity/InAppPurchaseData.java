// Stand-in for the HMS SDK: a purchase read from its JSON; a missing string is null, a missing number 0.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }

    public String getOrderID() {
        return json.optString("orderId", null);
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload", null);
    }

    public long getPrice() {
        return json.optLong("price");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }
}
