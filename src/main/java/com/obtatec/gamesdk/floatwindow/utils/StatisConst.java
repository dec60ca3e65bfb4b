/*
 * Translates label text, mostly Chinese, into short English ID strings through a fixed lookup
 * table. Public TAG_ and MODULE_ constants give callers the label text and ID_ constants give the
 * IDs; the static block fills a HashMap pairing each label with its ID when the class is
 * initialized. getIdByTag translates one label, and getIdMapByTagMap translates both the keys and
 * the values of a parameter map. Both return text that has no entry unchanged. After
 * initialization the table is only read, so callers need no particular call order.
 */
package com.obtatec.gamesdk.floatwindow.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members: string constants, one lookup map and two static lookup methods. A
 * label and an ID are linked only by a put in fillTagDictionary. A new TAG_ constant therefore
 * translates only once it is added there; until then it is returned as written.
 */
public class StatisConst {

    // 统计的事件ID通用标题
    public static final String PACKAGE_NAME = "GameAPP";

    // 活动场景ID统计标题
    public static final String FLOAT = "float";
    public static final String NOTICE = "notice";

    // 插件模块增加的ID
    public static final String TIME_STAMP = "timeStamp";
    /**
     * JAR_VERSION and JAR_TYPE have no dictionary entry, so getIdByTag returns them as they are.
     */
    public static final String JAR_VERSION = "jarVersion";
    public static final String JAR_TYPE = "jarType";
    public static final String SUPERVISE_DIALOG = "superviseDialog";
    /**
     * The text equals TAG_PLUGIN_INIT. Lookups compare strings by content, so this module name
     * also translates to "pluginInit" through that tag's entry.
     */
    public static final String MODULE_PLUGIN_INIT = "插件初始化";
    public static final String REAL_NAME_DIALOG = "realNameDialog";
    public static final String INSTALL_PLUGIN = "installPlugin";
    /**
     * The text equals TAG_PAY_INIT, so getIdByTag turns this module name into "payInit" as well.
     */
    public static final String MODULE_PAY_INIT = "金立钱包初始化";
    public static final String ACCOUNT = "account";
    /**
     * The punctuation constants from ARROW to SEMICOLON have no dictionary entry and always pass
     * through lookups unchanged.
     */
    public static final String ARROW = "->";
    public static final String LEFT_BRACKET = "(";
    public static final String RIGHT_BRACKET = ")";
    public static final String COLON = ":";
    public static final String SEMICOLON = ";";

    /**
     * 实名认证
     */
    public static final String SOURCE = "source";
    /**
     * REALNAME_TIPS and REAL_NAME_COMMIT are ASCII and not keys, so they come back unchanged. The
     * two TAG_ labels beside them are keys.
     */
    public static final String REALNAME_TIPS = "realnameTips";
    /**
     * This maps to ID_VISIT_REAL_NAME and the next tag maps to ID_CLICK_SUBMIT_REAL_NAME. Both IDs
     * are declared in the later real-name section. Referring to them from fillTagDictionary is
     * legal because they are compile-time constants.
     */
    public static final String TAG_VISIT_REAL_NAME = "访问实名认证页面";
    public static final String REAL_NAME_COMMIT = "realnameCommit";
    public static final String TAG_CLICK_SUBMIT_REAL_NAME = "点击提交实名认证信息";

    /**
     * 日志开始
     */
    // 模块
    public static final String MODULE_NOTICE = "公告";
    public static final String MODULE_FLOAT = "悬浮窗";
    public static final String MODULE_ACTIVATION_CODE = "激活码";
    public static final String MODULE_WEALFARE_GUIDE = "福利指引";
    public static final String MODULE_WEALFARE = "福利";
    public static final String TAG_ERROR_CODE = "错误码";

    // 福利
    public static final String TAG_CLICK_WEALFARE_GIFT = "点击福利礼包";
    public static final String TAG_CLICK_WEALFARE_EVENT = "点击福利活动";
    public static final String TAG_CLOSE_GIFT_LIST = "关闭福利礼包";
    public static final String TAG_SHOW_GRAB_GAME_TICKET_LIST = "进入抢游戏券列表";
    public static final String TAG_CLICK_BACK_GRAB_GAME_TICKET_LIST = "从抢游戏券列表返回";
    public static final String TAG_CLOSE_GRAB_GAME_TICKET_LIST = "关闭抢游戏券列表";
    public static final String TAG_GRAB_GAME_TICKET_SUCCESS = "抢游戏券成功";
    public static final String TAG_RETRY_GRAB_GAME_TICKET = "重试抢游戏券";
    public static final String TAG_CLICK_GRAB_GAME_TICKET = "抢游戏券";
    public static final String TAG_VISIT_FORUM_HOME = "访问论坛主页";
    public static final String TAG_VISIT_FORUM_FID = "访问单游戏论坛";
    public static final String TAG_CLICK_WEALFARE_GAME_TICKET = "点击福利游戏券";
    public static final String TAG_CLOSE_WEALFARE = "关闭福利";

