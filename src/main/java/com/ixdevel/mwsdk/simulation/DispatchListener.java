package com.ixdevel.mwsdk.simulation;

import android.content.DialogInterface;

/**
 * A simulated dialog's button: it hands one fixed result to the game.
 */
class DispatchListener implements DialogInterface.OnClickListener {
    private final int event;
    private final int code;
    private final String msg;

    DispatchListener(int event, int code, String msg) {
        this.event = event;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FakeDialogUtils.dispatchResult(event, code, msg);
    }
}
