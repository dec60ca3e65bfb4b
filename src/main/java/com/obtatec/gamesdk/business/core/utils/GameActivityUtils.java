package com.obtatec.gamesdk.business.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.core.lotterydraw.LotteryDrawDetailActivity;
import com.obtatec.gamesdk.business.forum.ForumActivity;
import com.obtatec.gamesdk.business.help.CustomerServiceActivity;
import com.obtatec.gamesdk.business.usercenter.billboard.CostBillboardActivity;
import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignActivity;
import com.obtatec.gamesdk.business.wallet.MyWalletActivity;
import com.obtatec.gamesdk.business.welfare.event.EventActivity;
import com.obtatec.gamesdk.business.welfare.event.EventListData;
import com.obtatec.gamesdk.business.welfare.event.SdkEventDetailActivity;
import com.obtatec.gamesdk.business.welfare.gameticket.GameTicketsActivity;
import com.obtatec.gamesdk.business.welfare.gameticket.GrabGameTicketActivity;
import com.obtatec.gamesdk.business.welfare.gameticket.MoreGameTicketActivity;
import com.obtatec.gamesdk.business.welfare.gift.GiftActivity;
import com.obtatec.gamesdk.business.welfare.gift.GiftDetailActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import app.account.AccountManager;
import app.config.GameInfoManager;
import com.obtatec.gameservice.utils.LorvoTraUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

public class GameActivityUtils {
    private static final String TAG = "GameActivityUtils";
    private static final String ACTION_EVENT_LIST = "amigoplay.intent.action.EVENT_LIST";

    private static long sLastVisitTime;
    public static final String TAB_INDEX = "tabIndex";
    // amigoplay常量,用来打开个人中心界面
    public static final int TAB_MINE = 4;

    private static final String COME_FROM = "come_form";
    private static final String RECHARGE_STYLE = "2";

    private static boolean isTimeTooShort() {
        boolean timeTooshort = false;
        long nowVisitTime = System.currentTimeMillis();
        long time = Math.abs(nowVisitTime - sLastVisitTime);
        if (time < 700) {
            timeTooshort = true;
        } else {
            sLastVisitTime = nowVisitTime;
        }
        return timeTooshort;
    }

