/*
 * Holds the SDK's shared settings as static fields: log switches, file-name prefixes, storage
 * limits, network timeouts, request and response keys, ad type codes, result codes and local image
 * paths. Most members are constants, but a few (the app IDs, the SDK type, the init flag, the
 * floating-box position, the request URL) are plain mutable statics that start at the defaults
 * written here. The static initializer runs once, when the class is loaded, and chooses the server
 * base URL by looking for marker files on external storage.
 */
package com.obtatec.gsp.common;

import android.os.Environment;

import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.GnEType;
import com.obtatec.pay.third.GnCreateOrderUtils;

import java.io.File;

/**
 * 关于 API 接口的配置信息
 */

public class GnCommonConfig {
    public final static String TAG = "GSP";

    /**
     * 打印异常消息，开关，默认值关闭，true 打开，false 关闭
     */
    public static boolean sPrintExceptionMessage = false;

    /**
     * 控制 SDK 内部日志输出，false：停止内部日志输出，true：输出 SDK 内部日志，默认值为
     * 启用状态。
     */
    public static boolean LOG = true;

    /*默认的log*/
    public final static boolean LOGV = true;

    /**
     * Unlike LOG, these per-level switches are final constants, so they cannot be turned off at
     * run time and the compiler may fold them into the code that reads them.
     */
    public final static boolean LOGI = true;

    public final static boolean LOGD = true;

    public final static boolean LOGW = true;

    public final static boolean LOGE = true;

    public final static String GN_BASEAD_FLAG = "GnBaseAdFlag";

    public final static String GN_POPUPWINDOW_FLAG = "PopupWindowFlag";

    public final static String GN_FILE_FLAG = "gn_";

    public final static String GN_TEMP_FILE_FLAG = "gntemp_";

    /**
     * SDK 运行时，SD 卡可用的文件限制大小
     */
    public static final int GN_SDCARD_SPACE = 500 * 1024 * 1024;

    /**
     * SDK 运行时，Flash 存储空间可用的文件限制大小
     */
    public static final int GN_FLASH_SPACE = 500 * 1024 * 1024;

	/**
	 *
	 * 游戏的 appId
	 */
	public static String sGnAppId = "";

    /**
     * Starts empty and is overwritten by the static block below. Java runs static initializers in
     * source order, so any read from another static initializer placed above that block would
     * still see the empty string.
     */
    public static String sRequestUrl = "";

    /**
     * 测试环境判断文件标志
     */
    public static final String FLAG_TEST_ENVIRONMENT = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + "t-pay";

    /**
     * 开发环境判断文件标志
     */
    public static final String FLAG_DEV_ENVIRONMENT = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + "d-pay";

    // 依赖上面的环境标志文件，必须在其初始化之后执行
    static {
        // The lookup happens only once per class load. Creating or deleting a marker file
        // afterwards has no effect until the process loads the class again, unless some code
        // assigns the field directly.
        sRequestUrl = checkURL();
    }

    /**
     * 日志拼接使用的符号
     */
	public static final String SYMBOLSFLAG = ",";

	public static final String ASSIGNMENTFLAG = "=";

	public static final String STARTFLAG = "{";

	public static final String ENDFLAG = "}";

	public static final int SENDLOG_SIZE = 1;

	/**
	 * 向服务器发起请求的连接超时时间
	 */
	public static final int CONNECT_TIMEOUT = 20000;

	/**
	 * 向服务器发起请求时接收服务器响应的数据的响应超时时间
	 */
	public static final int READ_TIMEOUT = 20000;	

    /**
     * 消息希望从服务器获取的延时时间
     */
    public static final long DELAY_FOR_RECEIVE_SERVER_MESSAGE = 5000;

    /**
     * 消息希望从服务器获取的循环时间
     */
    public static final long PERIOD_FOR_RECEIVE_SERVER_MESSAGE = 1000 * 60 * 60;




	public static final String USERFLAG = "userflag";

    public static final double WIDTH_PROPORTION = 1.00;

    public static final double HEIGTH_PROPORTION = 0.50;


    /**
     * This starts with the same text as GN_FILE_FLAG but is not built from it, so changing that
     * prefix leaves this key as it is.
     */
    public static final String VERIFICATION_CODE = "gn_verificationCode";

    public static final String VERIFICATION_CODE_FLAG = "qxhl_123";

    /**
     * 广告类型常量
     */
    public static final String GSP = "gsp";

