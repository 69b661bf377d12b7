/*
 * Keeps one static dialog. start builds and shows it with a rotating image unless one is already
 * showing, and stop dismisses it and forgets it.
 */
package com.ixdevel.mwsdk.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixdevel.res.RR;

/**
 * One spinner dialog at a time, shown while the SDK waits on the channel.
 */
public class LoadingDialog {
    /**
     * Shared across calls, so stop ends whichever start showed it; a non-null dialog that is no
     * longer showing is replaced on the next start.
     */
    private static Dialog dialog;

    public static void start(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity, RR.get("style", "ch_mw_no_bg_style"));
        ImageView image = new ImageView(activity);
        image.setImageResource(RR.get("drawable", "ch_mw_load"));
        dialog.setContentView(image);
        dialog.setCancelable(false);
        dialog.show();
        // The animation starts after show, once the image is in the shown dialog.
        image.startAnimation(AnimationUtils.loadAnimation(activity, RR.get("anim", "ch_mw_anim_rotate_cycle")));
    }

    public static void stop() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so the next start builds a fresh dialog for the activity it is given.
            dialog = null;
        }
    }
}
