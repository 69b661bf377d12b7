// Stand-in for the HMS SDK: gives the buoy and players clients; keeps their state.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.player.PlayersClientImpl;

public class Games {
    private static PlayersClientImpl players = new PlayersClientImpl();
    private static boolean buoyShown;

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return players;
    }

    /** Test hook: whether the floating buoy is shown. */
    public static boolean isBuoyShown() {
        return buoyShown;
    }

    /** Test hook: buoy hidden, a new players client with no events and no saved info. */
    public static void reset() {
        players = new PlayersClientImpl();
        buoyShown = false;
    }

    public static class BuoyClient {
        public void showFloatWindow() {
            buoyShown = true;
        }

        public void hideFloatWindow() {
            buoyShown = false;
        }
    }
}
