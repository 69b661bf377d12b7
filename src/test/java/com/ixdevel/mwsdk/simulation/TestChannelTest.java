/*
 * Runs the SDK with the config's CH_MOD set to 2, where init, login, logout and pay show dialogs
 * instead of calling billing. The dialogTest checks that each dialog's buttons reach the game as
 * result codes. The pay test checks that pay orders from the server, shows the order as JSON,
 * confirms it, and can copy that JSON.
 */
package com.ixdevel.mwsdk.simulation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.ChannelInfo;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.SdkTestBase;
import com.ixdevel.mwsdk.channel.ChannelBridge;
import com.ixdevel.mwsdk.internal.SDKParams;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Properties;

public class TestChannelTest extends SdkTestBase {

    @Before
    public void testChannel() throws Exception {
        Properties p = new Properties();
        p.load(app.getAssets().open("ch_developer_config.properties"));
        p.setProperty("CH_MOD", "2");
        p.setProperty("CH_BATCH_NUMBER", "201909031400");
        set(InternalConfig.getInstance(), "channelInfo", ChannelInfo.create(new SDKParams(p)));
    }

    /**
     * After the chosen button the payment completes; the newest dialog then shows the order JSON,
     * whose msdkOrderNo must equal the order id.
     */
    private String pay(PayParams p, int button) throws Exception {
        CHPlatform.getInstance().pay(p);
        idle();
        click(button);
        until(() -> results.contains("pay true " + p.getOrderID()));
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals(p.getOrderID(), new JSONObject(shown).getString("msdkOrderNo"));
        return shown;
    }

    private static PayParams price600() {
        PayParams p = new PayParams();
        p.setPrice(600);
        return p;
    }

    @Test
    public void dialogButtonsReachTheGame() throws Exception {
        Activity a = initAgreedAndGranted();
        click(AGREE);
        CHPlatform.getInstance().login(a);
        idle();
        click(DISAGREE);
        CHPlatform.getInstance().logout();
        idle();
        click(AGREE);
        FakeDialogUtils.showInitDialog();
        click(DISAGREE);
        FakeDialogUtils.showLoginDialog();
        click(AGREE);
        FakeDialogUtils.showLogoutDialog();
        click(DISAGREE);
        // The event is 1 for init, 2 for login and 3 for logout; AGREE gives code 0 and DISAGREE
        // gives 1. For example, DISAGREE on the login dialog gives "result 2 1".
        assertEquals("[result 1 0, result 2 1, result 3 0, result 1 1, result 2 0, result 3 1]", results.toString());
    }

    @Test
    public void payOrdersThenPaysOnTestPayAndCopies() throws Exception {
        Activity a = initAgreedAndGranted();
        PayParams p = price600();
        String shown = pay(p, DISAGREE);
        // DISAGREE sends the price of 600 as 600.0 with isCheckAmount 0, and AGREE sends 599.0
        // with isCheckAmount 1. AGREE on the JSON dialog copies that JSON to the clipboard.
        assertEquals("600.0 0", new JSONObject(shown).getString("price") + " " + p.getIsCheckAmount());
        click(AGREE);
        ClipboardManager clip = a.getSystemService(ClipboardManager.class);
        assertEquals(shown, clip.getPrimaryClip().getItemAt(0).getText().toString());
        p = price600();
        assertEquals("599.0 1", new JSONObject(pay(p, AGREE)).getString("price") + " " + p.getIsCheckAmount());
        // After this switch a price of 600 is sent as 6.0, that is, divided by 100.
        CHPlatform.getInstance().switchRMBModel();
        assertEquals("6.0", new JSONObject(pay(price600(), DISAGREE)).getString("price"));
        // The server knows no order "none", so the pay fails with code 1. Index 3 follows the
        // three successful pays.
        p.setOrderID("none");
        ChannelBridge.getInstance().pay(p);
        until(() -> results.size() > 3);
        assertEquals("pay false 1 unknown order none", results.get(3));
    }
}
