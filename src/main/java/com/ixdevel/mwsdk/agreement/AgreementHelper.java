package com.ixdevel.mwsdk.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixdevel.mwsdk.Dialog;

/**
 * The user agreement, asked for until the user has agreed once.
 */
public class AgreementHelper {
    private static final String PREFS = "ch_mw_agreement";
    private static final String KEY_AGREED = "agreed";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean needsAgreement(Context context) {
        return !prefs(context).getBoolean(KEY_AGREED, false);
    }

    /**
     * Agree records the agreement, then calls onAgree; disagree calls onDisagree.
     */
    public static void showAgreement(final Activity activity, final Dialog.ChickCallback onAgree,
            Dialog.ChickCallback onDisagree) {
        Dialog.show(activity, "用户协议与隐私政策", "请阅读并同意用户协议与隐私政策后开始游戏。", "同意",
                new Dialog.ChickCallback() {
                    @Override
                    public void onChickAgree() {
                        prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                        onAgree.onChickAgree();
                    }
                }, "不同意", onDisagree);
    }

    /**
     * Without the agreement the game can't go on: its activity is closed.
     */
    public static void onDisagreeOption(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
