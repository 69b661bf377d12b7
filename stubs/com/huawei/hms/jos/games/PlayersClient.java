// Stand-in for the HMS SDK: player events and info.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;

public interface PlayersClient {
    Task<String> submitPlayerEvent(String playerId, String eventId, String eventType);

    Task<Void> savePlayerInfo(AppPlayerInfo info);
}