    /**
     * Ad type codes are strings, so they must be compared with equals rather than ==. The error
     * type is -1 and the valid types count up from 0.
     */
    public static final String ERROR_AD_TYPE = "-1";

    public static final String STATCIAD_TYPE = "0";

    public static final String INTERACT_ADTYPE = "1";

    public static final String APP_LIST_ADTYPE = "2";

    // 每页显示记录数
    public static final int PAGE_SIZE = 10;

    /**
     * Like VERIFICATION_CODE, this repeats the gn_ prefix as literal text, so it will not follow a
     * change to GN_FILE_FLAG.
     */
    public static final String LOCATION = "gn_location";

    /**
     * Built from the temp prefix, so this becomes "gntemp_gnUpdateApp.apk". If GN_TEMP_FILE_FLAG
     * changes, this name changes with it.
     */
    public static final String UPDATE_APP = GnCommonConfig.GN_TEMP_FILE_FLAG
            + "gnUpdateApp.apk";

    /**
     * Also starts with the temp prefix, giving "gntemp_gnDownloadApp_". It ends in an underscore
     * because it is a prefix, not a full file name.
     */
    public static final String DOWNLOAD_APP_FLAG = GnCommonConfig.GN_TEMP_FILE_FLAG
            + "gnDownloadApp_";

    public static final String TASK_TAG = "taskTag";

    public static final String APP_ID = "app_id";

    public static final String PACKAGE_NAME = "packageName";

    public static final String IMSI = "imsi";

    public static final String IS_EMULATOR = "isEmulator";


    public static final String DEFAULT_DISPLAY_WIDTH = "defaultDisplayWidth";

    public static final String DEFAULT_DISPLAY_HEIGHT = "defaultDisplayHeight";


    /**
     * app 所有需要的权限校验数组
     */


    public static final String[] PERMISSION_ARRAY = new String[] {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECEIVE_SMS",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.GET_TASKS",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.INTERNET",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_WIFI_STATE", "android.permission.READ_PHONE_STATE"

    };

    public static final String PERMISSION_FLAG = "permissionFlag";

    /**
     * 校验验证码的广播表示成功
     */
    public static final int VERIFICATION_CODE_SUCCESS = 0;

    /**
     * 校验验证码的广播表示失败
     */
    public static final int VERIFICATION_CODE_FIALED = 1;

    // 检查版本更新开关：true（检查）或 false（不检查）
    public static boolean CHECK_UPDATE = true;

    /**
     * 请求检查版本时的版本号
     */
    public static final String VERSION_CODE = "versionCode";

    /**
     * 初始化过程中等待向服务器请求验证时的延时
     */
    public final static int WAIT_FOR_INIT_TIME = 2000;

    /**
     * 初始化过程中等待向服务器请求验证的最大次数
     */
    public final static int WAIT_FOR_INIT_TIME_CHECK_NUMBER = 5;


    /**
     * 请求时的参数常量
     */
    public static final String REQUEST_PARAMTER_EMAIL = "email";
    public static final String REQUEST_PARAMTER_ADID = "adId";
    public static final String REQUEST_PARAMTER_MOBILE = "mobile";
    public static final String REQUEST_PARAMTER_VERIFICATION = "verification";
    public static final String REQUEST_PARAMTER_LOCATION = "location";
    /**
     * Holds the same string as VERSION_CODE, "versionCode", so either constant produces the same
     * request key.
     */
    public static final String REQUEST_PARAMTER_VERSIONCODE = "versionCode";
    public static final String REQUEST_PARAMTER_REWARDKEY = "rewardKey";

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, a tenth of GN_SDCARD_SPACE (524,288,000). Both are
     * ints, so any limit of 2 GiB or more written this way would overflow int arithmetic.
     */
    public static final int MIN_SDCARD_SIZE = 50 * 1024 * 1024;

    /**
     * 判断程序是否安装的结果含义
     */
    public static final int NOT_INSTALL = 0;// 未安装

    public static final int INSTALLED = 1;// 安装

    public static final int OLD_VERSION = 2;// 旧版本

    /**
     * 应用程序安装的等待时间
     */
    public static final int APP_UPDATE_WAIT_TIME = 3000;

    /**
     * 窗口执行时的等待
     */
    public static final Object POPUPWINDOW_SYNC = new Object();

    /**
     * 窗口执行时 WAIT 的时间
     */
    public static final int POPUPWINDOW_SYNC_WAIT_TIMEOUT = 60000;

