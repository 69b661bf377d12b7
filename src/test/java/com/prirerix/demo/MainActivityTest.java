/*
 * Drives the demo MainActivity and XoSdk by clicking its views, found by the ids as they stand. It
 * checks the toasts, the activity's roleid and what the SDK last recorded for logins, accounts and
 * payments. The pay test reads the payment result from the "XoSdk" log tag.
 */
package com.prirerix.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdevel.wdtkwdt.huawei.R;
import com.xiaoaosdk.comm.XoSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private XoSdk sdk;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk = XoSdk.getInstance(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void loginsShowTheUserAndReportItsRoleId() {
        // The first login sets roleid to the user and toasts it. The second button restores that
        // same user even after roleid was changed to "r". The third button records login type "1"
        // with the current roleid "r" plus one digit.
        click(R.string.agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934);
        String user = activity.roleid;
        assertEquals("登录成功：" + user, ShadowToast.getTextOfLatestToast());
        activity.roleid = "r";
        click(R.string.agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536);
        assertEquals(user, activity.roleid);
        assertEquals("登录成功：" + user, ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.getLastLogin()[2].matches(user + "\\d"));
        activity.roleid = "r";
        click(R.string.agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB);
        assertEquals("1", sdk.getLastLogin()[0]);
        assertTrue(sdk.getLastLogin()[2].matches("r\\d"));
    }

    @Test
    public void createRoleGrowsTheRoleIdAndRegisterToasts() {
        activity.roleid = "r";
        // Creating a role turns "r" into "r_" plus one digit. The recorded account's nickname ends
        // with that digit; for example "r_3" gives "账号昵称_3".
        click(R.string.agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136);
        assertTrue(activity.roleid.matches("r_\\d"));
        String[] account = sdk.getLastAccount();
        assertArrayEquals(new String[]{activity.roleid, "账号昵称_" + activity.roleid.charAt(2), "1"}, account);
        click(R.string.agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18);
        assertEquals("绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payFormIsPrefilledAndBuySendsTheEditedAmount() {
        click(R.string.agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3);
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        String order = dialog.text_orderid.getText().toString();
        // The prefilled order id is digits ending in 11111.
        assertTrue(order, order.matches("\\d+11111"));
        assertEquals(List.of("1钻石", "1", "1"), List.of(dialog.text_pname.getText().toString(),
                dialog.text_rmb.getText().toString(), dialog.text_productid.getText().toString()));
        // The edited amount 5, not the prefilled 1, must appear in the logged result line,
        // together with the same order id.
        dialog.text_rmb.setText("5");
        dialog.findViewById(R.string.agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E).performClick();
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("XoSdk");
        assertEquals("支付结果==-1-5--unpaid--" + order + "---1-1", log.get(log.size() - 1).msg);
    }
}
