/*
 * Holds the SDK's shared settings as static members of one class: constant keys, file names,
 * intervals and result codes, plus several mutable static fields that other code reads and writes
 * as process-wide state. When the class initializes, it picks the request base URL once, by asking
 * whether either of two marker directories exists on external storage. A nested enum records the
 * state of a server version check. A helper classifies result strings as SDK-defined codes by how
 * they sort against "0".
 */
package com.obtatec.gsp.common;

import android.os.Environment;

import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.GnEType;
import com.obtatec.pay.third.GnCreateOrderUtils;

import java.io.File;

/**
 *  名称：GnCommonConfig.java 
 *  描述：全局配置，常量配置
 */
public class GnCommonConfig {
    /**
     * 信息提示标志
     */
    public static final String TAG = "GSPSDK";
    /**
     * Not final, so other code can switch exception message printing on at run time; it starts
     * off.
     */
    public static boolean sPrintExceptionMessage=false;
    /**
     * Master log switch. Unlike the per-level flags below it is not final, so it can be changed at
     * run time, while the level flags are compile-time constants.
     */
    public static boolean LOG = true; // 打包的时候设置为false！
    /**
     * Each level flag is a constant true, so a check on one of these flags alone always passes.
     */
    public static final boolean LOGV = true; // 开发者模式下使用verbose级别的日志
    public static final boolean LOGI = true;
    public static final boolean LOGD = true;
    public static final boolean LOGW = true;
    public static final boolean LOGE = true;


 
    /**
     * base广告的标识符
     */
    public static final String GN_BASEAD_FLAG = "GnBaseAdFlag";
    /**
     * 轮播广告的标识符
     */
    public static final String GN_POPUPWINDOW_FLAG = "PopupWindowFlag";

    /**
     * 文件前缀标识
     */
    public static final String GN_FILE_FLAG = "gn_";
    /**
     * Prefix for temporary file names that UPDATE_APP and DOWNLOAD_APP_FLAG build on; for example,
     * UPDATE_APP becomes "gntemp_gnUpdateApp.apk".
     */
    public static final String GN_TEMP_FILE_FLAG = "gntemp_";

    
    /**
     * 预留的SD卡大小 500M.
     */
    public static final int GN_SDCARD_SPACE = 500*1024*1024;//500M
    /**
     * 预留的FLASH空间大小 500M.
     */
    public static final int GN_FLASH_SPACE = 500*1024*1024;//500M
    
    
	/**
	 * Starts as an empty string and is assigned at run time, so code that reads it before then
	 * gets the empty value.
	 */
	public static String sGnAppId = "";// 应用上架的唯一标示符，在服务器端产生,初始化MAP
	
	
	/**
	 * These marker paths come from a library call, so they are not compile-time constants. They
	 * must stay declared above sRequestUrl, because static initializers run in textual order and
	 * checkURL would otherwise read them as null.
	 */
	public static final String FLAG_TEST_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "t-pay";// 是否是测试环境的标示
	public static final String FLAG_DEV_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "d-pay";// 是否是开发环境的标示
	/**
	 * 请求网络时用到测试环境与正式环境的区分是根据/sdcard/t-pay或/sdcard/d-pay存在与否，存在就是测试环境，不存在就是正式环境
	 */
	public static String sRequestUrl = checkURL();
	