    // 悬浮图标
    public static final String TAG_HIDE_FLOAT_WINDOW = "隐藏悬浮图标";
    public static final String TAG_SHOW_SHACK_DIALOG = "显示摇一摇动画";
    public static final String TAG_CLOSE_SHACK_DIALOG = "关闭摇一摇动画";
    public static final String TAG_SHOW_FLOAT_BY_SHACK = "通过摇一摇显示悬浮窗";

    // 福利指引
    public static final String TAG_WEALFARE_GUIDE = "访问福利指引";
    public static final String TAG_CLOSE_WEALFARE_GUIDE = "关闭福利指引";
    public static final String TAG_EXPEND_WEALFARE_GUIDE_ITEM = "展开福利指引";
    public static final String TAG_WEALFARE_GUIDE_DETAIL = "福利指引详情";

    /**
     * Private IDs can only be reached by looking up their tag. No ID string is also a key, so
     * passing an ID to getIdByTag returns that same ID; translating twice gives the same result as
     * translating once.
     */
    private static final String ID_VISIT_FORUM_HOME = "visitForumHome";
    private static final String ID_VISIT_FORUM_FID = "visitForumFid";

    private static final String ID_CLOSE_GIFT_LIST = "closeWealfareGift";
    private static final String ID_SHOW_GRAB_GAME_TICKET_LIST = "showGrabGameTicketList";
    private static final String ID_CLICK_BACK_GRAB_GAME_TICKET_LIST = "clickBackGrabGameTicketList";
    private static final String ID_CLOSE_GRAB_GAME_TICKET_LIST = "closeGrabGameTicketList";
    private static final String ID_GRAB_GAME_TICKET_SUCCESS = "grabGameTicketSuc";
    private static final String ID_RETRY_GRAB_GAME_TICKET = "retryGrabGameTicket";
    private static final String ID_CLICK_GRAB_GAME_TICKET = "grabGameTicket";
    private static final String ID_CLICK_WEALFARE_GIFT = "clickWealfareGift";
    private static final String ID_CLICK_WEALFARE_EVENT = "clickWealfareEvent";
    private static final String ID_CLICK_WEALFARE_GAME_TICKET = "clickWealfareGameTicket";
    /**
     * These welfare IDs are public, so a caller can use them directly instead of translating
     * TAG_CLOSE_WEALFARE and the guide tags.
     */
    public static final String ID_CLOSE_WEALFARE = "closeWealfare";
    public static final String ID_WEALFARE_GUIDE = "showWealfareGuide";
    public static final String ID_CLOSE_WEALFARE_GUIDE = "closeWealfareGuide";
    public static final String ID_EXPEND_WEALFARE_GUIDE_ITEM = "expandWealfareGuideItem";
    public static final String ID_WEALFARE_GUIDE_DETAIL = "showWealfareDetail";

    /**
     * IDs for the float-icon tags above. TAG_HIDE_FLOAT_WINDOW is put twice in fillTagDictionary
     * with the same ID, so it still has a single entry.
     */
    private static final String ID_HIDE_FLOAT_WINDOW = "hideFloatWindow";
    private static final String ID_SHOW_SHACK_DIALOG = "showShackDialog";
    private static final String ID_CLOSE_SHACK_DIALOG = "closeShackDialog";
    private static final String ID_SHOW_FLOAT_BY_SHACK = "showFloatByShack";



    /**
     * 公告
     */
    //Dialog
    public static final String TAG_CLICK_CLOSE = "点击关闭";
    public static final String TAG_CLICK_NO_MORE_SHOW = "点击不再显示";
    public static final String TAG_CLICK_ALL_ACTIVITY = "点击全部活动";
    //Float
    public static final String TAG_POP_NOTICE = "弹出公告框";
    public static final String TAG_CLICK_FLOAT = "点击悬浮窗";
    public static final String TAG_CLICK_POPUP_BUTTON = "点击弹出框按钮";

    private static final String ID_CLICK_CLOSE = "clickClose";
    private static final String ID_CLICK_NO_MORE_SHOW = "clickNoMoreShow";
    private static final String ID_CLICK_ALL_ACTIVITY = "clickAllActivity";
    private static final String ID_POP_NOTICE = "showNotice";
    private static final String ID_CLICK_FLOAT = "clickFloat";
    private static final String ID_CLICK_POPUP_BUTTON = "clickPopupButton";

    /**
     * 悬浮窗
     */
    public static final String TAG_FLOAT_STATE = "悬浮窗状态";
    public static final String TAG_EXPAND = "展开";
    public static final String TAG_EXTRACT = "收起";

    public static final String TAG_MY_CENTER = "个人中心";
    /**
     * There is no ID_EVENT constant; this tag is paired with ID_ACTIVITY, so it translates to that
     * string as spelled there.
     */
    public static final String TAG_EVENT = "活动";
    public static final String TAG_GIFT = "礼包";
    public static final String TAG_STRATEGY = "攻略";
    public static final String TAG_HELP = "帮助";
    public static final String TAG_BTN_FLAG = "按钮标记";
    /**
     * The text equals MODULE_LOTTERY. Both the tag and the module name therefore translate to
     * "lotteryDraw".
     */
    public static final String TAG_LOTTERY_DRAW = "抽奖";
    /**
     * TAG_STATUS is a key whose value is TAG_STATUS_SUCCESS or TAG_STATUS_FAIL. {TAG_STATUS:
     * TAG_STATUS_FAIL} becomes {"status": "fail"}.
     */
    public static final String TAG_STATUS = "状态";
    public static final String TAG_STATUS_SUCCESS = "成功";
    public static final String TAG_STATUS_FAIL = "失败";

