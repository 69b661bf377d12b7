// Stand-in for the HMS SDK: the current player is SignInCenter's account; events and saved info are kept.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PlayersClientImpl implements PlayersClient {
    private final List<List<String>> events = new ArrayList<>();
    private AppPlayerInfo savedPlayerInfo;

    public Task<Player> getCurrentPlayer() {
        AuthAccount account = SignInCenter.get().getAuthAccount();
        if (account == null) {
            return Task.failed(new ApiException(new Status(1, null)));
        }
        return Task.of(new Player(account));
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        events.add(Arrays.asList(playerId, eventId, eventType));
        String id = "GAMEBEGIN".equals(eventType) ? UUID.randomUUID().toString() : eventId;
        return Task.of(new JSONObject(Collections.singletonMap("transactionId", id)).toString());
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        savedPlayerInfo = info;
        return Task.of(null);
    }

    /** Test hook: each submitted event as [playerId, eventId, eventType]. */
    public List<List<String>> getEvents() {
        return events;
    }

    /** Test hook: the last info saved, or null. */
    public AppPlayerInfo getSavedPlayerInfo() {
        return savedPlayerInfo;
    }
}
