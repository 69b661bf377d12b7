package com.ixdevel.mwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.huawei.hms.iap.IapClient;
import com.ixdevel.mwsdk.internal.SDKParams;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.internal.biz.http.HttpClient;
import com.ixdevel.mwsdk.internal.biz.http.IRequestListener;
import com.ixdevel.mwsdk.internal.biz.http.Params;

import org.json.JSONObject;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SdkCoreTest extends SdkTestBase {

    /**
     * Reads a new Properties from the app's assets on each call, so a test can change its copy
     * without touching the config the SDK already loaded.
     */
    private Properties config() throws Exception {
        Properties p = new Properties();
        p.load(app.getAssets().open("ch_developer_config.properties"));
        return p;
    }

    /**
     * Port 0 lets the OS pick a free port, and the socket closes at the end of the try, so the URL
     * names a port with no listener. The replaced sdkParams belongs to this test's fresh
     * InternalConfig, so it must run after startApp.
     */
    private void noServer() throws Exception {
        Properties p = config();
        try (ServerSocket s = new ServerSocket(0)) {
            p.setProperty("CH_SERVER_URL", "http://127.0.0.1:" + s.getLocalPort() + "/");
        }
        set(InternalConfig.getInstance(), "sdkParams", new SDKParams(p));
    }

    /**
     * The callback can arrive from another thread via the main looper; until idles the looper and
     * polls until the first callback lands. The result is "ok <json>" on success or "<code>
     * <error>" on failure, for example "1 unknown order none".
     */
    private static String post(String url) throws Exception {
        final List<String> got = new ArrayList<>();
        Params p = new Params();
        p.setUrl(url);
        p.setKV("msdkOrderNo", "none");
        HttpClient.postGetJson(p, new IRequestListener<JSONObject>() {
            public void success(JSONObject data) { got.add("ok " + data); }
            public void failed(int code, String error) { got.add(code + " " + error); }
        });
        until(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void configLoadsAndWrongVersionThrows() throws Exception {
        // The bundled config must give channel "huawei", app id 1081 and mod 1.
        ChannelInfo info = CHPlatform.getInstance().getChannelInfo();
        assertEquals("huawei 1081 1", info.getChannelName() + " " + info.getAppId() + " " + info.getMod());
        Properties p = config();
        // With CH_VERSION 1006007, create must throw a RuntimeException whose message contains
        // 1006008.
        p.setProperty("CH_VERSION", "1006007");
        try {
            ChannelInfo.create(new SDKParams(p));
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("1006008"));
        }
    }

    @Test
    public void resultsReachEveryListenerOnce() throws Exception {
        // The second instance is used only for its own listener and results; its @Before never
        // runs. Because startApp already registered listener, the line below registers it again.
        // The single "init true" each shows that the second listener is added rather than
        // replacing the first, and that the repeated one is not called twice.
        SdkCoreTest other = new SdkCoreTest();
        CHPlatform.getInstance().setSDKListener(listener);
        CHPlatform.getInstance().setSDKListener(other.listener);
        initAgreedAndGranted();
        assertEquals("[init true]", results.toString());
        assertEquals("[init true]", other.results.toString());
    }

    @Test
    public void serverCodeZeroIsSuccessElseFailed() throws Exception {
        assertTrue(post("pay/order").startsWith("ok {\"order_id\":"));
        assertEquals("1 unknown order none", post("test/pay"));
        // After this point the request cannot connect, and the failure code is -1.
        noServer();
        assertTrue(post("pay/order").startsWith("-1 "));
    }

    @Test
    public void payOrdersThenOpensPayPageWithTheOrderId() throws Exception {
        Activity a = initAgreedAndGranted();
        PayParams p = new PayParams();
        p.setPrice(6);
        CHPlatform.getInstance().pay(p);
        // The order comes from the server on another thread, so the test waits until the pay page
        // is started before reading it.
        until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(IapClient.ACTION_PAY, page.getAction());
        assertTrue(p.getOrderID().matches("\\d+"));
        assertEquals(p.getOrderID(), page.getStringExtra("developerPayload"));
        // With the server unreachable, the second pay fails at ordering. Its result lands at index
        // 1, after "init true".
        noServer();
        CHPlatform.getInstance().pay(new PayParams());
        until(() -> results.size() > 1);
        assertTrue(results.get(1), results.get(1).startsWith("pay false -1 "));
    }

    @Test
    public void deviceNoIsCachedOnceFound() throws Exception {
        // Clears the cached value. A null ANDROID_ID yields "", and that empty result is not kept,
        // because the next call finds "a1". Once "a1" is found it is kept, so the later "a2" is
        // ignored.
        setStatic(CHDeviceNo.class, "deviceNo", "");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("", CHDeviceNo.getDeviceNo(app));
        for (String id : new String[]{"a1", "a2"}) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
            assertEquals("a1", CHDeviceNo.getDeviceNo(app));
        }
    }
}