    private static final String ID_FLOAT_STATE = "floatState";
    private static final String ID_EXPAND = "expand";
    private static final String ID_EXTRACT = "extract";
    private static final String ID_MY_CENTER = "myCenter";
    private static final String ID_ACTIVITY = "activty";
    private static final String ID_GIFT = "gift";
    private static final String ID_STRATEGY = "strategy";
    private static final String ID_HELP = "help";
    private static final String ID_BTN_FLAG = "buttonTag";
    private static final String ID_LOTTERY_DRAW = "lotteryDraw";
    private static final String ID_STATUS_SUCCESS = "success";
    private static final String ID_STATUS_FAIL = "fail";
    /**
     * Public, unlike the other IDs in this group, so callers can use the "status" key without a
     * lookup.
     */
    public static final String ID_STATUS = "status";

    /**
     * 激活码
     */
    public static final String TAG_VISIT_RECEIVE_CODE_PAGE = "立即领取界面";
    public static final String TAG_CLICK_RECEIVE_CODE_BTN = "点击立即领取按钮";
    public static final String TAG_VIP_NOT_ENOUGH_TIP = "VIP等级不足提示";
    public static final String TAG_CODE_NOT_ENOUGH_TIP = "库存不足提示";
    public static final String TAG_RECEIVE_SUCCESS_TIP = "领取成功提示";
    public static final String TAG_CLICK_COPY_CODE_BTN = "点击复制激活码按钮";

    private static final String ID_VISIT_RECEIVE_CODE_PAGE = "visitReceiveCodePage";
    private static final String ID_CLICK_RECEIVE_CODE_BTN = "clickReceiveCodeBtn";
    private static final String ID_VIP_NOT_ENOUGH_TIP = "vipNotEnoughTip";
    private static final String ID_CODE_NOT_ENOUGH_TIP = "codeNotEnoughTip";
    private static final String ID_RECEIVE_SUCCESS_TIP = "receiveSuccessTip";
    private static final String ID_CLICK_COPY_CODE_BTN = "clickCopyCodeBtn";

    /**
     * 实名认证
     */
    public static final String ID_CLICK_SUBMIT_REAL_NAME = "clickSubmitRealName";
    public static final String ID_VISIT_REAL_NAME = "visitRealName";

    /**
     * 抽奖
     */
    public static final String MODULE_LOTTERY = "抽奖";
    public static final String TAG_ON_GET_GAME_LOTTERY = "当前游戏有倒计时抽奖活动";
    public static final String TAG_ON_GET_LOTTERY_CHANCE = "获取到抽奖机会";
    public static final String TAG_NOT_GET_LOTTERY_CHANCE = "没有获取到抽奖机会";

    private static final String ID_ON_GET_GAME_LOTTERY = "onGetLotteryInfo";
    private static final String ID_ON_GET_LOTTERY_CHANCE = "onGetLotteryChance";
    private static final String ID_NOT_GET_LOTTERY_CHANCE = "notGetLotteryChance";

    /**
     * 支付
     */
    public static final String MODULE_PAY = "支付";
    public static final String TAG_PAY = "支付";

    private static final String ID_PAY = "pay";

    /**
     * 登录
     */
    public static final String MODULE_LOGIN = "登录";
    public static final String TAG_LOGIN = "登录";
    public static final String TAG_LOGIN_ACCOUNT_SUCCESS = "登录帐号成功";
    public static final String TAG_LOGIN_ACCOUNT_FAILED = "登录帐号失败";
    public static final String TAG_LOGIN_LORVOTRA = "登录游戏大厅";
    public static final String TAG_LOGIN_LORVOTRA_SUCCESS = "登录游戏大厅成功";

    private static final String ID_LOGIN = "login";
    private static final String ID_LOGIN_ACCOUNT_SUCCESS = "loginAccountSuccess";
    private static final String ID_LOGIN_ACCOUNT_FAILED = "loginAccountFailed";
    private static final String ID_LOGIN_LORVOTRA = "loginLorvoTra";
    private static final String ID_LOGIN_LORVOTRA_SUCCESS = "loginLorvoTraSuccess";

    /**
     * 下载
     */
    public static final String MODULE_DOWNLOAD = "下载";
    public static final String TAG_DOWNLOAD_LORVOTRA = "下载游戏大厅";
    public static final String TAG_CANCEL_DOWNLOAD_GAMEAHALL = "取消下载游戏大厅";
    public static final String TAG_UPDATE_GAME = "更新游戏";
    public static final String TAG_CANCEL_UPDATE_GAME = "取消更新游戏";

