// Stand-in for the HMS SDK: the consumed purchase's data.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
    private final String consumePurchaseData;

    public ConsumeOwnedPurchaseResult(String consumePurchaseData) {
        this.consumePurchaseData = consumePurchaseData;
    }

    public String getConsumePurchaseData() {
        return consumePurchaseData;
    }
}
