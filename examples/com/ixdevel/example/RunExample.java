package com.ixdevel.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixdevel.mwsdk.internal.LifecycleManager;
import com.ixdevel.mwsdk.internal.biz.DataManager;
import com.ixdevel.server.SdkServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs ExampleActivity under Robolectric with the server stand-in on the config's port, playing
 * the user and the system: it agrees to the agreement, grants the permission and closes the pay
 * page unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        HttpServer server = SdkServer.start(18090);
        try {
            // Robolectric's process is not the app's main process by CHApplication's own check, so
            // the SDK's application lifecycle starts here as CHApplication starts it there.
            Application app = RuntimeEnvironment.getApplication();
            LifecycleManager lifecycle = new LifecycleManager(app);
            lifecycle.attachBaseContext(app.getBaseContext());
            lifecycle.onCreate();

            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            activity.onRequestPermissionsResult(DataManager.PERMISSION_REQUEST_CODE,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});

            long end = System.currentTimeMillis() + 20000;
            while (!activity.done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
                if (page != null) {
                    System.out.println("pay page: " + page.intent.getExtras() + " -> closed unpaid");
                    shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
                }
                Thread.sleep(10);
            }
        } finally {
            server.stop(0);
        }
    }
}