    private static final String ID_DOWNLOAD_LORVOTRA = "downloadLorvoTra";
    private static final String ID_CANCEL_DOWNLOAD_GAMEAHALL = "cancelDownloadLorvoTra";
    private static final String ID_UPDATE_GAME = "updateGame";
    private static final String ID_CANCEL_UPDATE_GAME = "cancelUpdateGame";

    /**
     * 退出
     */
    public static final String MODULE_QUIT_GAME = "退出";
    public static final String TAG_SHOW_QUIT_DIALOG = "显示退出游戏对话框";
    public static final String TAG_QUIT_GAME = "退出游戏";
    public static final String TAG_CANCE_QUIT_GAME = "取消退出游戏";
    public static final String TAG_GO_LORVOTRA = "跳转游戏大厅";
    public static final String TAG_GO_H5_LORVOTRA = "跳转游戏大厅H5";
    public static final String TAG_GO_LORVOTRA_DETAIL = "跳转游戏大厅游戏详情";
    public static final String TAG_GO_LORVOTRA_EVENT = "跳转游戏大厅活动详情";
    public static final String TAG_CONTINUE_PLAY_GAME = "继续游戏";
    /**
     * TAG_GAME_ID and TAG_EVENT_ID are meant as keys with free values. {TAG_GAME_ID: "123"}
     * becomes {"gameId": "123"}, because "123" is not a key and is kept.
     */
    public static final String TAG_GAME_ID = "游戏ID";
    public static final String TAG_EVENT_ID = "活动ID";

    private static final String ID_SHOW_QUIT_DIALOG = "showQuitDialog";
    private static final String ID_QUIT_GAME = "quitGame";
    private static final String ID_CANCEL_QUIT_GAME = "cancelQuitGame";
    private static final String ID_GO_LORVOTRA = "goLorvoTra";
    private static final String ID_GO_H5_LORVOTRA = "goGameHallH5";
    private static final String ID_GO_LORVOTRA_DETAIL = "goLorvoTraDetail";
    private static final String ID_GO_LORVOTRA_EVENT = "goLorvoTraEvent";
    private static final String ID_CONTINUE_PLAY_GAME = "continuePlayGame";
    private static final String ID_GAME_ID = "gameId";
    private static final String ID_EVENT_ID = "eventId";

    /**
     * 版本升级
     */
    // 普通升级
    public static final String TAG_DO_NOT_UPDATE_VERSION_ON_NORMAL_UPGRADE = "普通升级下点击暂不更新";
    public static final String TAG_UPDATE_VERSION_ON_NORMAL_UPGRADE = "普通升级下点击立即更新";
    // 强制升级
    public static final String TAG_CLICK_CLOSE_ON_FORCE_UPGRADE = "强制更新下点击关闭";
    public static final String TAG_UPDATE_VERSION_ON_FORCE_UPGRADE = "强制更新下点击立即更新";
    // 下载相关操作
    public static final String TAG_CLICK_RETRY = "点击重试";
    public static final String TAG_CLICK_PAUSE = "点击暂停";
    public static final String TAG_CLICK_INSTALL = "点击立即安装";
    public static final String TAG_CONTINUE_UPDATE_ON_MOBILE_NET = "在数据链接下继续更新";
    public static final String TAG_QUIT_UPDATE_ON_MOBILE_NET = "在数据链接下返回更新";
    public static final String TAG_QUIT_UPDATE_ON_DOWNLOADING = "在更新中点击退出更新";
    public static final String TAG_QUIT_UPDATE_ON_QUIT_DIALOG = "退出更新框中退出更新";
    public static final String TAG_UPDATE_ON_QUIT_DIALOG = "退出更新框中继续更新";

    private static final String ID_DO_NOT_UPDATE_VERSION_ON_NORMAL_UPGRADE = "notUpdateOnNormalUpgrade";
    private static final String ID_UPDATE_VERSION_ON_NORMAL_UPGRADE = "updateOnNormalUpgrade";
    private static final String ID_CLICK_CLOSE_ON_FORCE_UPGRADE = "clickCloseOnForceUpgrade";
    private static final String ID_UPDATE_VERSION_ON_FORCE_UPGRADE = "updateOnForceUpgrade";
    private static final String ID_CLICK_RETRY_DOWNLOAD = "clickRetryDownload";
    private static final String ID_CLICK_PAUSE_DOWNLOAD = "clickPauseDownload";
    private static final String ID_CLICK_INSTALL = "clickInstall";
    private static final String ID_CONTINUE_UPDATE_ON_MOBILE_NET = "continueUpdateOnMobileNet";
    private static final String ID_QUIT_UPDATE_ON_MOBILE_NET = "quitUpdateOnMobileNet";
    private static final String ID_QUIT_UPDATE_ON_DOWNLOADING = "quitUpdateOnDownloading";
    private static final String ID_QUIT_UPDATE_ON_QUIT_DIALOG = "quitUpdateOnQuitDialog";
    private static final String ID_UPDATE_ON_QUIT_DIALOG = "updateOnQuitDialog";

