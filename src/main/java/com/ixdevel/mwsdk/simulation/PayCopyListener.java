/*
 * Copy button handler that puts its text on the clipboard of the platform's current activity and
 * shows a short confirmation toast. The AlertDialog button closes the dialog itself afterwards.
 */
package com.ixdevel.mwsdk.simulation;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.utils.ClipboardUtils;

class PayCopyListener implements DialogInterface.OnClickListener {
    final PayOrderCallback callback;
    final String text;

    PayCopyListener(PayOrderCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardUtils.copy(CHPlatform.getInstance().getContext(), text);
        Toast.makeText(CHPlatform.getInstance().getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }
}