    /**
     * 符号的标记
     */
    public static final String SYMBOLSFLAG = ",";
    /**
     * Separators are kept as one-character strings so they can be concatenated directly into built
     * text.
     */
    public static final String ASSIGNMENTFLAG = "=";
    public static final String STARTFLAG="{";
    public static final String ENDFLAG="}";
    /**
     * 上传日志时，log集合的最大集合大小
     */
    public static final int SENDLOG_SIZE = 1;
    /**
     * 网络连接超时时间
     */
    public static final int CONNECT_TIMEOUT = 20000;
    /**
     * 网络读取超时时间
     */
    public static final int READ_TIMEOUT = 20000;
    /**
     * 接收信息的延迟时间，单位毫秒
     */
    public static final long DELAY_FOR_RECEIVE_SERVER_MESSAGE=5000;
    /**
     * 接收信息轮询的时间
     */
    public static final long PERIOD_FOR_RECEIVE_SERVER_MESSAGE=1000*60*60;
    /**
     * 接受服务端的service
     */
    public static final String USERFLAG = "userflag";
    /**
     * 宽度的等比缩小
     */
    public static final double WIDTH_PROPORTION=1;
    /**
     * 高度的等比缩小
     */
    public static final double HEIGTH_PROPORTION=0.5;
    /**
     * 验证码的标志
     */
    public static final String VERIFICATION_CODE="gn_verificationCode";
    public static final String VERIFICATION_CODE_FLAG="qxhl_123";
    /**
     * gsp标志
     */
    public static final String GSP="gsp";
    /**
     * 错误广告类型
     */
    public static final String ERROR_AD_TYPE="-1";
    /**
     * 静态广告类型
     */
    public static final String STATCIAD_TYPE="0";
    /**
     * 交互广告类型
     */
    public static final String INTERACT_ADTYPE="1";
    /**
     * 下载列表广告
     */
    public static final String APP_LIST_ADTYPE="2";
    /**
     * 下载每页应用的个数
     */
    public static final int PAGE_SIZE=10;
    /**
     * 坐标的标志
     */
    public static final String LOCATION="gn_location";
    /**
     * 更新应用的名称
     */
    public static final String UPDATE_APP=GN_TEMP_FILE_FLAG+"gnUpdateApp.apk";
    /**
     * 下载应用的标志
     */
    public static final String DOWNLOAD_APP_FLAG=GN_TEMP_FILE_FLAG+"gnDownloadApp_";
    /**
     * 任务的标志
     */
    public static final String TASK_TAG="taskTag";
    public static final String APP_ID="app_id";
    /**
     * 包名（这里和服务器的包名）
     */
    public static final String PACKAGE_NAME="packageName";
    /**
     * IMSI
     */
    public static final String IMSI="imsi";
    /**
     * 是否是模拟器上面运行
     */
    public static final String IS_EMULATOR="isEmulator";
    /**
     * 默认窗口的宽度
     */
    public static final String DEFAULT_DISPLAY_WIDTH="defaultDisplayWidth";
    /**
     * 默认窗口的高度
     */
    public static final String DEFAULT_DISPLAY_HEIGHT="defaultDisplayHeight";
    /**
     * Holds eleven permission names. The array reference is final but its elements are not, so any
     * code can overwrite an entry, and every reader then sees the change.
     */
    public static final String[] PERMISSION_ARRAY={"android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECEIVE_SMS",
        "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.GET_TASKS",
        "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE",
        "android.permission.READ_PHONE_STATE"};
    /**
     * 权限的标志
     */
    public static final String PERMISSION_FLAG="permissionFlag";
    /**
     * 验证码请求结果
     */
    /**
     * 验证码除网络以外的成功
     */
    public static final int VERIFICATION_CODE_SUCCESS=0;
    /**
     * 验证码除网络以外的失败
     */
    public static final int VERIFICATION_CODE_FIALED=1;
    /**
     * 检查服务端是否有最新版本
     */
    public static boolean CHECK_UPDATE=true;
    /**
     * 版本号
     */
    public static final String VERSION_CODE="versionCode";
    /**
     * 初始化等待的时间
     */
    public static final int WAIT_FOR_INIT_TIME=2000;
    /**
     * 初始化等待的次数
     */
    public static final int WAIT_FOR_INIT_TIME_CHECK_NUMBER=5;
    //各个请求参数的值
    /**
     * 验证码参数
     */
    public static final String REQUEST_PARAMTER_EMAIL="email";
    /**
     * AD的ID参数
     */
    public static final String REQUEST_PARAMTER_ADID="adId";
    /**
     * 手机的参数
     */
    public static final String REQUEST_PARAMTER_MOBILE="mobile";
    /**
     * 验证码的参数
     */
    public static final String REQUEST_PARAMTER_VERIFICATION="verification";
    /**
     * 位置的参数位置的参数
     */
    public static final String REQUEST_PARAMTER_LOCATION="location";
    /**
     * 版本号参数
     */
    public static final String REQUEST_PARAMTER_VERSIONCODE="versionCode";
    /**
     * 奖励的参数
     */
    public static final String REQUEST_PARAMTER_REWARDKEY="rewardKey";
    /**
     * 100*1024*1024 = 104,857,600 bytes, computed in int arithmetic. It stays well under the int
     * limit of about 2.1 billion, as do the 500M reserve values above (524,288,000).
     */
    public static final int MIN_SDCARD_SIZE=100*1024*1024;//100M

