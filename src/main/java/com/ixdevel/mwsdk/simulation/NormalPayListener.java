/*
 * Lets a simulated pay dialog's button pass its stored pay parameters to the data manager's order
 * request.
 */
package com.ixdevel.mwsdk.simulation;

import android.content.DialogInterface;

import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.biz.DataManager;

/**
 * Orders the payment unchanged.
 */
final class NormalPayListener implements DialogInterface.OnClickListener {
    final DataManager manager;
    final PayParams params;

    NormalPayListener(DataManager manager, PayParams params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The order request is asynchronous; the game receives the outcome later through the pay
        // path, not from this click.
        manager.getOrder(params);
    }
}
