// Stand-in for the HMS SDK: an order placed; its status resolves to the pay page, and nothing is paid yet.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public String getPaymentData() {
        return null;
    }
}
