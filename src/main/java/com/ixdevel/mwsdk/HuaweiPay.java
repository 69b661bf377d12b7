/*
 * Payment entry point that forwards every pay request to the shared HuaweiSdk instance and reports
 * every method as supported.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;

import com.ixdevel.mwsdk.internal.IPay;

public class HuaweiPay implements IPay {

    public HuaweiPay(Activity context) {
    }

    @Override
    public void pay(PayParams params) {
        HuaweiSdk.getInstance().pay(params);
    }

    @Override
    public boolean isSupportMethod(CHMethod cmd) {
        return true;
    }

}
