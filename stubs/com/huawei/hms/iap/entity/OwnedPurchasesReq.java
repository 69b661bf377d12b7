// Stand-in for the HMS SDK: asks for the owned purchases (one price type in the stand-in).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }
}
