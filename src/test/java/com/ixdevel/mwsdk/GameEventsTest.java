/*
 * Robolectric tests of two resume/pause behaviours of the HMS channel. One is when a resume pulls
 * owned purchases; the other is which transaction IDs the game begin and end events carry.
 */
package com.ixdevel.mwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayersClientImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class GameEventsTest extends SdkTestBase {

    /**
     * n[0] is read right after the call, so only a success listener that runs before
     * obtainOwnedPurchases returns is counted; otherwise the result is 0.
     */
    private static int owned() {
        int[] n = {0};
        new IapClient().obtainOwnedPurchases(new OwnedPurchasesReq()).addOnSuccessListener(r -> n[0] = r.getInAppPurchaseDataList().size());
        return n[0];
    }

    @Test
    public void resumePullsOwnedPurchasesOnlyAfterPayAndOutsideTheGuards() throws Exception {
        Activity activity = initAgreedAndGranted();
        HuaweiSdk sdk = HuaweiSdk.getInstance();
        // With no pay yet, a resume must not pull, so the last pull time stays 0.
        sdk.ownedPurchaseLastTime = 0;
        CHPlatform.getInstance().onResume(activity);
        assertEquals(0, sdk.ownedPurchaseLastTime);

        PayParams params = new PayParams();
        params.setProductId("p1");
        params.setPrice(1);
        CHPlatform.getInstance().pay(params);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        until(() -> (page[0] = shadow.getNextStartedActivityForResult()) != null);
        String order = page[0].intent.getStringExtra("developerPayload");
        // Plants an owned purchase carrying the order ID the pay page received, so a later pull
        // has something to process.
        IapClient.addOwnedPurchase("{\"orderId\":\"hw1\",\"purchaseToken\":\"t1\",\"developerPayload\":\"" + order
                + "\",\"price\":1}", "sig");

        // Each of the next two resumes blocks exactly one time check. First a pay result one
        // second ago stops the pull; then a last pull four seconds ago does. Both times
        // ownedPurchaseLastTime is left unchanged.
        long old = System.currentTimeMillis() - 6000;
        sdk.ownedPurchaseLastTime = old;
        sdk.activityResultPaycodeTime = System.currentTimeMillis() - 1000;
        CHPlatform.getInstance().onResume(activity);
        assertEquals(old, sdk.ownedPurchaseLastTime);
        sdk.activityResultPaycodeTime = old;
        sdk.ownedPurchaseLastTime = System.currentTimeMillis() - 4000;
        long recent = sdk.ownedPurchaseLastTime;
        CHPlatform.getInstance().onResume(activity);
        assertEquals(recent, sdk.ownedPurchaseLastTime);

        // With both times six seconds back, the pull runs, and the test waits until the planted
        // purchase is no longer owned.
        sdk.ownedPurchaseLastTime = old;
        CHPlatform.getInstance().onResume(activity);
        until(() -> owned() == 0);
    }

    @Test
    public void gameEndOnPauseUsesTheTransactionIdOfGameBeginAndNothingBeforeLogin() throws Exception {
        Activity activity = initAgreedAndGranted();
        List<List<String>> events = ((PlayersClientImpl) Games.getPlayersClient(activity)).getEvents();
        CHPlatform.getInstance().onResume(activity);
        CHPlatform.getInstance().onPause(activity);
        // Before login, a resume/pause pair records no player events.
        assertTrue(events.isEmpty());

        CHPlatform.getInstance().login(activity);
        idle();
        // The login result reads "login true " followed by the player ID; index 1 is the entry
        // after the init result.
        String player = results.get(1).substring("login true ".length());
        CHPlatform.getInstance().onResume(activity);
        CHPlatform.getInstance().onPause(activity);
        // sessionId is private, so reflection reads the value it holds after the pause.
        java.lang.reflect.Field f = HuaweiSdk.class.getDeclaredField("sessionId");
        f.setAccessible(true);
        String session = (String) f.get(HuaweiSdk.getInstance());
        assertEquals(2, events.size());
        assertEquals(List.of(player, "GAMEBEGIN"), List.of(events.get(0).get(0), events.get(0).get(2)));
        // Each event is [player, transaction ID, type]. The GAMEBEGIN ID differs from the current
        // sessionId, while GAMEEND carries that sessionId.
        assertNotEquals(events.get(0).get(1), session);
        assertEquals(List.of(player, session, "GAMEEND"), events.get(1));
    }
}
