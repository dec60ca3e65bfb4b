/*
 * Collects the JSON field names used when reading server payloads, so parsers share one spelling
 * per key. Some names repeat in JSONParser with the same text, such as data and gameId, and
 * EVENT_URL holds url.
 */
package com.obtatec.gamesdk.floatwindow.utils;

public class JsonConstant {
    
    
    public final static String SYSTEM_MSG_TIME_STAMP = "systemMsgTimeStamp";
    public final static String DATA = "data";
    public final static String SERVER_TIME = "serverTime";
    public final static String UNREAD_COUNT = "unreadCount";
    public final static String TIME_STAMP = "timeStamp";
    public final static String ID = "id";
    public final static String COUNT_DOWN_EVENT_INFO = "countDownEventInfo";
    public final static String EVENT_URL = "url";
    public final static String EVENT_TIME_LIMIT = "timeLimit";
    public final static String RECEIVE_LOTTERY_DRAW_CHANCE = "receiveLotteryDrawChance";
    
    public final static String GAME_ID = "gameId";
    public final static String TYPE = "type";
    public final static String CONTENT = "content";
    public final static String TEXT = "text";
    public final static String ID_EVENT = "eventId";
    public final static String CONTENT_ID = "contentId";
    public final static String PACKAGE_NAME = "packageName";
    public final static String STATUS = "status";
    public final static String TIME_INTERVAL = "timeInterval";

    public final static String NEED_LOGIN = "needLogin";
    
    /**
     * The string value needFid differs from the constant's name, so payloads must use needFid.
     */
    public final static String NEED_CHECK_FID="needFid";
    
}
