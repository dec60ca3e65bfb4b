/*
 * Holds the server endpoints for notices, gift tickets, the login info submission, game upgrade
 * checks, the game hall download, the unread counters and new messages. Only the login endpoint
 * uses https.
 */
package com.obtatec.gamesdk.utils;

public class UrlConstant {
    public static final String NOTICE_URL = "http://games.example/api/Sdk_Ad/adList"; // 公告列表URL
    public static final String NEW_NOTICE_URL = "http://games.example/api/Sdk_Ad/newestAd"; // 最新公告URL

    public static final String GIFT_ATICKET_URL = "http://games.example/api/sdk_ad/ticket"; // 礼券URL

    public static final String SUBMIT_LOGIN_INFOR_URL = "https://login.example/Api/Unionlogin/Unionlogin"; // 提交登录信息URL

    public static final String GAME_UPGRADE_URL = "http://games.example/Api/Sdk_Game/gameUpgrade"; // 检查更新URL
    public static final String GAME_HALL_DOWNLOAD_URL = "http://games.example/Api/Sdk_Game/lorvotraDownload"; // 游戏大厅下载URL

    public static final String TICKET_UNREAD_COUNT_URL = "http://games.example/Api/Sdk_Unread/ticket"; // 获取礼券未读个数
    public static final String GIFT_UNREAD_COUNT_URL = "http://games.example/Api/Sdk_Unread/gift"; // 获取礼包未读个数
    public static final String STRATEGY_UNREAD_COUNT_URL = "http://games.example/Api/Sdk_Unread/strategy"; // 获取未读攻略个数
    /**
     * This value already ends with "?", so callers can append query parameters directly.
     */
    public static final String NEW_MESSAGE_URL = "http://games.example/api/msg/getMyMsg?"; // 未读消息
}
