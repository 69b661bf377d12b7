/*
 * Dialog button handler that orders at one unit below the requested price and flags the order for
 * an amount check.
 */
package com.ixdevel.mwsdk.simulation;

import android.content.DialogInterface;

import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.biz.DataManager;

final class ModifyAmountConfirmListener implements DialogInterface.OnClickListener {
    final PayParams params;
    final DataManager manager;

    ModifyAmountConfirmListener(PayParams params, DataManager manager) {
        this.params = params;
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Changes the PayParams object passed in, so the caller's object also holds the lowered
        // price; 648 becomes 647.
        params.setPrice(params.getPrice() - 1);
        params.setIsCheckAmount(1);
        manager.getOrder(params);
    }
}
