/*
 * Builds a titled AlertDialog whose positive and negative buttons each call their own callback,
 * and shows it at once. With setCancelable(false), back presses and outside taps leave it open, so
 * one of the two buttons must close it.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A two-button dialog that cannot be cancelled: the user must agree or disagree.
 */
public class Dialog {

    /**
     * One method serves both buttons; which button fired is known only by which callback instance
     * is called.
     */
    public interface ChickCallback {
        void onChickAgree();
    }

    public static void show(Activity activity, String title, String message, String agree, final ChickCallback onAgree,
            String disagree, final ChickCallback onDisagree) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAgree.onChickAgree();
                    }
                })
                .setNegativeButton(disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The disagree button calls the same method, on the callback passed for
                        // disagree.
                        onDisagree.onChickAgree();
                    }
                })
                .setCancelable(false).create().show();
    }
}