    //应用安装状态值
    /**
     * 没有安装
     */
    public static final int NOT_INSTALL=0;
    /**
     * 已经安装
     */
    public static final int INSTALLED=1;
    /**
     * 已安装的版本比服务端的低
     */
    public static final int OLD_VERSION=2;
    /**
     * 应用更新等待时间
     */
    public static final int APP_UPDATE_WAIT_TIME=3000;
    /**
     * 轮播前一个广告
     */
    public static final Object POPUPWINDOW_SYNC=new Object();
    /**
     * 超时时间
     */
    public static final int POPUPWINDOW_SYNC_WAIT_TIMEOUT=1*60*1000;//1 Min
    /**
     * 广告是否已经准备就绪
     */
    public static final String GNAD_IS_LOADED = "isLoaded";

    /**
     * 应用通知到后台的时间
     */
    public static final int APP_UPDATE_NOTIFY_WAIT_TIME=0;
    /**
     * 是否正在执行runnable
     */
	public static boolean IS_RUNNING_THREAD = false;
	/**
	 * 检查是否正在执行的runnable间隔
	 */
	public static final int CHECK_RNNING_THREAD_SLEEP=300;
	
	/**
	 * 接口
	 */
	/**
	 * 检查应用是否有更新
	 */
	public static final String GET_DOWNLOAD_URL = "checkUpgrade.do";
	
	//本地配置信息
	   /**
     * 本地文件路径
     */
    public static final String LOCAL_CONFIG_FILE_PATH="gionee/";
    /**
     * 文件名称
     */
    public static final String COMPONENT_CONFIG="gn_component_config.json";
    /**
     * A second JSON file name beside COMPONENT_CONFIG; LOCAL_CONFIG_FILE_PATH above is the
     * relative folder prefix declared for these local files.
     */
    public static final String DEPEND_CONFIG="gn_depend_config.json";
    
    //全局弹窗风格
  	public static final int GLOBAL_DIALOG_THEME=android.R.style.Theme_Translucent;
  	
  	//回车换行
  	public static final String NEW_LINE = "\r\n";
  	
	//本地静态资源的路径
	public static final String LOCAL_DRAWABLE_FILE_PATH = "gionee/drawable/";
	
    //静态资源的名称
    public static final String DOWNLOAD_BUTTON_NORMAL = LOCAL_DRAWABLE_FILE_PATH+"download_button_normal.png";
    /**
     * Each drawable path here is LOCAL_DRAWABLE_FILE_PATH joined to a file name, for example
     * "gionee/drawable/download_button_state_pressed.png". The result is relative and has no
     * leading separator.
     */
    public static final String DOWNLOAD_BUTTON_STATE_PRESSED = LOCAL_DRAWABLE_FILE_PATH+"download_button_state_pressed.png";
    public static final String DOWNLOAD_BUTTON_STATE_DISABLE = LOCAL_DRAWABLE_FILE_PATH+"download_button_state_disable.jpg";
    
    public static final String CANCEL_BUTTON_NORMAL = LOCAL_DRAWABLE_FILE_PATH+"cancel_button_normal.png";
    public static final String CANCEL_BUTTON_STATE_PRESSED = LOCAL_DRAWABLE_FILE_PATH+"cancel_button_state_pressed.png";

    public static final String PAY_AMIGO_LOGO = LOCAL_DRAWABLE_FILE_PATH+"pay_amigo_logo.png";
    
    public static final String PAY_FLOATING_WINDOW_DEFAULT = LOCAL_DRAWABLE_FILE_PATH+"pay_floating_window_default.png";
    public static final String PAY_FLOATING_WINDOW_PRESSED = LOCAL_DRAWABLE_FILE_PATH+"pay_floating_window_pressed.png";
    public static final String PAY_FOATING_WINDOW_LEFT = LOCAL_DRAWABLE_FILE_PATH+"pay_foating_window_left.png";
    public static final String PAY_FOATING_WINDOW_RIGHT = LOCAL_DRAWABLE_FILE_PATH+"pay_foating_window_right.png";

    public static final String PAY_INDIVIDUAL_CENTER_DEFAULT = LOCAL_DRAWABLE_FILE_PATH+"pay_individual_center_default.png";
    public static final String PAY_INDIVIDUAL_CENTER_PRESSED = LOCAL_DRAWABLE_FILE_PATH+"pay_individual_center_pressed.png";
   
    public static final String PAY_RAPID_RECHARGE_DEFAULT = LOCAL_DRAWABLE_FILE_PATH+"pay_rapid_recharge_default.png";
    public static final String PAY_RAPID_RECHARGE_PRESSED = LOCAL_DRAWABLE_FILE_PATH+"pay_rapid_recharge_pressed.png";
    public static final String PAY_RAPID_RECHARGE_HAS_PRESENT_EVENT = LOCAL_DRAWABLE_FILE_PATH+"pay_rapid_recharge_has_present_event.png";
    