    /**
     * 游戏中心
     */
    public static final String TAG_MINE = "点击我的";
    public static final String TAG_WELFARE = "点击福利";
    public static final String TAG_FORUM = "点击论坛";

    private static final String ID_MINE = "clickMine";
    private static final String ID_WELFARE = "clickWelfare";
    private static final String ID_FORUM = "clickForum";


    /**
     * 插件初始化
     */
    public static final String TAG_PLUGIN_INIT = "插件初始化";

    private static final String ID_PLUGIN_INIT = "pluginInit";

    /**
     * 显示家长监护弹窗
     */
    public static final String TAG_SHOW_SUPERVISE_DIALOG = "显示家长监护弹窗";

    private static final String ID_SHOW_SUPERVISE_DIALOG = "showSuperviseDialog";

    /**
     * 安装插件
     */
    public static final String TAG_SILENT_INSTALL_FAILED = "静默安装插件失败";
    public static final String TAG_SILENT_INSTALL_SUCCESS = "静默安装插件成功";
    public static final String TAG_MANUAL_INSTALL_FAILED = "手动安装插件失败";
    public static final String TAG_MANUAL_INSTALL_SUCCESS = "手动安装插件成功";
    /**
     * No ID constant or dictionary entry exists for TAG_MANUAL_INSTALL_CANCAL, so lookups return
     * its Chinese text.
     */
    public static final String TAG_MANUAL_INSTALL_CANCAL = "手动安装插件取消";

    private static final String ID_SILENT_INSTALL_FAILED = "silentInstallFailed";
    private static final String ID_SILENT_INSTALL_SUCCESS = "silentInstallSuccess";
    private static final String ID_MANUAL_INSTALL_FAILED = "manualInstallFailed";
    private static final String ID_MANUAL_INSTALL_SUCCESS = "manualInstallSuccess";

    /**
     * 钱包初始化
     */
    public static final String TAG_PAY_INIT = "金立钱包初始化";
    public static final String TAG_VISIT_SILENT_INSTALL_PAY = "访问静默安装页面";
    public static final String TAG_VISIT_MANUAL_INSTALL_PAY = "访问手动安装金立钱包页面";
    public static final String TAG_INSTALL_PAY_NOW = "点击立即安装金立钱包";
    /**
     * Used as a key whose value is free text. The key becomes "reason" and the value is kept
     * unless it happens to equal a tag.
     */
    public static final String TAG_REASON = "原因";

    private static final String ID_PAY_INIT = "payInit";
    private static final String ID_VISIT_SILENT_INSTALL_PAY = "visitSilentInstallPay";
    private static final String ID_VISIT_MANUAL_INSTALL_PAY = "visitManualInstallPay";
    private static final String ID_INSTALL_PAY_NOW = "installPayNow";
    private static final String ID_REASON = "reason";

    /**
     * 用户处于活动状态
     */
    public static final String TAG_USER_ACTIVE = "用户处于活动状态";

    /**
     * The last ID declared. Its pairing is the final put in fillTagDictionary.
     */
    private static final String ID_USER_ACTIVE = "userActive";

    /**
     * 普通名称——统计ID字典表
     */
    private static Map<String, String> sTagIdDictionary = new HashMap<String, String>();

    static {
        // Static initializers run in text order, so the map field must stay declared above this
        // block. If the block ran first, fillTagDictionary would find a null map and class
        // initialization would fail. Because the JVM finishes initializing the class before any
        // thread uses it, every thread sees the filled map.
        fillTagDictionary();
    }

