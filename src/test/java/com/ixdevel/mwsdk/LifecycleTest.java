/*
 * Robolectric tests of the platform's start-up and lifecycle. They cover the agreement dialog that
 * gates init, the permission step ending in init, the buoy following resume and pause, calls the
 * channel does not support, and the loading dialog.
 */
package com.ixdevel.mwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.huawei.hms.jos.games.Games;
import com.ixdevel.mwsdk.internal.LoadingDialog;
import com.ixdevel.mwsdk.internal.biz.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LifecycleTest extends SdkTestBase {

    /**
     * Builds a fully started activity and runs init on it, then idle, before the caller checks
     * results.
     */
    private Activity initNew() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CHPlatform.getInstance().init(activity);
        idle();
        return activity;
    }

    @Test
    public void agreementGatesInit() {
        // The permission is granted up front, so the agreement dialog is the only gate left.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity refused = initNew();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Declining finishes the activity and reports nothing, not even an init failure.
        click(DISAGREE);
        assertTrue(refused.isFinishing());
        assertEquals("[]", results.toString());

        // A new init after declining shows the dialog again; init true appears only after
        // agreeing.
        initNew();
        assertEquals("[]", results.toString());
        click(AGREE);
        assertEquals("[init true]", results.toString());

        // Once the user has agreed, a later init shows no dialog and reports init again. reset
        // clears the dialog left by the earlier run.
        ShadowAlertDialog.reset();
        initNew();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[init true, init true]", results.toString());
    }

    @Test
    public void buoyFollowsActivityResumeAndPause() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        controller.resume();
        assertTrue(Games.isBuoyShown());
        controller.pause();
        assertFalse(Games.isBuoyShown());
    }

    @Test
    public void permissionResultEndsInHmsInitGrantedOrNot() {
        // Writes the agreed flag straight to preferences, so init skips the dialog and, without
        // the permission, requests it.
        app.getSharedPreferences("ch_mw_agreement", 0).edit().putBoolean("agreed", true).commit();
        Activity activity = initNew();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(DataManager.PERMISSION_REQUEST_CODE, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // A result with another request code is ignored. The SDK's own code ends the step even
        // though the permission was denied (-1), and init then succeeds.
        CHPlatform.getInstance().onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1});
        assertEquals("[]", results.toString());
        CHPlatform.getInstance().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("[init true]", results.toString());
        assertTrue(Games.isBuoyShown());
    }

    @Test
    public void unsupportedMethodsAreAnsweredOrReleased() {
        Activity activity = initAgreedAndGranted();
        int[] code = {0};
        // specialEvent answers at once through its listener with CODE_UNSUPPORTED.
        CHPlatform.getInstance().specialEvent("x", (c, msg) -> code[0] = c);
        assertEquals(ISpecialListener.CODE_UNSUPPORTED, code[0]);
        // After exit(true), a login adds no result, so results still hold only the init.
        CHPlatform.getInstance().exit(true);
        CHPlatform.getInstance().login(activity);
        idle();
        assertEquals("[init true]", results.toString());
    }

    @Test
    public void loadingDialogShowsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A second start keeps the same dialog instead of showing another; stop hides it.
        LoadingDialog.start(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoadingDialog.start(activity);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        LoadingDialog.stop();
        assertFalse(dialog.isShowing());
    }
}
