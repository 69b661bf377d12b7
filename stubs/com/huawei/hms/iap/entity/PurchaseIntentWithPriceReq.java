// Stand-in for the HMS SDK: an order by price; the details the stand-in does not use are ignored.
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq extends PurchaseIntentReq {
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
    }

    public void setSdkChannel(String sdkChannel) {
    }

    public void setProductName(String productName) {
    }

    public void setServiceCatalog(String serviceCatalog) {
    }

    public void setCountry(String country) {
    }
}