    /**
     * Runs once, from the static block only. Keys are compared with equals, so constants with
     * equal text share an entry. A later put with an existing key replaces that key's ID. All
     * stored IDs are non-null and non-empty.
     */
    private static void fillTagDictionary() {
        sTagIdDictionary.put(TAG_SHOW_GRAB_GAME_TICKET_LIST, ID_SHOW_GRAB_GAME_TICKET_LIST);
        sTagIdDictionary.put(TAG_VISIT_FORUM_FID, ID_VISIT_FORUM_FID);
        sTagIdDictionary.put(TAG_VISIT_FORUM_HOME, ID_VISIT_FORUM_HOME);
        sTagIdDictionary.put(TAG_CLOSE_GIFT_LIST, ID_CLOSE_GIFT_LIST);
        sTagIdDictionary.put(TAG_CLICK_BACK_GRAB_GAME_TICKET_LIST,
                ID_CLICK_BACK_GRAB_GAME_TICKET_LIST);
        sTagIdDictionary.put(TAG_CLOSE_GRAB_GAME_TICKET_LIST, ID_CLOSE_GRAB_GAME_TICKET_LIST);
        sTagIdDictionary.put(TAG_GRAB_GAME_TICKET_SUCCESS, ID_GRAB_GAME_TICKET_SUCCESS);
        sTagIdDictionary.put(TAG_RETRY_GRAB_GAME_TICKET, ID_RETRY_GRAB_GAME_TICKET);
        sTagIdDictionary.put(TAG_CLICK_GRAB_GAME_TICKET, ID_CLICK_GRAB_GAME_TICKET);
        sTagIdDictionary.put(TAG_CLICK_WEALFARE_EVENT, ID_CLICK_WEALFARE_EVENT);
        sTagIdDictionary.put(TAG_CLICK_WEALFARE_GIFT, ID_CLICK_WEALFARE_GIFT);
        sTagIdDictionary.put(TAG_CLICK_WEALFARE_GAME_TICKET, ID_CLICK_WEALFARE_GAME_TICKET);
        sTagIdDictionary.put(TAG_CLOSE_WEALFARE, ID_CLOSE_WEALFARE);

        // Float-icon and shake-dialog pairs. The repeated TAG_HIDE_FLOAT_WINDOW put stores the
        // same ID again, so the map does not change.
        sTagIdDictionary.put(TAG_HIDE_FLOAT_WINDOW, ID_HIDE_FLOAT_WINDOW);
        sTagIdDictionary.put(TAG_SHOW_SHACK_DIALOG, ID_SHOW_SHACK_DIALOG);
        sTagIdDictionary.put(TAG_CLOSE_SHACK_DIALOG, ID_CLOSE_SHACK_DIALOG);
        sTagIdDictionary.put(TAG_SHOW_FLOAT_BY_SHACK, ID_SHOW_FLOAT_BY_SHACK);
        sTagIdDictionary.put(TAG_HIDE_FLOAT_WINDOW, ID_HIDE_FLOAT_WINDOW);

        sTagIdDictionary.put(TAG_WEALFARE_GUIDE, ID_WEALFARE_GUIDE);
        sTagIdDictionary.put(TAG_CLOSE_WEALFARE_GUIDE, ID_CLOSE_WEALFARE_GUIDE);
        sTagIdDictionary.put(TAG_EXPEND_WEALFARE_GUIDE_ITEM, ID_EXPEND_WEALFARE_GUIDE_ITEM);
        sTagIdDictionary.put(TAG_WEALFARE_GUIDE_DETAIL, ID_WEALFARE_GUIDE_DETAIL);

        sTagIdDictionary.put(TAG_CLICK_CLOSE, ID_CLICK_CLOSE);
        sTagIdDictionary.put(TAG_CLICK_NO_MORE_SHOW, ID_CLICK_NO_MORE_SHOW);
        sTagIdDictionary.put(TAG_CLICK_ALL_ACTIVITY, ID_CLICK_ALL_ACTIVITY);
        sTagIdDictionary.put(TAG_POP_NOTICE, ID_POP_NOTICE);
        sTagIdDictionary.put(TAG_CLICK_FLOAT, ID_CLICK_FLOAT);
        sTagIdDictionary.put(TAG_CLICK_POPUP_BUTTON, ID_CLICK_POPUP_BUTTON);

        // Used as a parameter key, with TAG_EXPAND or TAG_EXTRACT as its value.
        sTagIdDictionary.put(TAG_FLOAT_STATE, ID_FLOAT_STATE);

        sTagIdDictionary.put(TAG_EXPAND, ID_EXPAND);
        sTagIdDictionary.put(TAG_EXTRACT, ID_EXTRACT);
        sTagIdDictionary.put(TAG_MY_CENTER, ID_MY_CENTER);
        // TAG_EVENT is the only tag here paired with an ID whose constant name differs
        // (ID_ACTIVITY).
        sTagIdDictionary.put(TAG_EVENT, ID_ACTIVITY);
        sTagIdDictionary.put(TAG_GIFT, ID_GIFT);
        sTagIdDictionary.put(TAG_STRATEGY, ID_STRATEGY);
        sTagIdDictionary.put(TAG_HELP, ID_HELP);
        sTagIdDictionary.put(TAG_BTN_FLAG, ID_BTN_FLAG);
        sTagIdDictionary.put(TAG_VISIT_RECEIVE_CODE_PAGE, ID_VISIT_RECEIVE_CODE_PAGE);
        sTagIdDictionary.put(TAG_CLICK_RECEIVE_CODE_BTN, ID_CLICK_RECEIVE_CODE_BTN);
        sTagIdDictionary.put(TAG_VIP_NOT_ENOUGH_TIP, ID_VIP_NOT_ENOUGH_TIP);
        sTagIdDictionary.put(TAG_CODE_NOT_ENOUGH_TIP, ID_CODE_NOT_ENOUGH_TIP);
        sTagIdDictionary.put(TAG_RECEIVE_SUCCESS_TIP, ID_RECEIVE_SUCCESS_TIP);
        sTagIdDictionary.put(TAG_CLICK_COPY_CODE_BTN, ID_CLICK_COPY_CODE_BTN);
        sTagIdDictionary.put(TAG_LOTTERY_DRAW, ID_LOTTERY_DRAW);
        sTagIdDictionary.put(TAG_CLICK_SUBMIT_REAL_NAME, ID_CLICK_SUBMIT_REAL_NAME);
        sTagIdDictionary.put(TAG_VISIT_REAL_NAME, ID_VISIT_REAL_NAME);

        sTagIdDictionary.put(TAG_ON_GET_GAME_LOTTERY, ID_ON_GET_GAME_LOTTERY);
        sTagIdDictionary.put(TAG_ON_GET_LOTTERY_CHANCE, ID_ON_GET_LOTTERY_CHANCE);
        sTagIdDictionary.put(TAG_NOT_GET_LOTTERY_CHANCE, ID_NOT_GET_LOTTERY_CHANCE);

        // This single entry also translates MODULE_PAY, whose text is the same.
        sTagIdDictionary.put(TAG_PAY, ID_PAY);

        // The TAG_LOGIN entry also covers MODULE_LOGIN.
        sTagIdDictionary.put(TAG_LOGIN, ID_LOGIN);
        sTagIdDictionary.put(TAG_LOGIN_ACCOUNT_SUCCESS, ID_LOGIN_ACCOUNT_SUCCESS);
        sTagIdDictionary.put(TAG_LOGIN_ACCOUNT_FAILED, ID_LOGIN_ACCOUNT_FAILED);
        sTagIdDictionary.put(TAG_LOGIN_LORVOTRA, ID_LOGIN_LORVOTRA);
        sTagIdDictionary.put(TAG_LOGIN_LORVOTRA_SUCCESS, ID_LOGIN_LORVOTRA_SUCCESS);

        sTagIdDictionary.put(TAG_DOWNLOAD_LORVOTRA, ID_DOWNLOAD_LORVOTRA);
        sTagIdDictionary.put(TAG_CANCEL_DOWNLOAD_GAMEAHALL, ID_CANCEL_DOWNLOAD_GAMEAHALL);
        sTagIdDictionary.put(TAG_UPDATE_GAME, ID_UPDATE_GAME);
        sTagIdDictionary.put(TAG_CANCEL_UPDATE_GAME, ID_CANCEL_UPDATE_GAME);

        // These entries translate values as well as keys: the success and fail labels become
        // "success" and "fail" wherever they appear in a parameter map.
        sTagIdDictionary.put(TAG_STATUS_SUCCESS, ID_STATUS_SUCCESS);
        sTagIdDictionary.put(TAG_STATUS_FAIL, ID_STATUS_FAIL);
        sTagIdDictionary.put(TAG_STATUS, ID_STATUS);

        sTagIdDictionary.put(TAG_SHOW_QUIT_DIALOG, ID_SHOW_QUIT_DIALOG);
        sTagIdDictionary.put(TAG_QUIT_GAME, ID_QUIT_GAME);
        sTagIdDictionary.put(TAG_CANCE_QUIT_GAME, ID_CANCEL_QUIT_GAME);
        sTagIdDictionary.put(TAG_GO_LORVOTRA, ID_GO_LORVOTRA);
        sTagIdDictionary.put(TAG_GO_H5_LORVOTRA, ID_GO_H5_LORVOTRA);
        sTagIdDictionary.put(TAG_GO_LORVOTRA_DETAIL, ID_GO_LORVOTRA_DETAIL);
        sTagIdDictionary.put(TAG_GO_LORVOTRA_EVENT, ID_GO_LORVOTRA_EVENT);
        sTagIdDictionary.put(TAG_CONTINUE_PLAY_GAME, ID_CONTINUE_PLAY_GAME);
        // Key-only tags. Their values are usually numbers or IDs that are not keys, so
        // getIdMapByTagMap keeps those values as given.
        sTagIdDictionary.put(TAG_GAME_ID, ID_GAME_ID);
        sTagIdDictionary.put(TAG_EVENT_ID, ID_EVENT_ID);

        sTagIdDictionary.put(TAG_DO_NOT_UPDATE_VERSION_ON_NORMAL_UPGRADE,
                ID_DO_NOT_UPDATE_VERSION_ON_NORMAL_UPGRADE);
        sTagIdDictionary.put(TAG_UPDATE_VERSION_ON_NORMAL_UPGRADE,
                ID_UPDATE_VERSION_ON_NORMAL_UPGRADE);
        sTagIdDictionary.put(TAG_CLICK_CLOSE_ON_FORCE_UPGRADE, ID_CLICK_CLOSE_ON_FORCE_UPGRADE);
        sTagIdDictionary.put(TAG_UPDATE_VERSION_ON_FORCE_UPGRADE, ID_UPDATE_VERSION_ON_FORCE_UPGRADE);
        // Retry and pause get the "Download"-suffixed IDs. A search for the ID text must use those
        // names.
        sTagIdDictionary.put(TAG_CLICK_RETRY, ID_CLICK_RETRY_DOWNLOAD);
        sTagIdDictionary.put(TAG_CLICK_PAUSE, ID_CLICK_PAUSE_DOWNLOAD);
        sTagIdDictionary.put(TAG_CLICK_INSTALL, ID_CLICK_INSTALL);
        sTagIdDictionary.put(TAG_CONTINUE_UPDATE_ON_MOBILE_NET, ID_CONTINUE_UPDATE_ON_MOBILE_NET);
        sTagIdDictionary.put(TAG_QUIT_UPDATE_ON_MOBILE_NET, ID_QUIT_UPDATE_ON_MOBILE_NET);
        sTagIdDictionary.put(TAG_QUIT_UPDATE_ON_DOWNLOADING, ID_QUIT_UPDATE_ON_DOWNLOADING);
        sTagIdDictionary.put(TAG_QUIT_UPDATE_ON_QUIT_DIALOG, ID_QUIT_UPDATE_ON_QUIT_DIALOG);
        sTagIdDictionary.put(TAG_UPDATE_ON_QUIT_DIALOG, ID_UPDATE_ON_QUIT_DIALOG);

        sTagIdDictionary.put(TAG_MINE, ID_MINE);
        sTagIdDictionary.put(TAG_WELFARE, ID_WELFARE);
        sTagIdDictionary.put(TAG_FORUM, ID_FORUM);

        // This entry also translates MODULE_PLUGIN_INIT, which has the same text.
        sTagIdDictionary.put(TAG_PLUGIN_INIT, ID_PLUGIN_INIT);
        sTagIdDictionary.put(TAG_SHOW_SUPERVISE_DIALOG, ID_SHOW_SUPERVISE_DIALOG);
        
        // Four of the five install-plugin tags are paired. TAG_MANUAL_INSTALL_CANCAL is not among
        // them.
        sTagIdDictionary.put(TAG_SILENT_INSTALL_FAILED, ID_SILENT_INSTALL_FAILED);
        sTagIdDictionary.put(TAG_SILENT_INSTALL_SUCCESS, ID_SILENT_INSTALL_SUCCESS);
        sTagIdDictionary.put(TAG_MANUAL_INSTALL_FAILED, ID_MANUAL_INSTALL_FAILED);
        sTagIdDictionary.put(TAG_MANUAL_INSTALL_SUCCESS, ID_MANUAL_INSTALL_SUCCESS);

        // This entry also serves MODULE_PAY_INIT, whose text equals TAG_PAY_INIT.
        sTagIdDictionary.put(TAG_PAY_INIT, ID_PAY_INIT);
        sTagIdDictionary.put(TAG_VISIT_SILENT_INSTALL_PAY, ID_VISIT_SILENT_INSTALL_PAY);
        sTagIdDictionary.put(TAG_VISIT_MANUAL_INSTALL_PAY, ID_VISIT_MANUAL_INSTALL_PAY);
        sTagIdDictionary.put(TAG_INSTALL_PAY_NOW, ID_INSTALL_PAY_NOW);
        // Maps the key label to "reason". The free-text value is translated only if it equals some
        // tag.
        sTagIdDictionary.put(TAG_REASON, ID_REASON);

        // The last pair. A tag added after it must also be added here to translate.
        sTagIdDictionary.put(TAG_USER_ACTIVE, ID_USER_ACTIVE);
    }