    /**
     * SDK 显示广告时必须先加载一次的广告给 bannerad 的判断标记
     */
    public static final String GNAD_IS_LOADED = "isLoaded";

    /**
     * 应用更新通知的等待时间
     */
    public static final int APP_UPDATE_NOTIFY_WAIT_TIME = 0;

    /**
     * 判断当前程序是否在运行的标记
     */
    public static boolean IS_RUNNING_THREAD = false;

    /**
     * 检查运行线程时的休眠时间（毫秒）
     */
    public static final int CHECK_RNNING_THREAD_SLEEP = 300;

    /**
     * 更新获得下载链接
     */
    public static final String GET_DOWNLOAD_URL = "checkUpgrade.do";

    /**
     * 配置文件存放地址，组件配置文件名，依赖配置文件名
     */
    public static final String LOCAL_CONFIG_FILE_PATH = "gionee/";

    public static final String COMPONENT_CONFIG = "gn_component_config.json";

    public static final String DEPEND_CONFIG = "gn_depend_config.json";

    /**
     * 各个类型对话框的 Theme:全局
     */
    public final static int GLOBAL_DIALOG_THEME = 16973839;

    /**
     * 换行符
     */
    public static final String NEW_LINE = "\r\n";

    /**
     * 本地 DRAWABLE 文件路径
     */
    public static final String LOCAL_DRAWABLE_FILE_PATH = LOCAL_CONFIG_FILE_PATH + "drawable/";

    /**
     * 组件指定按钮状态的图片资源地址
     */
    public static final String DOWNLOAD_BUTTON_NORMAL = LOCAL_DRAWABLE_FILE_PATH + "download_button_normal.png";
    /**
     * Each button image path is LOCAL_DRAWABLE_FILE_PATH followed by a file name, so moving the
     * drawable directory needs a change in only one place.
     */
    public static final String DOWNLOAD_BUTTON_STATE_PRESSED = LOCAL_DRAWABLE_FILE_PATH + "download_button_state_pressed.png";
    public static final String DOWNLOAD_BUTTON_STATE_DISABLE = LOCAL_DRAWABLE_FILE_PATH + "download_button_state_disable.jpg";
    public static final String CANCEL_BUTTON_NORMAL = LOCAL_DRAWABLE_FILE_PATH + "cancel_button_normal.png";
    public static final String CANCEL_BUTTON_STATE_PRESSED = LOCAL_DRAWABLE_FILE_PATH + "cancel_button_state_pressed.png";

    //amigo pay 资源图片
    public static final String PAY_AMIGO_LOGO = LOCAL_DRAWABLE_FILE_PATH + "pay_amigo_logo.png";
    /**
     * These pay images follow the same pattern: the config directory, then drawable/, then the
     * file name.
     */
    public static final String PAY_FLOATING_WINDOW_DEFAULT = LOCAL_DRAWABLE_FILE_PATH + "pay_floating_window_default.png";
    public static final String PAY_FLOATING_WINDOW_PRESSED = LOCAL_DRAWABLE_FILE_PATH + "pay_floating_window_pressed.png";
    public static final String PAY_FOATING_WINDOW_LEFT = LOCAL_DRAWABLE_FILE_PATH + "pay_foating_window_left.png";
    public static final String PAY_FOATING_WINDOW_RIGHT = LOCAL_DRAWABLE_FILE_PATH + "pay_foating_window_right.png";
    public static final String PAY_INDIVIDUAL_CENTER_DEFAULT = LOCAL_DRAWABLE_FILE_PATH + "pay_individual_center_default.png";
    public static final String PAY_INDIVIDUAL_CENTER_PRESSED = LOCAL_DRAWABLE_FILE_PATH + "pay_individual_center_pressed.png";
    public static final String PAY_RAPID_RECHARGE_DEFAULT = LOCAL_DRAWABLE_FILE_PATH + "pay_rapid_recharge_default.png";
    public static final String PAY_RAPID_RECHARGE_PRESSED = LOCAL_DRAWABLE_FILE_PATH + "pay_rapid_recharge_pressed.png";
    public static final String PAY_RAPID_RECHARGE_HAS_PRESENT_EVENT = LOCAL_DRAWABLE_FILE_PATH + "pay_rapid_recharge_has_present_event.png";