    public static void startActivity(Context context, Intent intent) {
        if (null == context || isTimeTooShort()) {
            return;
        }
        if (null == intent.resolveActivity(context.getPackageManager())) {
            LogUtils.logv(TAG, "resolveActivity null return");
            return;
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity context, Intent intent, int requestCode) {
        if (null == context || isTimeTooShort()) {
            return;
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void gotoRechargeActivity(Activity context) {
        Intent intent = new Intent("com.obtatec.pay.components.activities.GoldRechargeActivity");
        intent.putExtra(COME_FROM, RECHARGE_STYLE);
        intent.putExtra("app_id", GameInfoManager.getAppId());
        intent.putExtra("packageName", GameUtils.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    public static boolean isAmigoPlayInstalled(Context context) {
        Intent intent = new Intent("com.obtatec.pay.components.activities.GoldRechargeActivity");
        if (null == intent.resolveActivity(context.getPackageManager())) {
            return false;
        }
        return true;
    }

    public static void goToMyACoin(final Activity context) {
        PageLauncher.openMyAcoin();
    }

    public static void goToMyATicket(final Activity context) {
        goToWebviewActivity(context, WebViewActivity.class,
                "http://game.portal.example/client/Voucher/aTicket", GameSdkR.string.zzz_my_aticket, false);
    }

    public static void goToWebviewActivity(Activity context, String url, int title) {
        goToWebviewActivity(context, url, title, false);
    }

    public static void goToWebviewActivity(Activity context, String url,
            int title, boolean needDisablePullDown) {
        goToWebviewActivity(context, WebViewActivity.class, url, title, needDisablePullDown);
    }

    public static void goToWebviewActivity(Activity context, Class<?> toClass, String url,
            int title, boolean needDisablePullDown) {
        String titleStr = context.getString(title);
        Intent intent = new Intent();
        intent.setClass(context, toClass);
        intent.putExtra("url", url);
        intent.putExtra("title", titleStr);
        intent.putExtra("disablePull", needDisablePullDown);
        startActivity(context, intent);
    }

    public static void goToForum(Activity context, String url, boolean hasLogin) {
        Intent intent = new Intent();
        intent.setClass(context, ForumActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", GameUtils.getString(GameSdkR.string.zzz_forum));
        intent.putExtra("needLogin", hasLogin);
        startActivity(context, intent);
        context.overridePendingTransition(GameSdkR.anim.zzz_slide_in_right,
                GameSdkR.anim.zzz_slide_out_left);
    }

    public static void goToDialPlate(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + url));
        startActivity(activity, intent);
    }

    public static boolean goToMyMessage(final Activity activity) {
        return false;
    }

    public static boolean goToHotGiftActivity(final Activity activity) {
        return goToLorvoTra(activity,
                "gn.com.android.lorvotra.action.SDK_GIFT_LIST");
    }

    private static boolean goToLorvoTra(final Activity activity, String action) {
        Intent intent = new Intent();
        intent.putExtra("targetAction", action);
        intent.putExtra("puuid", AccountManager.getUserId());
        intent.putExtra("userName", AccountManager.getUserName());
        intent.putExtra("from", "gamesdk");
        intent.setAction("gn.com.android.lorvotra.action.SDK_ENTRY");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return LorvoTraUtils.goToLorvoTra(activity, intent);
    }

    public static boolean goToLorvoTraMarket(final Activity activity) {
        return goToLorvoTraWebView(activity,
                "gn.com.android.lorvotra.action.POINT_MALL_WEBVIEW", "http://game.portal.example/client/Mall/index",
                GameSdkR.string.zzz_point_market, false);
    }

    private static boolean goToLorvoTraWebView(final Activity activity,
            String action, String url, int title, boolean needDisablePullDown) {
        String titleStr = GameUtils.getString(title);
        Intent intent = new Intent();
        intent.putExtra("targetAction", action);
        intent.putExtra("url", url);
        intent.putExtra("title", titleStr);
        intent.putExtra("disablePull", needDisablePullDown);
        intent.putExtra("puuid", AccountManager.getUserId());
        intent.putExtra("userName", AccountManager.getUserName());
        intent.putExtra("from", "gamesdk");
        intent.setAction("gn.com.android.lorvotra.action.SDK_ENTRY");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return LorvoTraUtils.goToLorvoTra(activity, intent);
    }

    public static boolean goToLorvoTraPointLottery(final Activity activity) {
        return goToLorvoTraWebView(activity,
                "gn.com.android.lorvotra.action.POINT_LOTTERY_WEBVIEW",
                "http://game.portal.example/client/prize/index", GameSdkR.string.zzz_point_prize, false);
    }

    public static void goToMyWallet(final Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyWalletActivity.class);
        startActivity(activity, intent);
    }

    public static void gotoDailySign(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DailySignActivity.class);
        startActivity(activity, intent);
    }

    public static void goToGiftDetail(Activity activity, String gameId, String packegeId) {
        Intent intent = new Intent();
        intent.setClass(activity, GiftDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("contentId", packegeId);
        startActivity(activity, intent);
    }

    public static void goToGiftDetail(Activity activity, String packageId, String gameId,
                                      String gainType) {
        if (!GameUtils.isNetworkConnected()) {
            ToastUtil2.show2(GameSdkR.string.zzz_check_net);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GiftDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("contentId", packageId);
        intent.putExtra("gainType", gainType);
        startActivity(activity, intent);
    }

    public static void goToGiftDetail(Activity activity, String packageId, String gameId,
                                      String gainType, String giftType) {
        if (!GameUtils.isNetworkConnected()) {
            ToastUtil2.show2(GameSdkR.string.zzz_check_net);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GiftDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("contentId", packageId);
        intent.putExtra("gainType", gainType);
        intent.putExtra("giftType", giftType);
        startActivity(activity, intent);
    }

    public static void goToMoreGameTicketActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MoreGameTicketActivity.class);
        startActivity(activity, intent);
    }

    public static boolean gotoUserCenter(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("from", "gamesdk");
        intent.setAction("gn.com.android.lorvotra.action.HOME");
        intent.putExtra(TAB_INDEX, TAB_MINE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return LorvoTraUtils.goToLorvoTra(activity, intent);
    }

    public static void gotoEventListActivity(Intent intent, Activity activity) {
        Intent eventList = new Intent(ACTION_EVENT_LIST);
        eventList.putExtras(intent);
        if (null == eventList.resolveActivity(activity.getPackageManager())) {
            LogUtils.logv(TAG, "resolveActivity null return");
            return;
        }
        activity.startActivity(eventList);
        activity.overridePendingTransition(GameSdkR.anim.zzz_slide_in_right, GameSdkR.anim.zzz_slide_out_left);
    }

    public static void gotoEventDetailActivity(Activity activity, EventListData.EventItem item) {
        // 跳转到 SdkEventDetailActivity 显示详情
        Intent intent = new Intent(activity, SdkEventDetailActivity.class);
        intent.putExtra("url", item.mUrl);
        intent.putExtra("is_show_recharge", item.mIsShowRecharge);
        intent.putExtra("key_account", AccountManager.getUserName());
        intent.putExtra("app_id", GameInfoManager.getAppId());
        intent.putExtra("event_id", item.mEventId);
        startActivity(activity, intent);
    }

    public static void gotoWinPrizeDetailActivity(Activity activity, EventListData.LotteryItem item) {
        Intent intent = new Intent(activity, LotteryDrawDetailActivity.class);
        intent.putExtra("url", item.mUrl);
        intent.putExtra("id", item.mEventId);
        intent.putExtra("key_account", AccountManager.getUserName());
        intent.putExtra("app_id", GameInfoManager.getAppId());
        intent.putExtra("event_id", item.mEventId);
        startActivity(activity, intent);
    }

    public static void gotoCostBillboardActivity(Activity activity, int eventId) {
        Intent intent = new Intent();
        intent.setClass(activity, CostBillboardActivity.class);
        intent.putExtra("id", eventId);
        startActivity(activity, intent);
    }

    public static void gotoMyAcoinDetailActivity(Activity activity) {
        PageLauncher.openMyAcoin();
    }

    public static void gotoGameTicketsActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GameTicketsActivity.class);
        startActivity(activity, intent);
    }

    public static void gotoCallActivity(Activity activity, String hotLinePhone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLinePhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(activity, intent);
    }

    public static void gotoOpenQQ(Activity activity, String serviceQQ) {
        try {
            String qq_url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceQQ;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(qq_url)));
        } catch (Exception e) {
            // 打开失败提示信息
            ToastUtil2.show2(GameSdkR.string.zzz_open_qq_error);
        }
    }

    public static void gotoServiceActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CustomerServiceActivity.class);
        startActivity(activity, intent);
    }

    public static void gotoMyMessageActivity(final Activity activity) {
        PageLauncher.openMessages();
    }

    public static void gotoGiftActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GiftActivity.class);
        startActivity(activity, intent);
    }

    public static void gotoEvnetActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EventActivity.class);
        startActivity(activity, intent);
    }

    public static void gotoGrabGameTicketActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GrabGameTicketActivity.class);
        startActivity(activity, intent);
    }
    
}