    /**
     * 根据Tag获取对应Id
     */
    public static String getIdByTag(String tag) {
        // A null tag gives "", and a tag with no entry is kept as it is, as getIdMapByTagMap does
        // for keys.
        if (tag == null) {
            // An empty string rather than null, so callers can use the result without a null
            // check.
            return "";
        }

        // For a non-null tag the result is never null, because every stored ID is non-null. "点击关闭"
        // (TAG_CLICK_CLOSE) gives "clickClose", while "float" has no entry and comes back as
        // "float".
        return sTagIdDictionary.containsKey(tag) ? sTagIdDictionary.get(tag) : tag;
    }

    /**
     * 根据Tag Map获取对应Id Map
     */
    public static Map<String, Object> getIdMapByTagMap(Map<String, Object> tagMap) {
        // A new map is created on every call and tagMap itself is never modified. The caller
        // always gets a non-null map, even when tagMap is rejected.
        Map<String, Object> idMap = new HashMap<String, Object>();
        // Util.isMapValid decides whether tagMap is translated at all; when it returns false the
        // empty map goes back.
        if (!Util.isMapValid(tagMap)) {
            return idMap;
        }

        // Two source keys can translate to the same ID, such as TAG_STATUS and "status". In that
        // case the entry visited last by tagMap's iteration overwrites the other, so the result
        // can have fewer entries than tagMap.
        for (Map.Entry<String, Object> entry : tagMap.entrySet()) {
            // A key with no entry is kept as it is.
            String idKey = sTagIdDictionary.get(entry.getKey());
            // TextUtils.isEmpty is true for null or a zero-length string. No stored ID is empty,
            // so this test means no entry was found. A null or empty source key is kept as it was.
            if (TextUtils.isEmpty(idKey)) {
                idKey = entry.getKey();
            }
            // Keys are Strings, so a value that is not a String never matches an entry and falls
            // through to the cast below.
            String idValue = sTagIdDictionary.get(entry.getValue());

            if (TextUtils.isEmpty(idValue)) {
                // Values must be Strings or null. A null value stays null, an untranslated String
                // is kept, and any other type reaching this cast throws ClassCastException, which
                // ends the whole call.
                idValue = (String) entry.getValue();
            }

            // Every value stored is a String or null, although the map's value type is Object.
            idMap.put(idKey, idValue);
        }

        // Always idMap, never tagMap. It is empty when tagMap was rejected.
        return idMap;
    }
}
