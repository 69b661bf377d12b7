// Stand-in for the demo's login/pay SDK: the answer to a payment request.
package com.xiaoaosdk.comm;

public interface XoCallBack {
    void payResult(int aPayState, int amt, String msg, String orderId, String productId);
}