    /**
     * 设备信息相关的键
     */
    public static final String RO_PRODUCT_MANUFACTURER = "GiONEE";
    public static final String PRODUCT = "product";
    public static final String VERSION = "version";
    public static final String ROM = "rom";
    public static final String MODEL = "model";
    public static final String PLATFORM = "platform";
    public static final String MD5 = "md5";


    /**
     * gsp初始化成功标志
     */
    public static Boolean sIsInitSuccess = false;
    public static final String TEST = "test";
    //gsp支持的最小版本号
    public static final String GSP_MIN_ROM = "4.0.0";
    //gsp版本号
    public static String sGSPVersion = "";
    //悬浮窗服务名称
    public static final String FLOATING_WINDOW_SERVICE = "com.obtatec.gsp.floatingwindow.FloatingWindowService";
    //悬浮框初始位置
    public static GnEFloatingBoxPositionModel sOriginPositionModel = GnEFloatingBoxPositionModel.LEFT_BOTTOM;

    /**
     * 游戏 appId
     */
    public static String sAppId = "";

    /**
     * 游戏类型
     */
    public static GnEType sGnEType = GnEType.GAME;

    public static final String GnETypeIntent = "GnEType";

    /**
     * 账户注销通知的 Action
     */
    public static String sAccountLogoutNotifyAction = "com.obtatec.gsp.accountLogout";


    /**
     * GSP_SDK_MODULE_NAME is defined as this value, so changing the package string also renames
     * the SDK module.
     */
    public static final String APP_PACKAGE = "com.obtatec.gsp";
    public static final String GSP_SDK_MODULE_NAME = APP_PACKAGE;

    public static final String GSP_GAME_SDK_MODULE_NAME = "GioneeGameSdk";
    public static final String SDK_MODULE_NAME_SUFFIX = ".version";

    /**
     * 双击间隔
     */
    public static final int DOUBLE_CLICK_INTERVAL = 2000;

    public static final String STATUS = "status";
    public static final String TIMESTAMP = "timestamp";
    /**
     * Success codes are nine-digit strings compared as text. Gold-coin responses use a separate
     * success value, so checking only CODE_OK would reject a successful gold-coin reply.
     */
    public static final String CODE_OK = "200000000";
    public static final String CODE_OK_FOR_GOLD_COIN = "200060000";

    /**
     * 积分
     */
    public static final String GOLD_COIN = "gold_coin";
    public static final String PLAYER_ID = "playerId";
    public static final String GAME_APPID = "gameAppId";
    public static final String INVOKE_LOGIN_PAGE = "invokeLoginPage";
    public static final String IS_CURRENT_APP = "isCurrentApp";
    public static final String RESULT = "result";


    /**
     * 5 × 60 × 1000 = 300,000 milliseconds, that is, five minutes. The long type keeps the product
     * from being limited to int.
     */
    public static final long YOUJUAGENT_SETCONTINUESESSIONMILLIS = 5 * 60 * 1000;

    /**
     * 结果错误码
     */
    public static final String RESULT_CODE_ORDER_ERROR = "-10000";
    /**
     * These negative string codes cannot collide with the positive nine-digit success codes above.
     */
    public static final String RESULT_CODE_ACTION_OPERATING_INTERVAL_TIME_NOT_ENOUGH_ERROR = "-10001";
    public static final String RESULT_CODE_ACTION_EXECUTED_ERROR = "-10002";
    public static final String RESULT_CODE_ACTION_INSTALL_ERROR = "-10003";

    public static final String COME_FORM = "come_form";

    /**
     * 存在开发或测试环境标志文件时使用测试地址，否则使用正式地址
     */
    private static String checkURL() {
        // Both base addresses end with a slash, so a relative name such as GET_DOWNLOAD_URL can be
        // appended without adding a separator.
        String path = "https://update.example/synth/open/";
        String testPath = "https://test1.example/synth/open/";
        // Only the existence of the marker file matters, not its contents. The file is looked up
        // at the fixed path built from the external storage root when the class was loaded.
        if (GnCreateOrderUtils.isFileExit(FLAG_DEV_ENVIRONMENT)) {
            return testPath;
        }
        // The dev marker and the test marker both lead to the same test address, so their order
        // affects only which check ends the search first. For example, with only the t-pay file
        // present, the dev check fails and this one returns testPath.
        if (GnCreateOrderUtils.isFileExit(FLAG_TEST_ENVIRONMENT)) {
            return testPath;
        }
        // With neither marker file present, the production address is used. This is the value on
        // every device that lacks both files.
        return path;
    }
}
