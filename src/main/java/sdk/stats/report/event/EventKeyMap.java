/*
 * Translates Chinese event labels and parameter names into the English identifiers sent with
 * statistics events, using one static lookup table. The static initializer fills the table once
 * when the class loads. getEventName translates a single action name. translateKeys builds a new
 * map in which each key and each stringified value is looked up in the same table, and any entry
 * that is missing passes through unchanged. getNameMap hands out the table itself, so every caller
 * shares one mutable map.
 */
package sdk.stats.report.event;

import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 事件Event对应的英文名称
 */
public class EventKeyMap {

    /**
     * Keys are the labels callers pass in and values are the English names reported; every lookup
     * in this class reads this one HashMap.
     */
    private static final Map<String, String> nameMap = new HashMap<String, String>();

    /**
     * Returns the live table rather than a copy, so a put or remove made through it changes what
     * getEventName and translateKeys return from then on.
     */
    public static Map<String, String> getNameMap() {
        return nameMap;
    }

    static {
        // Runs once, during class initialization, so the table is full before any static method
        // here can read it.
        initNames();
    }

    /**
     * The static block is its only caller, and the JVM already runs class initialization under a
     * lock, so the synchronized modifier adds no ordering here.
     */
    private synchronized static void initNames() {
        nameMap.put("获取Token成功", "payGetTokenSuccess");
        nameMap.put("获取Token失败", "payGetTokenFailed");
        nameMap.put("错误码", "errorCode");
        nameMap.put("检查升级提示", "checkingUpgradeHint");
        nameMap.put("时长", "duration");
        nameMap.put("点击修改绑定账号", "clickModifyCellphone");
        nameMap.put("取消下载游戏大厅", "cancelDownloadLorvoTra");
        nameMap.put("更新游戏", "updateGame");
        nameMap.put("取消更新游戏", "cancelUpdateGame");
        nameMap.put("普通升级下点击暂不更新", "notUpdateOnNormalUpgrade");
        nameMap.put("普通升级下点击立即更新", "updateOnNormalUpgrade");
        nameMap.put("强制更新下点击关闭", "clickCloseOnForceUpgrade");
        nameMap.put("强制更新下点击立即更新", "updateOnForceUpgrade");
        nameMap.put("点击重试", "clickRetryDownload");
        nameMap.put("点击暂停", "clickPauseDownload");
        nameMap.put("点击立即安装", "clickInstall");
        nameMap.put("在数据链接下继续更新", "continueUpdateOnMobileNet");
        nameMap.put("在数据链接下返回更新", "quitUpdateOnMobileNet");
        nameMap.put("在更新中点击退出更新", "quitUpdateOnDownloading");
        nameMap.put("退出更新框中退出更新", "quitUpdateOnQuitDialog");
        nameMap.put("退出更新框中继续更新", "updateOnQuitDialog");
        nameMap.put("提交状态", "submitStatus");
        nameMap.put("点击提交", "clickSubmit");
        nameMap.put("隐藏悬浮图标", "hideFloatWindow");
        nameMap.put("显示摇一摇动画", "showShackDialog");
        nameMap.put("关闭摇一摇动画", "closeShackDialog");
        nameMap.put("通过摇一摇显示悬浮窗", "showFloatByShack");
        nameMap.put("点击悬浮窗", "clickFloat");
        nameMap.put("点击弹出框按钮", "clickPopupButton");
        nameMap.put("悬浮窗状态", "floatState");
        nameMap.put("展开", "expand");
        nameMap.put("收起", "extract");
        nameMap.put("活动", "activty");
        nameMap.put("礼包", "gift");
        nameMap.put("按钮标记", "buttonTag");
        nameMap.put("抽奖", "lotteryDraw");
        nameMap.put("点击提交实名认证信息", "clickSubmitRealName");
        nameMap.put("访问实名认证页面", "visitRealName");
        nameMap.put("当前游戏有倒计时抽奖活动", "onGetLotteryInfo");
        nameMap.put("获取到抽奖机会", "onGetLotteryChance");
        nameMap.put("没有获取到抽奖机会", "notGetLotteryChance");
        nameMap.put("登录游戏大厅", "loginLorvoTra");
        nameMap.put("登录游戏大厅成功", "loginLorvoTraSuccess");
        nameMap.put("显示退出游戏对话框", "showQuitDialog");
        nameMap.put("退出游戏", "quitGame");
        nameMap.put("取消退出游戏", "cancelQuitGame");
        nameMap.put("跳转游戏大厅", "goLorvoTra");
        nameMap.put("跳转游戏大厅H5", "goGameHallH5");
        nameMap.put("跳转游戏大厅游戏详情", "goLorvoTraDetail");
        nameMap.put("跳转游戏大厅活动详情", "goLorvoTraEvent");
        nameMap.put("继续游戏", "continuePlayGame");
        nameMap.put("插件初始化", "pluginInit");
        nameMap.put("显示家长监护弹窗", "showSuperviseDialog");
        nameMap.put("静默安装插件失败", "silentInstallFailed");
        nameMap.put("静默安装插件成功", "silentInstallSuccess");
        nameMap.put("手动安装插件失败", "manualInstallFailed");
        nameMap.put("手动安装插件成功", "manualInstallSuccess");
        nameMap.put("支付插件初始化", "payInit");
        nameMap.put("访问静默安装页面", "visitSilentInstallPay");
        nameMap.put("访问手动安装支付插件页面", "visitManualInstallPay");
        nameMap.put("点击立即安装支付插件", "installPayNow");
        nameMap.put("原因", "reason");
        nameMap.put("用户处于活动状态", "userActive");
        nameMap.put("下载游戏大厅失败", "downloadLorvotraFail");
        nameMap.put("下载游戏大厅成功", "downloadLorvotraSuccess");
        nameMap.put("静默下载游戏大厅成功", "silentDownloadLorvotraSuccess");
        nameMap.put("关闭下载游戏大厅框", "closeInstallLorvoTraView");
        nameMap.put("点击立即下载游戏大厅", "clickInstallLorvotra");
        nameMap.put("点击立即升级游戏大厅", "clickUpgradeLorvotra");
        nameMap.put("点击关闭", "clickClose");
        nameMap.put("登录帐号成功", "loginAccountSuccess");
        nameMap.put("登录帐号失败", "loginAccountFailed");
        nameMap.put("显示个人中心", "showUserCenter");
        // This label is put again further down with a different value, and HashMap.put replaces
        // it, so "点击充值" ends up mapped to "clickEventRecharge" and never to
        // "clickUserCenterRecharge".
        nameMap.put("点击充值", "clickUserCenterRecharge");
        nameMap.put("点击我的消息", "clickMessage");
        nameMap.put("点击关于", "clickAbout");
        nameMap.put("显示活动列表", "showEventList");
        nameMap.put("点击活动列表条目", "clickEventList");
        nameMap.put("显示活动详情", "showEventDetail");
        nameMap.put("点击充值", "clickEventRecharge");
        nameMap.put("点击抢礼包", "clickGrabGift");
        nameMap.put("显示攻略详情", "showStrategyDetail");
        nameMap.put("游戏id", "gameId");
        nameMap.put("礼包id", "giftId");
        nameMap.put("活动id", "eventId");
        nameMap.put("状态", "status");
        nameMap.put("来源", "from");
        nameMap.put("攻略id", "strategyId");
        nameMap.put("成功", "success");
        nameMap.put("失败", "fail");
        nameMap.put("COMPANY", "examplevendor");
        nameMap.put("点击跳转到游戏大厅游戏详情", "clickRecommendGame");
        nameMap.put("点击领取礼包", "clickGrapGift");
        nameMap.put("点击下载游戏", "download");
        nameMap.put("游戏包名", "packageName");
        nameMap.put("打开游戏", "openGame");
        nameMap.put("暂停下载游戏", "pauseDownload");
        nameMap.put("继续下载游戏", "continueDownload");
        nameMap.put("安装游戏", "installGame");
        nameMap.put("下载完成", "downloadComplete");
        nameMap.put("我的奖品详情", "myPrizeDetail");
        // Entries whose key equals their value translate to the same string, so the result matches
        // what an unmapped name would give.
        nameMap.put("sdklotteryclick", "sdklotteryclick");
        //中奖统计
        nameMap.put("notwinning", "notwinning");
        nameMap.put("winning", "winning");
        //=====账号切换======
        nameMap.put("点击切换帐号", "clickSwitchAccount");
        nameMap.put("自动登录", "autoLoginLorvoTra");
        nameMap.put("点击单机意见反馈", "clickGotoOfflineFeedback");
        nameMap.put("点击家长监护", "clickSupervise");
        nameMap.put("登录", "login");
        nameMap.put("下载游戏大厅", "downloadLorvoTra");
        nameMap.put("访问强制更新页面", "visitForceUpgradeDialog");
        nameMap.put("访问普通更新页面", "visitNormalUpgradeDialog");
        nameMap.put("开始静默安装支付插件", "startSilentInstall");
        nameMap.put("是否可见", "isVisible");
        nameMap.put("因为没有读写存储权限静默安装失败", "silentInstallFailedByNoPermission");
        nameMap.put("因为用户拒绝读写存储权限导致静默安装失败", "silentInstallFailedByDenyPermission");
        nameMap.put("因为拒绝权限导致下载游戏失败", "downloadGameFailByPermissionDeny");
        nameMap.put("没有初始化SDK", "notInitSDK");
        nameMap.put("tagCheckPay", "checkPay");

    }

