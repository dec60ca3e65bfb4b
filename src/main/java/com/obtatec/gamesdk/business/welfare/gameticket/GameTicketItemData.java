/*
 * Holds one ticket row, filled by GameTicketDataManager and read by the view holders and
 * GrabGameTicketManager.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

public class GameTicketItemData {
    /**
     * Status 4 is assigned by GameTicketDataManager to usable tickets whose end time is within a
     * day of the server time.
     */
    public static final int GAME_TICK_USABLE = 1; //有效
    public static final int GAME_TICK_USED = 2; //已用
    public static final int GAME_TICK_EXPIRED = 3;//过期
    public static final int STATUS_NEARLY_EXPIRED = 4;//即将过期

    public String mValidTime;
    public String mTitle;
    public String mDescription;
    public int mStatus;
    public String mValue;
    public String mRule;
    public String mTicketId;
    public boolean mGrabbed;//用于抢游戏券页面标识游戏券是否已抢过
}
