/*
 * Robolectric tests of the channel's login, role reporting and payment, going through CHPlatform
 * and HMS client classes whose recorded events and purchases the tests read. Each test starts with
 * initAgreedAndGranted. Callbacks to the game are checked as text lines in results, where the last
 * entry is the newest. Pay outcomes are fed back through onActivityResult with request code 6666,
 * the code the pay page is started with.
 */
package com.ixdevel.mwsdk;

import static com.huawei.hms.iap.util.IapClientHelper.EXTRA_PURCHASE_DATA;
import static com.huawei.hms.iap.util.IapClientHelper.EXTRA_RETURN_CODE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class HuaweiChannelTest extends SdkTestBase {

    private Activity a;

    private void login() {
        CHPlatform.getInstance().login(a);
        idle();
    }

    private String lastResult() {
        return results.get(results.size() - 1);
    }

    @Test
    public void loginLogoutAndSignInPage() throws Exception {
        a = initAgreedAndGranted();
        login();
        // The first login succeeds without a page, reporting the signed-in account's open ID.
        assertEquals("login true " + SignInCenter.get().getAuthAccount().getOpenId(), lastResult());
        CHPlatform.getInstance().logout();
        assertEquals("logout", lastResult());

        set(CHPlatform.getInstance(), "lastCallLoginTime", 0L);
        login();
        ShadowActivity.IntentForResult page = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AccountAuthService.ACTION_SIGN_IN, page.intent.getAction());
        // A result with no sign-in data and one with a nonzero statusCode both report login
        // failure code 4. Only statusCode 0 with an openId reports success, with that ID.
        CHPlatform.getInstance().onActivityResult(a, page.requestCode, -1, new Intent());
        assertEquals("login false 4 login error ~", lastResult());
        CHPlatform.getInstance().onActivityResult(a, page.requestCode, -1,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{\"statusCode\":1}"));
        assertEquals("login false 4 login error ~", lastResult());
        CHPlatform.getInstance().onActivityResult(a, page.requestCode, -1,
                new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{\"statusCode\":0,\"openId\":\"p7\"}"));
        assertEquals("login true p7", lastResult());
    }

    @Test
    public void roleInfoReachesHms() {
        a = initAgreedAndGranted();
        UserExtraData role = new UserExtraData();
        role.setRoleName("hero");
        role.setRoleLevel("x");
        CHPlatform.getInstance().setRoleInfo(role);
        PlayersClientImpl players = (PlayersClientImpl) Games.getPlayersClient(a);
        // A role set before login is not passed to the players client, so nothing is saved.
        assertNull(players.getSavedPlayerInfo());

        login();
        role.setRoleLevel("12");
        role.setServerName("s1");
        role.setPartyName("guild");
        role.setExtra("{\"create_role\":\"1\"}");
        CHPlatform.getInstance().setRoleInfo(role);
        // After login, the role is saved as area, rank, role, sociaty and player ID, for example
        // s1, 12, hero, guild and the open ID.
        AppPlayerInfo info = players.getSavedPlayerInfo();
        assertEquals("s1 12 hero guild " + SignInCenter.get().getAuthAccount().getOpenId(),
                info.area + " " + info.rank + " " + info.role + " " + info.sociaty + " " + info.playerId);
        // Exactly three analytics events are recorded: $CreateRole with $FirstCreate 0, then
        // $CreateRole with $FirstCreate 1, both for hero, then $UpgradeLevel with $LevelId 12.
        List<Pair<String, Bundle>> events = HiAnalyticsInstance.getEvents();
        assertEquals("$CreateRole 0 hero, $CreateRole 1 hero, $UpgradeLevel 12",
                event(events.get(0), "$FirstCreate") + ", " + event(events.get(1), "$FirstCreate")
                        + ", " + events.get(2).first + " " + events.get(2).second.getLong("$LevelId"));
        assertEquals(3, events.size());
    }

    private static String event(Pair<String, Bundle> e, String key) {
        return e.first + " " + e.second.getInt(key) + " " + e.second.getString("$RoleName");
    }

    /**
     * Pays 6 for product gem, then waits until either the pay page starts or a new result arrives,
     * so the helper returns on both success and early failure.
     */
    private PayParams pay() throws Exception {
        PayParams params = new PayParams();
        params.setProductId("gem");
        params.setProductName("Gems");
        params.setPrice(6);
        int count = results.size();
        CHPlatform.getInstance().pay(params);
        until(() -> shadowOf(a).peekNextStartedActivityForResult() != null || results.size() > count);
        return params;
    }

    private void payResult(int code, String payload) {
        // The purchase data carries price 600 and the given developerPayload; null puts the text
        // null there.
        Intent data = new Intent().putExtra(EXTRA_RETURN_CODE, code).putExtra(EXTRA_PURCHASE_DATA,
                "{\"orderId\":\"hw1\",\"purchaseToken\":\"t1\",\"price\":600,\"developerPayload\":\"" + payload + "\"}");
        CHPlatform.getInstance().onActivityResult(a, 6666, -1, data);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void payVerifiedByServer() throws Exception {
        a = initAgreedAndGranted();
        PayParams params = pay();
        ShadowActivity.IntentForResult page = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IapClient.ACTION_PAY, page.intent.getAction());
        assertEquals(6666, page.requestCode);
        // The server's order ID travels to the pay page as developerPayload, which ties the later
        // purchase back to this order.
        assertEquals(params.getOrderID(), page.intent.getStringExtra("developerPayload"));
        assertEquals("6.00", page.intent.getStringExtra("amount"));
        payResult(0, params.getOrderID());
        // Verification by the server is asynchronous, so the test waits for the pay success to
        // follow the init result.
        until(() -> results.size() == 2);
        assertEquals("[init true, pay true " + params.getOrderID() + "]", results.toString());
    }

    @Test
    public void payFailures() throws Exception {
        a = initAgreedAndGranted();
        pay();
        shadowOf(a).getNextStartedActivityForResult();
        // Return code 60000 reaches the game as a pay failure with code 10 and a fixed message.
        payResult(60000, null);
        assertEquals("pay false 10 取消支付", lastResult());

        // A payload matching no order opens a two-button dialog. Declining reports code 10, naming
        // the unknown order.
        payResult(0, "forged");
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重试 取消", retry.getButton(AGREE).getText() + " " + retry.getButton(DISAGREE).getText());
        click(DISAGREE);
        assertEquals("pay false 10 cancel(unknown order forged)", lastResult());

        // With an owned purchase already present, the next pay fails at once with pay error(1003)
        // and starts no pay page.
        IapClient.addOwnedPurchase("{\"purchaseToken\":\"t2\"}", "sig");
        pay();
        assertEquals("pay false 10 pay error(1003)", lastResult());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