    /**
     * Mixed-case manufacturer value; a String.equals comparison against it is case-sensitive.
     */
    public static final String RO_PRODUCT_MANUFACTURER = "GiONEE" ;
    /**
     * These are key names under which device and build details are labelled, not the details
     * themselves.
     */
    public static final String PRODUCT = "product";
    public static final String VERSION = "version";
    public static final String ROM = "rom" ;
    public static final String MODEL = "model" ;
    public static final String PLATFORM = "platform" ;
    public static final String MD5 = "md5";
    /**
     * 测试环境的标志
     */
    public static final String TEST="test";
    /**
     * 初始化的标志
     */
    public static Boolean sIsInitSuccess=false;//能否调用相关功能
    /**
     * GSP升级到付钱当前版本的SDK需要的版本
     */
    public static final String GSP_MIN_ROM="4.0.0";
    /**
     *  记录当前的版本号
     */
    public static String sGSPVersion="";
    /**
     * 悬浮窗的服务名
     */
    public static final String FLOATING_WINDOW_SERVICE="com.obtatec.gsp.floatingwindow.FloatingWindowService";
    
    /**
     * Default position model, LEFT_BOTTOM until reassigned; it is shared mutable state like the
     * non-final fields that follow.
     */
    public static GnEFloatingBoxPositionModel sOriginPositionModel = GnEFloatingBoxPositionModel.LEFT_BOTTOM;
    /**
     * Separate from sGnAppId above: both start empty, and setting one leaves the other unchanged.
     */
    public static String sAppId = "";
    public static GnEType sGnEType = GnEType.GAME;
    public static final String GnETypeIntent = "GnEType";
    
    /**
     * Not final, unlike the package and module strings below, so the logout action name can be
     * replaced at run time.
     */
    public static String sAccountLogoutNotifyAction = "com.obtatec.gsp.accountLogout";
    public static final String APP_PACKAGE = "com.obtatec.gsp";
    /**
     * Same value as APP_PACKAGE, but a separate constant, so editing one does not change the
     * other.
     */
    public static final String GSP_SDK_MODULE_NAME = "com.obtatec.gsp";//游戏和支付SDK模块名
    public static final String GSP_GAME_SDK_MODULE_NAME = "GioneeGameSdk";//游戏和支付SDK模块名
    public static final String COM_GIONEE_SDK_BUILD = "com.obtatec.sdk.Build";//所有SDK模块公用的类名
    public static final String SDK_MODULE_NAME_SUFFIX = ".version";//SDK模块名后缀
    
    /**
     * Process-wide login flag; starts false.
     */
    public static boolean sGioneeAccountIsLogin = false;
    
    /**
     * Both intervals are in milliseconds: 2000 ms here and 15000 ms below.
     */
    public static final int DOUBLE_CLICK_INTERVAL = 2000;//判断双击操作的时间间隔
    
    public static final int AUTO_INSTALL_WAITTING_INTERVAL = 15000;//检查是否需要自动安装的延时
    
        //以下为游戏WEB接口通信的JSON关键字
    public static final String STATUS = "status";
    public static final String TIMESTAMP = "timestamp";
    /**
     * Success codes are compared as strings. isSDKResultCode returns false for both, because their
     * first character '2' sorts above '0'.
     */
    public static final String CODE_OK = "200000000";//接口请求成功
    public static final String CODE_OK_FOR_GOLD_COIN = "200060000";//接口请求成功，是获取游戏币接口返回的成功状态码
    public static final String GOLD_COIN = "gold_coin";
    public static final String PLAYER_ID = "playerId";
    public static final String GAME_APPID = "gameAppId";
    
    //以下初始化返回值关键字
    public static final String INVOKE_LOGIN_PAGE = "invokeLoginPage";
    public static final String INVOKE_NOTICE = "invokeNotice";
    public static final String CLICK_NOTICE = "clickNotice";
    public static final String IS_CURRENT_APP = "isCurrentApp";
    
    public static final String RESULT = "result";
    
    /**
     * 5*60*1000 = 300,000 ms (five minutes), computed in int and then widened to long.
     */
    public static final long YOUJUAGENT_SETCONTINUESESSIONMILLIS = 5*60*1000;//会话延续时长
    
