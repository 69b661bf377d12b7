package com.ixdevel.mwsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.ixdevel.mwsdk.internal.LifecycleManager;
import com.ixdevel.server.SdkServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the SDK as the app does (LifecycleManager as CHApplication drives it in the main
 * process), with fresh singletons and stand-ins, and the server stand-in on the config's port.
 * The listener records each result as a line.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Each callback appends one line. A success shows the user id or the game's order, and a
     * failure shows code and message; for example a failed pay with code -1 gives "pay false -1
     * <msg>". onResult keeps only the event and the code.
     */
    protected final List<String> results = new ArrayList<>();
    protected final ISdkEventListener listener = new ISdkEventListener() {
        public void onInitResult(InitResult r) { results.add("init " + r.success); }
        public void onLoginResult(LoginResult r) { results.add("login " + r.success + " " + (r.success ? r.sdkUserId : r.code + " " + r.msg)); }
        public void onPayResult(PayResult r) { results.add("pay " + r.success + " " + (r.success ? r.getCpOrder() : r.code + " " + r.msg)); }
        public void onLogout() { results.add("logout"); }
        public void onResult(int event, int code, String msg) { results.add("result " + event + " " + code); }
    };
    protected Application app;

    @Before
    public void startApp() throws Exception {
        // Clearing each class's static field named instance is what gives each test fresh
        // singletons. getDeclaredField throws if a class lacks that field, which fails every test.
        for (String name : new String[]{"com.ixdevel.mwsdk.CHPlatform", "com.ixdevel.mwsdk.HuaweiSdk",
                "com.ixdevel.mwsdk.internal.biz.InternalConfig", "com.ixdevel.mwsdk.channel.ChannelBridge",
                "com.ixdevel.mwsdk.channel.ModuleInitializer"}) {
            setStatic(Class.forName(name), "instance", null);
        }
        // The sign-in account and the stubs' recorded purchases and events are static, so they
        // would otherwise carry over from an earlier test.
        SignInCenter.get().updateAuthAccount(null);
        IapClient.reset();
        AccountAuthService.reset();
        Games.reset();
        HiAnalyticsInstance.reset();
        // Any failure other than BindException propagates and fails the test.
        try {
            SdkServer.start(18090);
        } catch (BindException e) {
            // Started by an earlier test in this JVM.
        }
        app = RuntimeEnvironment.getApplication();
        // attachBaseContext comes before onCreate, in the order Android calls them on an
        // Application.
        LifecycleManager lifecycle = new LifecycleManager(app);
        lifecycle.attachBaseContext(app.getBaseContext());
        lifecycle.onCreate();
        CHPlatform.getInstance().setSDKListener(listener);
    }

    protected static void setStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Looks the field up on the target's runtime class, so it must be declared there and not on a
     * superclass.
     */
    protected static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * The user has agreed before and READ_PHONE_STATE is granted: init runs at once and the
     * permission step ends on the next main-loop turn.
     */
    protected Activity initAgreedAndGranted() {
        // commit writes synchronously, so the agreed flag is stored before init reads it and no
        // agreement dialog appears.
        app.getSharedPreferences("ch_mw_agreement", 0).edit().putBoolean("agreed", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CHPlatform.getInstance().init(activity);
        CHPlatform.getInstance().onCreate(activity);
        // Runs the permission step that init and onCreate posted to the main looper.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (replies of the server arrive from another
     * thread), for at most ten seconds.
     */
    protected static void until(Callable<Boolean> condition) throws Exception {
        // Each turn first runs the main-thread work that background replies have posted, then
        // checks the condition. A condition that already holds therefore returns after one idle.
        // The 10 ms sleep gives the reply threads time to progress between polls.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    protected static void click(int button) {
        // Takes the most recently shown alert dialog; if none was shown this is null and the click
        // throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs whatever the button's handler posted, so the results are up to date on return.
        idle();
    }

    protected static final int AGREE = DialogInterface.BUTTON_POSITIVE;
    protected static final int DISAGREE = DialogInterface.BUTTON_NEGATIVE;
}
