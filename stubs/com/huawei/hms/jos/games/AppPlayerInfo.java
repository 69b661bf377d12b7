// Stand-in for the HMS SDK: a player's role info.
package com.huawei.hms.jos.games;

public class AppPlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String sociaty;
    public String playerId;
}