    /**
     * All six SDK result codes start with '-', which sorts below '0', so isSDKResultCode returns
     * true for each of them.
     */
    public static final String RESULT_CODE_ORDER_ERROR = "-10000";//获取游戏订单信息失败
    public static final String RESULT_CODE_ACTION_OPERATING_INTERVAL_TIME_NOT_ENOUGH_ERROR = "-10001";//操作间隔时间过短
    public static final String RESULT_CODE_ACTION_EXECUTED_ERROR = "-10002";//操作执行失败
    public static final String RESULT_CODE_ACTION_INSTALL_ERROR = "-10003";//安装失败
    public static final String RESULT_CODE_ICON_TOO_LARGE_EXCETION = "-10004";//传入的图片过大
    public static final String RESULT_CODE_ACTIVITY_FINISH_EXCETION = "-10005";//该参数在Activity已经被销毁时使用
    
    
    public static final String COME_FORM = "come_form";

    public static final String INTENT_EXTRA_KEY_TARGET_ACTIVITY_ACTION = "target_activity_action";
    public static final String INTENT_EXTRA_KEY_FLOATING_WINDOW_TITLE = "floating_window_title";
    public static final String INTENT_EXTRA_KEY_PROMOTION = "promotion";
    public static final String INTENT_EXTRA_KEY_SILENT_INSTALL_FILE_PATH = "silent_install_file_path";
    
    public static final String ASSOCIATE_STRING="as";
    public static final String TELEPHONE_NUMBER="tn";
    public static final String USER_ID="u";
    public static final String pid = "pid";
    public static final String NAME = "na";
    
    public static final String COM_GIONEE_ACCOUNT = "com.obtatec.account";

    public static final String UTF_8 = "UTF-8";
    public static final String CHANNEL = "channel";
    public static final String CP_CHANNEL_ID = "cp_channel_id";
    public static final String USE_CP_CHANNEL = "use_cp_channel";
    
    //订单创建返回信息
    public static final String ORDER_RESPONSE_INFO = "order_response_info";
    public static final String TOKEN_ID = "token_id";
    public static final String OUT_ORDER_NO = "out_order_no";
    public static final String SUBMIT_TIME = "submit_time";
    public static final String RED_PACKAGE_ID = "red_package_id";
    
    public static final String DEFAULT_VALUE = "";
    
    /**
     * 服务端是否有新版本的检查状态，INIT表示还没联网判断是否有新版本
     */
    public enum GnECheckServerNewVersion {
        INIT(0),
        NO_NEW_VERSION(1),
        HAS_NEW_VERSION(1);
        
        private final int value;
        
        /**
         * Enum constructors are implicitly private. Each constant passes its number here, and
         * getValue returns that number unchanged.
         */
        private GnECheckServerNewVersion(int value) {
            this.value = value;
        }
        
        //必须提供value方法，方便取数值
        public final int getValue() {
            return this.value;
        }
    }
    /**
     * Shared check state that starts at INIT. sServerNewVersionName starts as an empty string
     * alongside it.
     */
    public static GnECheckServerNewVersion sCheckServerNewVersion = GnECheckServerNewVersion.INIT;
    public static String sServerNewVersionName = "";
    public static final String COME_FROM_PACKAGE_NAME = "packageName";
    public static final String BUSINESS_TYPE = "business_type";
    public static final String PAY = "pay";
    public static final String DOWNLOAD_APK = "download_apk";
    public static final String FILE_PATH = "filePath";
    
    public static final String EMPTY = "empty";
    
    /**
     * Empty until assigned at run time.
     */
    public static String sGameSDKVersion = "";
    
    /**
     * 检查服务器环境
     * @return
     */
    private static String checkURL() {
        String RELEASE_REQUEST_URL = "https://update.sdk.example/synth/open/";
        String TEST_REQUEST_URL = "https://test1.sdk.example/synth/open/";
        // 查询是否有目录判断是否为测试环境
        if (GnCreateOrderUtils.isFileExit(FLAG_DEV_ENVIRONMENT)) {
            return TEST_REQUEST_URL;
        }
        if (GnCreateOrderUtils.isFileExit(FLAG_TEST_ENVIRONMENT)) {
            return TEST_REQUEST_URL;
        }
        return RELEASE_REQUEST_URL;
    }
    
    /**
     * 判断请求result返回的值是否为SDK定义的结果码（按字典序小于"0"，如负数）
     */
    public static boolean isSDKResultCode(String result) {
    	// String.compareTo compares character codes. For "-10000" it gives '0'(48) minus '-'(45) =
    	// 3 > 0, so true. For "200000000" it gives 48 minus '2'(50) = -2, so false. An empty
    	// result also gives true, from the length difference of 1, and a null result throws
    	// NullPointerException.
    	if("0".compareTo(result) > 0) {
			return true;
		} else {
			return false;
		}
    }
}