    /**
     * Example: "登录" gives "login", "点击充值" gives "clickEventRecharge" because the later put wins,
     * and "isCurrentApp", which has no entry, stays "isCurrentApp".
     */
    public static String getEventName(String action) {
        if (action == null) {
            return "";
        }
        // A null action gives "", and an action with no entry keeps its own name, as translateKeys
        // does for keys.
        return nameMap.containsKey(action) ? nameMap.get(action) : action;
    }

    /**
     * Always returns a fresh map and never changes the input; keys are translated by direct lookup
     * and values by translateValue. Two input keys that translate to the same name share one
     * output entry, for example "游戏id" and "gameId" both become "gameId", and the one HashMap
     * iterates last wins.
     */
    public static Map<String, Object> translateKeys(Map<String, Object> object) {
        Map<String, Object> newObject = new HashMap<String, Object>();
        // When GameUtils.isMapNotEmpty rejects the input, the loop is skipped and the empty new
        // map is returned.
        if (GameUtils.isMapNotEmpty(object)) {
            Set<String> objectKeySet = object.keySet();
            for (String key : objectKeySet) {
                // A key that has no entry keeps its own name, as translateValue does for values.
                // Example: {"游戏id":"12", "foo":"a"} gives {gameId:"12", foo:"a"}.
                newObject.put(nameMap.containsKey(key) ? nameMap.get(key) : key, translateValue(object, key));
            }
        }
        return newObject;
    }

    /**
     * Converts the value to a String first, so the output map holds only Strings. Example: Boolean
     * true becomes "true", which has no entry and stays "true", while "成功" becomes "success".
     */
    private static String translateValue(Map<String, Object> object, String key) {
        // String.valueOf turns a null value into the text "null", which has no entry, so a null
        // value comes out as the string "null" rather than null.
        String value = String.valueOf(object.get(key));
        String translatedValue = nameMap.get(value);
        if (translatedValue == null) {
            translatedValue = value;

        }
        return translatedValue;
    }

}
