/*
 * Holds the shared constants for the float-window code: intent extra keys and actions, JSON event
 * types, storage and time units, and four mutable static session fields. The session fields start
 * as the empty string and are read elsewhere. For example, StatisHelper attaches sAccount and
 * sPlayerId to its statistics events, so they should be assigned before those events carry useful
 * values.
 */
package com.obtatec.gamesdk.floatwindow.utils;

public class Constant {
    /**
     * Fallback version text that SystemPropertiesUtil reports when the platform package's version
     * cannot be read.
     */
    public final static String DEFAULT_VERSION_NAME = "3.2.1.a";

    /**
     * The literal four-letter text, not a null reference. SystemPropertiesUtil uses it as the
     * default for missing system properties and as the placeholder for unknown fields in its
     * statistics string.
     */
    public final static String NULL = "null";
    public final static String EMPTY = "";
    public static final String TEXT_MIME_TYPE = "text/html";
    public static final String DRAWABLE_PATH_HEADER = "game/drawable/";
    public static final String UTF_8 = "UTF-8";
    public static final String INTENT_KEY_ACCOUNT = "key_account";
    public static final String INTENT_KEY_URL = "webview_url";
    public static final String INTENT_KEY_IS_SHOW_RECHARGE = "is_show_recharge";
    public static final String INTENT_KEY_GAME_PACKAGE = "key_game_package";
    public static final String INTENT_KEY_UUID = "key_uuid";
    public static final String INTENT_KEY_APP_ID = "app_id";

    public static final String M = "M";

    /**
     * Mutable process-wide session state with no synchronization. Readers see whatever was last
     * assigned, or the empty string until something assigns a value.
     */
    public static String sAccount = EMPTY;
    public static String sUuid = EMPTY;
    public static String sPlayerId = EMPTY;
    public static String sToken = EMPTY;

    public static final String GAME_HALL_NAME = "游戏大厅.apk";
    public static final String ACTION_WEBVIEW_ACTIVITY = "amigoplay.intent.action.WEBVIEW";
    public static final String AMIGO_PLAY_PACKAGE_NAME = "com.obtatec.gsp";

    public static final String ACTION_DOWNLOAD_GAME_HALL = "amigoplay.intent.action.DOWNLOAD_GAME_HALL";
    public static final String GAME_HALL_PACKAGE_NAME = "gn.com.android.lorvotra";
    public static final String ACTION_GO_TO_LORVOTRA_UPGRAGE = "gn.com.android.lorvotra.action.UPGRAGE";
    public static final String ACTION_GO_TO_LORVOTRA = "gn.com.android.lorvotra.action.SDK_ENTRY";
    /**
     * Holds the same action text as ACTION_GAME_DETAIL below, so both constants target the same
     * intent action.
     */
    public static final String ACTION_GO_TO_GAME_DETAIL = "gn.com.android.lorvotra.action.DETAIL";

    public static final String TARGET_ACTION = "targetAction";
    public static final String HTTP = "http";
    public static final String HTTPS = "https";

    /**
     * Time values are in milliseconds, and the derived ones below build on this one: MINUTE_1 is
     * 60 * 1000 = 60000 and SECOND_5 is 5 * 1000 = 5000.
     */
    public static final int SECOND_1 = 1000;

    /**
     * Reported as the jarType field of events sent through StatisHelper.send.
     */
    public static final String JAR_ONLINE = "online";
    public static final String GAME_SDK = "gamesdk";

    // event detail type
    public static final String TYPE_GAME_HOME = "LorvoTraHome"; // 游戏大厅主页
    public static final String TYPE_GAME_PLAY = "PlayGame"; // 登录完成进入游戏
    public static final String TYPE_GAME_DETAIL = "GameDetail"; //游戏详情
    public static final String TYPE_EVENT_DETAIL = "EventDetail"; //活动详情



    public static final String HTML_BR_TAG = "<br />";

    public static final String NEW_LINE_SYMBOL = "\n";

    public static final String FROM = "from";

    public static final String INTENT_KEY_EVENT_ID = "event_id";

    public static final String ACTION_GAME_DETAIL = "gn.com.android.lorvotra.action.DETAIL";
    public static final String ACTION_GAME_HALL_EVENT_DETAIL = "gn.com.android.lorvotra.action.EVENT_DETAIL";

    /**
     * 无网络
     */
    public static final int NETWORK_NO_NET = -1;

    /**
     * sd卡不可用或者不存在的返回值
     */
    public final static int SD_NOT_MOUNTED = -1;

    /**
     * The storage check results are ordered: SD_NOT_MOUNTED is -1, SD_LOW_SPACE is 0 and
     * SD_ENOUGH_ROOM is 1. SD_NOT_MOUNTED shares the value -1 with NETWORK_NO_NET.
     */
    public final static int SD_LOW_SPACE = 0;

    public final static int SD_ENOUGH_ROOM = 1;

    /**
     * 1024 KB
     */
    public final static int KB = 1024;

    /**
     * 1024 * 1024 = 1048576 MB
     */
    public final static int MB = 1048576;

    /**
     * 5 * 1024 * 1024 = 5242880 5M
     */
    public final static int LOW_SPACE_SIZE = 5 * MB;

    /**
     * 15 * 1024 * 1024 = 15728640 15M
     */
    public final static int MIN_SPACE_REQUIRED = 15 * MB;


    public static final int MILLIS_700 = 700;
    public static final int MILLIS_300 = 300;
    public static final int MINUTE_1 = 60 * SECOND_1;
    public static final int MILLIS_100 = 100;
    public static final int SECOND_5 = 5 * SECOND_1;


}
