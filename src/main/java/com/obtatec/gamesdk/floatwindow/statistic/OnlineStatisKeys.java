/*
 * Registers a fixed set of pairs into a shared lookup table. Each pair maps a Chinese display
 * label to an English identifier used as an event or field key. A call to initKeyNames feeds every
 * pair through addKeyName. addKeyName refuses any label already in the map, so whichever mapping
 * arrived first is kept. Writes go into the map object that EventKeyMap.getNameMap returned when
 * this class was loaded, so these entries exist there only after initKeyNames has run.
 */
package com.obtatec.gamesdk.floatwindow.statistic;

import com.obtatec.gameservice.utils.LogUtils;

import java.util.Map;

import sdk.stats.report.event.EventKeyMap;

public class OnlineStatisKeys {

    /**
     * Static and set once at class load. Keys are display labels and values are identifiers, so
     * lookups go from label to key.
     */
    private static Map<String, String> keyNames = EventKeyMap.getNameMap();


    /**
     * Adds the pair only if the label is new; otherwise it logs the repeated label and returns.
     */
    private static void addKeyName(String chnName, String key) {
        // The first mapping for a label wins. If the map already held "点击签到", a later call with
        // "clickSign" would leave the old value in place and only emit a debug line. A second call
        // to initKeyNames therefore skips every pair and logs once per pair.
        if (keyNames.containsKey(chnName)) {
            LogUtils.debug("OnlineStatisConst", "repeat key name: " + chnName);
            return;
        }

        keyNames.put(chnName, key);
    }

    /**
     * Order inside this method matters only for repeated labels. Both "点击签到" and "点击每日签到" are
     * stored, because containsKey compares whole strings.
     */
    public static void initKeyNames() {
        addKeyName("闪屏时长", "flashDuration");
        addKeyName("安装游戏大厅成功", "installLorvotraSuccess");
        addKeyName("关闭个人中心", "closeUserCenter");
        addKeyName("点击头像", "clickUserIcon");
        addKeyName("点击游戏券", "clickGameTicket");
        addKeyName("点击客服", "clickCustomerService");
        addKeyName("点击我的A币", "clickACoin");
        addKeyName("点击我的A券", "clickATicket");

        addKeyName("显示礼包列表", "showGiftList");
        addKeyName("显示礼包详情", "showGiftDetail");
        addKeyName("显示我的礼包列表", "showMyGiftList");
        addKeyName("抢礼包结果", "grabGiftResult");
        addKeyName("显示攻略列表", "showStrategyList");
        addKeyName("点击常见问题", "clickFQA");
        addKeyName("玩咖", "wanka");
        addKeyName("点击每日签到", "clickDailySign");

        addKeyName("点击我的钱包", "clickMyWallet");
        addKeyName("点击积分商城", "clickPointMall");
        addKeyName("点击积分抽奖", "clickPointPrize");
        addKeyName("点击个人账户", "clickUserAccount");
        addKeyName("点击签到礼物", "clickDailySignGift");
        addKeyName("访问签到页面", "visitDailySign");
        addKeyName("点击签到", "clickSign");
        addKeyName("签到成功", "signSuccess");

        addKeyName("访问我的A币", "visitACoin");
        addKeyName("点击更多游戏券", "clickMoreGameTicket");

        // 升级相关
        addKeyName("版本号", "versionCode");
        // Not every entry names a user action. These pairs and the timestamp key below name data
        // fields, yet they share one map with the event names.
        addKeyName("版本名称", "versionName");
        addKeyName("应用名称", "appName");

        // 洗包相关
        addKeyName("洗包扫描", "washscan");
        addKeyName("洗包扫描成功", "washscansuccess");
        addKeyName("洗包静默安装", "washSlientInstall");
        addKeyName("时间戳", "timeStamp");

        addKeyName("点击更多热门游戏礼包", "gotoLorvoTraMoreGift");
        addKeyName("点击消费榜单", "clickCostBillboard");
        addKeyName("访问消费榜单", "visitCostBillboard");

        addKeyName("进入抢游戏券列表", "showGrabGameTicketList");

        addKeyName("访问单游戏论坛", "visitForumFid");
        addKeyName("访问论坛主页", "visitForumHome");
        addKeyName("关闭福利礼包", "closeWealfareGift");

        addKeyName("从抢游戏券列表返回", "clickBackGrabGameTicketList");
        addKeyName("关闭抢游戏券列表", "closeGrabGameTicketList");
        addKeyName("抢游戏券成功", "grabGameTicketSuc");
        addKeyName("重试抢游戏券", "retryGrabGameTicket");
        addKeyName("抢游戏券", "grabGameTicket");

        addKeyName("点击福利活动", "clickWealfareEvent");
        addKeyName("点击福利礼包", "clickWealfareGift");
        addKeyName("点击福利游戏券", "clickWealfareGameTicket");
        addKeyName("关闭福利", "closeWealfare");

        addKeyName("访问福利指引", "showWealfareGuide");
        addKeyName("关闭福利指引", "closeWealfareGuide");
        addKeyName("展开福利指引", "expandWealfareGuideItem");
        addKeyName("福利指引详情", "showWealfareDetail");
        addKeyName("点击不再显示", "clickNoMoreShow");
        addKeyName("点击全部活动", "clickAllActivity");

        addKeyName("弹出公告框", "showNotice");

        addKeyName("个人中心", "myCenter");
        addKeyName("攻略", "strategy");
        addKeyName("帮助", "help");

        addKeyName("立即领取界面", "visitReceiveCodePage");
        addKeyName("点击立即领取按钮", "clickReceiveCodeBtn");
        addKeyName("VIP等级不足提示", "vipNotEnoughTip");
        addKeyName("库存不足提示", "codeNotEnoughTip");
        addKeyName("领取成功提示", "receiveSuccessTip");
        addKeyName("点击复制激活码按钮", "clickCopyCodeBtn");

        // 游戏更新统计
        addKeyName("取消下载游戏大厅", "cancelDownloadLorvoTra");
        addKeyName("更新游戏", "updateGame");
        addKeyName("取消更新游戏", "cancelUpdateGame");
        addKeyName("普通升级下点击暂不更新", "notUpdateOnNormalUpgrade");
        addKeyName("普通升级下点击立即更新", "updateOnNormalUpgrade");
        addKeyName("强制更新下点击关闭", "clickCloseOnForceUpgrade");
        addKeyName("强制更新下点击立即更新", "updateOnForceUpgrade");
        addKeyName("点击重试", "clickRetryDownload");
        addKeyName("点击暂停", "clickPauseDownload");
        addKeyName("点击立即安装", "clickInstall");
        addKeyName("在数据链接下继续更新", "continueUpdateOnMobileNet");
        addKeyName("在数据链接下返回更新", "quitUpdateOnMobileNet");
        addKeyName("在更新中点击退出更新", "quitUpdateOnDownloading");
        addKeyName("退出更新框中退出更新", "quitUpdateOnQuitDialog");
        addKeyName("退出更新框中继续更新", "updateOnQuitDialog");

        // 个人中心 Tab点击统计
        addKeyName("点击我的", "clickMine");
        addKeyName("点击福利", "clickWelfare");
        addKeyName("点击论坛", "clickForum");
        addKeyName("点击访问礼包列表详情", "clickVisitGifDetail");
    }
}
