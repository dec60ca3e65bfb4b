/*
 * Holds shared string constants: intent extra keys, intent actions and package names used to reach
 * companion apps, and a few fixed names and text values. Three non-final static fields keep
 * account, uuid and player id as process-wide state that any class can read or overwrite.
 */
package com.obtatec.gamesdk.utils;

public class Constant {
	public static final String DEFAULT_VERSION_NAME = "3.0.4.a";
	/**
	 * This is the four-letter text "null", not a null reference, so comparing a string against it
	 * never matches a real null.
	 */
	public static final String NULL = "null";
	public static final String EMPTY = "";
	public static final String TEXT_MIME_TYPE = "text/html";
	public static final String DRAWABLE_PATH_HEADER = "game/drawable/";
	public static final String UTF_8 = "UTF-8";

	// intent key
	public static final String INTENT_KEY_ACCOUNT = "key_account";
	public static final String INTENT_KEY_URL = "webview_url";
	public static final String INTENT_KEY_IS_SHOW_RECHARGE = "is_show_recharge";
	public static final String INTENT_KEY_GAME_PACKAGE = "key_game_package";
	public static final String INTENT_KEY_UUID = "key_uuid";
	public static final String INTENT_KEY_APP_ID = "app_id";

	public static final String M = "M";
	/**
	 * These three fields start as EMPTY rather than null, so readers can call String methods on
	 * them before anything is assigned.
	 */
	public static String sAccount = EMPTY;
	public static String sUuid = EMPTY;
	public static String sPlayerId = EMPTY;

	public static final String ACTION_WEBVIEW_ACTIVITY = "amigoplay.intent.action.WEBVIEW";
	public static final String AMIGO_PLAY_PACKAGE_NAME = "com.obtatec.gsp";
	public static final String ACTION_GET_DATA_FROM_AMIGO_PLAY = "amigoplay.intent.action.GET_DATA";
	public static final String ACTION_DOWNLOAD_GAME_HALL = "amigoplay.intent.action.DOWNLOAD_GAME_HALL";
	public static final String GAME_HALL_NAME = "游戏大厅.apk";
	public static final String GAME_HALL_PACKAGE_NAME = "gn.com.android.lorvotra";
	public static final String ACTION_GO_TO_LORVOTRA_UPGRAGE = "gn.com.android.lorvotra.action.UPGRAGE";
	public static final String ACTION_GO_TO_LORVOTRA = "gn.com.android.lorvotra.action.SDK_ENTRY";
	public static final String TARGET_ACTION = "targetAction";
}
