/*
 * Holds string keys and fixed values shared across the SDK. COMMOND_VO, for one, is the Intent
 * extra key that HttpTaskCommand uses, and several short keys match column names in
 * DatabaseHelper. Some constants share a value, so two different names can address the same field.
 */
package com.obtatec.account.sdk.core.constants;

public class StringConstants {

	/**
	 * 公用项目
	 */
	public static final String PROVIDERS = "providers";
	/**
	 * Same text as the app_id column of the player info table.
	 */
	public static final String APP_ID = "app_id";
	public static final String ACCOUNT_APPID = "account_appid";
    public static final String CONTENT = "content";
    public static final String CARRIER = "carrier";

	public static final String REGISTETYPE = "registetype";
    public static final String ACTIVITY_NAME = "activityName";
    public static final String TOKEN = "token";
    /**
     * TASK_ID and TASK both hold task, so they are interchangeable as keys.
     */
    public static final String TASK_ID = "task";
    /**
     * The key is the single letter r, not the word error.
     */
    public static final String ERROR = "r";
    public static final String PASSWORD = "password";
    public static final String NOTIFICATIONMESSAGE = "notificationMessage";

    public static final String TASK = "task";
    /**
     * HttpTaskCommand.excute puts the whole command under this key, so the receiving service must
     * read it with the same name.
     */
    public static final String COMMOND_VO = "commondVo";
    public static final String LoginActivity = "LoginActivity";

	public static final String VTEXT = "vtext";
	/**
	 * Matches the u column that each of the host, SNS and player tables has.
	 */
	public static final String USER_ID = "u";
    /**
     * A charset name in lower case, for calls that take the charset as a string.
     */
    public static final String UTF_8 = "utf-8";
	public static final String TN = "tn";
	public static final String PT = "pt";
	/**
	 * PK and PASSKEY both hold pk, the same text as a host info column.
	 */
	public static final String PK = "pk";
	public static final String AIDL = "aidl";
	public static final String INFO = "info";
	public static final String PATH = "path";
	/**
	 * USERRANK and UR both hold ur.
	 */
	public static final String USERRANK = "ur";
	public static final String OLD_USERNAME = "oldUsername";
	public static final String UR = "ur";

	public static final String GV = "gv"; // group verson 组版本号
	public static final String UR_GUR = "gur"; // 设置项
	public static final String UR_CONFIG = "ur_config"; // 设置项名称
	public static final String UR_GUR_VER = "gurver"; // 设置项版本号

	/**
	 * 登录验证
	 */
	public static final String VMT = "vmt"; // 验证方式
	public static final String VTY = "vty"; // 验证码类型
	public static final String VDA = "vda"; // 验证设备acs_id
	public static final String VMT_NEED_VERIFY = "1";// 账号登录需要验证码的标志
	public static final String VID = "vid";

    public static final String USERNAME = "username";
    public static final String LOGIN_RESULT = "login_result";
    public static final String LOGIN = "login";
    public static final String NEED_LOGOUT = "needLogout";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String PASSKEY = "pk";
    public static final String ACCOUNT_STATUS = "status";
	/**
	 * A system property key read as text, not a field name; the ro. prefix marks a read-only
	 * Android property.
	 */
	public static final String SYSTEM_PARAM_GEMINI_SUPPORT = "ro.gn.gemini.support";
	/**
	 * EMAIL and PASS_PLAIN are the same text as the e and p columns of the host info table.
	 */
	public static final String EMAIL = "e";
	public static final String PASS_PLAIN = "p";
	/**
	 * DATE and CONTENT_TYPE keep the capitalised spelling of HTTP header names.
	 */
	public static final String DATE = "Date";
    public static final String CONTENT_TYPE = "Content-Type";

	public static final String UL_PRI_DISPLAYNAME = "ul_pri_displayname";
	public static final String HOST = "host";
	public static final String TN_EDITERABLE = "tn_editerable";
    public static final String FINGER_PRINT_BINDED_STATUS = "finger_print_binded_status";
    public static final String TENCENT_PORTRAIT = "tencentPortrait"; // qq头像
    public static final String SINA_WEIBO_PORTRAIT = "sinaWeiboPortrait"; // 新浪微博头像
    public static final String FLAG_SHOW_WHEN_LOCKED = "flag_show_when_locked";
    /**
     * A package name; each portrait path below embeds it, so changing it moves all four files.
     */
    public static final String GIONEE_ACCOUTN_PACKAGE_NAME = "com.obtatec.account";

    private static final String GN_SERVICE_ACTIVITY_ACTION = "com.obtatec.gnservice.GNServiceActivity";
    /**
     * The leading dot makes this a class name relative to a package, e.g. com.obtatec.account +
     * .activity.LoginActivity.
     */
    public static final String LOGIN_ACTIVITY_NAME = ".activity.LoginActivity";
    public static final String NEED_GET_TOKEN = "getToken"; // 加密数据时是否需要上传token的参数

    // 存储数据的路径
    public static final String CACHE_PHONE_POTRAIT_PATH = "/data/data/" + GIONEE_ACCOUTN_PACKAGE_NAME + "/Portrait_cache.png";
    /**
     * These paths point into the private data directory of the account package, e.g.
     * /data/data/com.obtatec.account/Portrait.png. They are fixed when the class loads.
     */
    public static final String PHONE_POTRAIT_PATH = "/data/data/" + GIONEE_ACCOUTN_PACKAGE_NAME + "/Portrait.png";
    public static final String QQ_POTRAIT_PATH = "/data/data/" + GIONEE_ACCOUTN_PACKAGE_NAME + "/QQ_Portrait.png";
    public static final String SINA_POTRAIT_PATH = "/data/data/" + GIONEE_ACCOUTN_PACKAGE_NAME + "/SINA_Portrait.png";


    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_NUMBER = "country_number";

    /**
     * A value rather than a key: a dialing code with its leading plus sign.
     */
    public static final String DEFAULT_COUNTRY_NUMBER = "+86";
    public static final String AUTO_LOGIN_BY_USERCHEINFO_PT = "auto_login_by_usercheinfo_pt";
    public static final String IS_SHOW_SNS_LOGIN = "isShowSNSLogin";
    public static final String PLAYER_ID = "pid";
    public static final String PLAYER_NICKNAME = "player_nickname";
    public static final String SHOW_REGISTER = "show_register";

    // 短信联动返回
    public static final String MSFI = "msfi";
    public static final String CALLING_PACKAGE = "calling_package";
    public static final String CHANNEL = "channel";
    public static final String LOGIN_MAIN_ACCOUNT = "login_main_account";
    public static final String GN_LOGIN_MAIN_ACCOUNT = "gn_login_main_account";
    public static final String NOTIFYCATION_TYPE = "notifycation_type";
    public static final String TO_REGISTER_ACTIVITY = "toRegisterActivity"; // 联动跳转注册界面

    public static final String TO_LOGIN_ACTIVITY = "toLoginActivity"; // 联动跳转登录界面

    /**
     * SESSION and STATUS are short keys, s and st; STATUS differs from ACCOUNT_STATUS, which holds
     * status.
     */
    public static final String SESSION = "s";
    public static final String REPEAT_TN = "repeat_tn";
    public static final String MANUAL_REGISTER = "manual_register";
    public static final String IMSI = "imsi";

    public static final String PHONE_INFO = "phone_info";
    public static final String CONTENT_TYPE_RESPONSE = "contentType";

    public static final String INFO_VO = "info_vo";

    public static final String STATUS = "st";
    public static final String RESPONS_ERROR_CODE = "responseErrorCode";

}
