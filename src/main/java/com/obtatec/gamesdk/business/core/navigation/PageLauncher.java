/*
 * Opens the SDK's own pages and outside apps (pay, forum, dialer, QQ, share, web views) by
 * building intents. Many routes go through openHolderPage: if the top activity is already an
 * SdkHoldingActivity, the page's fragment is swapped in by showFragment; otherwise an intent to
 * SdkHoldingActivity carries "fragmentName" and "fragmentArgs" to launchInHolder. launchInHolder
 * pins the package, starts from GameSdkManager's top activity and then hides the floating window.
 * Web pages share the "amigoplay.intent.action.WEBVIEW" action and differ in extras such as
 * "webviewType". buildPageArgs and buildPageIntent fill the same account and app keys into a
 * Bundle or an Intent.
 */
package com.obtatec.gamesdk.business.core.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obtatec.gamesdk.business.FragmentFactory;
import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.business.usercenter.billboard.CostBillboardActivity;
import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignActivity;
import com.obtatec.gamesdk.business.welfare.event.EventItem;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.utils.LorvoTraDownloader;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gsp.common.GnCommonConfig;
import app.sdk.core.GameSdk;
import app.account.AccountManager;
import app.account.GameAccountCache;
import app.config.GameInfoManager;

/**
 * 该类用于使用intent的方式调用帐号系统，支付系统，强应中心等模块的相关功能
 *
 */
public final class PageLauncher {

    /**
     * No package or class is set, so the pay activity is resolved by action alone, and
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    public static void openGoldRecharge(Activity activity) {
        final Intent intent = new Intent("com.obtatec.pay.components.activities.GoldRechargeActivity");
        intent.putExtra("come_form", "2");
        intent.putExtra("app_id", GameInfoManager.getAppId());
        intent.putExtra("packageName", GameUtils.getPackageNameOfApp());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameUtils.startActivitySafely(activity, intent);
    }

    /**
     * Pull stays enabled, because false is passed for setDisablePull.
     */
    public static void openWebViewByRes(Activity activity, String url,
                                        int titleStringRes) {
        openWebView(activity, url, titleStringRes, false);
    }

    public static void openWebView(Activity activity, String url,
                                   int titleStringRes, boolean setDisablePull) {
        startWebView(activity, WebViewActivity.class, url, titleStringRes, setDisablePull);
    }

    /**
     * The title resource is resolved here from the activity's resources, so the web view receives
     * plain text rather than an id. The intent is pinned to getPackageNameOfApp(), so only that
     * app's web view can answer it.
     */
    private static void startWebView(Activity activity, Class<?> clz,
                                     String url, int titleStringRes, boolean setDisablePull) {
        final String title = activity.getString(titleStringRes);
        final Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.setPackage(GameUtils.getPackageNameOfApp());
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("disablePull", setDisablePull);
        GameUtils.startActivitySafely(activity, intent);

    }

    /**
     * The title comes from FloatWindowRes rather than a caller's resource.
     * overridePendingTransition runs right after the start so that its animations apply to this
     * transition.
     */
    public static void openForum(Activity activity, String url, boolean isLogin) {
        Intent i = new Intent("amigoplay.intent.action.WEBVIEW");
        i.putExtra("url", url);
        i.putExtra("title", GameUtils.getStringRes(FloatWindowRes.StringRes.forumTitle));
        i.putExtra("needLogin", isLogin);
        i.putExtra("webviewType", "amigoplay.intent.action.FORUM");
        i.setPackage(GameUtils.getPackageNameOfApp());
        GameUtils.startActivitySafely(activity, i);
        activity.overridePendingTransition(FloatWindowRes.AnimRes.enterAnim, FloatWindowRes.AnimRes.exitAnim);
    }
    /**
     * ACTION_DIAL only fills the dialer and does not place the call. The number is appended raw,
     * so "12345" becomes the data "tel:12345".
     */
    public static void dialPhone(Activity context, String phoneNumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        GameUtils.startActivitySafely(context, intent);
    }

    public static void openDailySign(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DailySignActivity.class);
        GameUtils.startActivitySafely(activity, intent);
    }

    /**
     * Offline, the user gets a toast and no page opens. giftId goes in as "contentId".
     */
    public static void openGiftDetail(Activity activity, String giftId, String gameId, String gainType, String giftType) {
        // The network check runs before any Bundle is built, so nothing is opened offline.
        if(!GameUtils.isNetworkConnected()) {
            ToastUtil2.show2(ResourceIds.StringIds.checkNet);
            return;
        }
        // These args travel through openHolderPage, so they become the fragment's arguments either
        // directly or by way of the "fragmentArgs" extra.
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        args.putString("contentId", giftId);
        args.putString("gainType", gainType);
        args.putString("giftType", giftType);
        openHolderPage("amigoplay.intent.action.GIFT_DETAIL", args);
    }

    /**
     * Null args reach the fragment as null arguments.
     */
    public static void openMoreGameTicket(Activity activity) {
        openHolderPage("com.obtatec.pay.ic.MORE_GAME_TICKET", null);
    }

    /**
     * The return value is whatever LorvoTraDownloader.tryStartActivity reports for this start. The
     * page opens on the TAB_MINE tab.
     */
    public static boolean openLorvoTra(Activity activity) {
        Intent intent = new Intent("gn.com.android.lorvotra.action.HOME");
        intent.putExtra("from", "gamesdk");
        intent.putExtra("tabIndex", GameActivityUtils.TAB_MINE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return LorvoTraDownloader.tryStartActivity(activity, intent);
    }

    /**
     * Unlike the plain web view, this one resolves in getPackageName().
     */
    public static void openEventDetail(Activity activity, EventItem.ActivityItem activityItem) {
        // The page receives the current user id and app id alongside the item's url, its showPay
        // flag and its id.
        final Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.EVENT.DETAIL");
        intent.putExtra("url", activityItem.url);
        intent.putExtra("is_show_recharge", activityItem.showPay);
        intent.putExtra("key_account", AccountManager.getUserId());
        intent.putExtra("app_id", GameInfoManager.getAppId());
        intent.putExtra("event_id", activityItem.id);
        intent.setPackage(GameUtils.getPackageName());
        GameUtils.startActivitySafely(activity, intent);
    }

    /**
     * lotteryItem.id is sent twice, as "id" and as "event_id".
     */
    public static void openLotteryDrawDetail(Activity activity, EventItem.LotteryItem lotteryItem) {
        final Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.LOTTERY_DRAW_DETAIL");
        intent.putExtra("url", lotteryItem.url);
        intent.putExtra("id", lotteryItem.id);
        intent.putExtra("key_account", AccountManager.getUserId());
        intent.putExtra("app_id", GameInfoManager.getAppId());
        intent.putExtra("event_id", lotteryItem.id);
        intent.setPackage(GameUtils.getPackageName());
        GameUtils.startActivitySafely(activity, intent);
    }

    /**
     * An explicit class intent, so this always targets CostBillboardActivity; boardId travels as
     * the int extra "id".
     */
    public static void openCostBillboard(Activity activity, int boardId) {
        final Intent intent = new Intent();
        intent.setClass(activity, CostBillboardActivity.class);
        intent.putExtra("id", boardId);
        GameUtils.startActivitySafely(activity, intent);

    }

    public static void openMyAcoin() {
        openHolderPage("amigoplay.intent.action.MY_ACOIN_DETAIL", null);
    }

    public static void openGameTickets() {
        openHolderPage("com.obtatec.pay.ic.GAME_TICKETS", null);
    }

    /**
     * This is the same dial as dialPhone, plus FLAG_ACTIVITY_NEW_TASK.
     */
    public static void dialPhoneNewTask(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameUtils.startActivitySafely(activity, intent);
    }


    /**
     * Unlike the other starters, this one calls startActivity directly. Any exception it throws,
     * such as no app handling the "mqqwpa" scheme, becomes a toast instead.
     */
    public static void openQqChat(Activity activity, String qqNumber) {
        try {
            String url="mqqwpa://im/chat?chat_type=wpa&uin="+qqNumber;
            activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
        } catch (Exception e){
            ToastUtil2.show2(FloatWindowRes.StringRes.qqChatError);
        }
    }

    /**
     * This is the same page as openCustomerServiceWithSource, but with null args, so no source or
     * account keys are passed.
     */
    public static void openCustomerService() {
        openHolderPage("com.obtatec.pay.ic.CUSTOMER_SERVICE", null);
    }

    public static void openMessages() {
        openHolderPage("com.obtatec.pay.ic.MESSAGE", null);
    }

    /** The page a billboard prize of type 2 (a gift) leads to: the game's gifts. */
    public static void openDefaultPage() {
        openGifts();
    }

    /** Lets the user share the text (and url) of a game through any app that takes text. */
    public static void openSharePage(Activity activity, String gameId, String gameName, String text, String url) {
        // url must be non-null because isEmpty() is called on it. With text "Play X" and url "u",
        // EXTRA_TEXT becomes "Play X u"; with an empty url it is just "Play X". The chooser is
        // titled with gameName, so the user picks the app every time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, gameName);
        intent.putExtra(Intent.EXTRA_TEXT, url.isEmpty() ? text : text + " " + url);
        intent.putExtra("gameId", gameId);
        GameUtils.startActivitySafely(activity, Intent.createChooser(intent, gameName));
    }

    public static void openGifts() {
        openHolderPage("amigoplay.intent.action.GIFT", null);
    }

    public static void openEventList() {
        openHolderPage("amigoplay.intent.action.EVENT_LIST", null);
    }

    public static void openGrabGameTicket(String source) {
        Bundle args = new Bundle();
        args.putString("source", source);
        openHolderPage("com.obtatec.pay.ic.GRAB_GAME_TICKET", args);
    }

    /**
     * FragmentFactory maps the page name to a fragment, which replaces the container's content
     * under the same name as its tag. addToBackStack lets Back return to the page shown before.
     */
    private static void showFragment(Activity topActivity, String fragmentName, Bundle args) {

        Fragment f = FragmentFactory.createFragment(fragmentName);
        f.setArguments(args);
        topActivity.getFragmentManager().beginTransaction().replace(ResourceIds.ViewIds.fragmentContainer, f, fragmentName)
                .addToBackStack(null).commit();
    }

    // Shows the page in the current holder activity, or starts a new one.
    private static void openHolderPage(String name, Bundle args) {

        // The holder check uses GameSdk's top activity, while launchInHolder starts from
        // GameSdkManager's top activity.
        Activity topActivity = GameSdk.getInstance().getTopActivity();
        if (topActivity != null && topActivity instanceof SdkHoldingActivity) {
            showFragment(topActivity, name, args);
            return;
        }
        // No flag is added here, so the new holder starts in the task of the activity passed to
        // startActivitySafely.
        Context context = GameSdk.getInstance().getContext();
        Intent intent = new Intent();
        intent.setClass(context, SdkHoldingActivity.class);
        intent.putExtra("fragmentName", name);
        intent.putExtra("fragmentArgs", args);
        launchInHolder(intent);
    }

    /**
     * It carries the same six keys as buildPageIntent. Here key_game_package comes from
     * GameUtils.getPackageNameOfApp(), and key_uuid holds the cached account name.
     */
    private static Bundle buildPageArgs(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("account_logout_intent_extra", GnCommonConfig.sAccountLogoutNotifyAction);
        bundle.putString("app_id", GnCommonConfig.sAppId);
        bundle.putString("key_game_package", GameUtils.getPackageNameOfApp());
        bundle.putString("key_account", GameAccountCache.getInstance().getAccountId());
        bundle.putString("key_uuid", GameAccountCache.getInstance().getAccountName());
        return bundle;
    }

    /**
     * Here key_game_package is the package of GameSdkManager's context. The extras are later
     * merged into a web view intent with putExtras.
     */
    private static Intent buildPageIntent(String source) {
        Intent intent = new Intent();
        intent.putExtra("source", source);
        intent.putExtra("account_logout_intent_extra", GnCommonConfig.sAccountLogoutNotifyAction);
        intent.putExtra("app_id", GnCommonConfig.sAppId);
        intent.putExtra("key_game_package", GameSdkManager.getInstance().getContext().getPackageName());
        intent.putExtra("key_account", GameAccountCache.getInstance().getAccountId());
        intent.putExtra("key_uuid", GameAccountCache.getInstance().getAccountName());
        return intent;
    }

    /**
     * setPackage overwrites any package the caller set. The floating window is hidden once the
     * start has been requested.
     */
    private static void launchInHolder(Intent intent) {
        intent.setPackage(GameUtils.getPackageName());
        GameUtils.startActivitySafely(GameSdkManager.getInstance().getTopActivity(), intent);
        FloatManager.getInstance().hide();
    }

    public static void openMyCenter() {
        openHolderPage("amigoplay.intent.action.MY_CENTER", null);
    }

    public static void openWelfare() {
        Bundle args = new Bundle();
        // The unread flags are read once, at call time, and are not refreshed while the page is
        // open.
        args.putBoolean("hasUnReadEvent", UnreadManager.hasUnread());
        args.putBoolean("hasUnReadGift", UnreadManager.hasGiftUnread());
        args.putBoolean("hasUnReadGameTicket", UnreadManager.hasTicketUnread());
        openHolderPage("com.obtatec.pay.ic.WELFARE", args);
    }

    public static void openCustomerServiceWithSource(String source) {
        openHolderPage("com.obtatec.pay.ic.CUSTOMER_SERVICE", buildPageArgs(source));
    }

    /**
     * The shared account extras are merged first and url and id are put after them. This still
     * opens as a separate activity through launchInHolder rather than as a holder fragment.
     */
    public static void openLotteryDrawDetailById(String url, String lotteryItemId, String source) {
        final Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.LOTTERY_DRAW_DETAIL");
        intent.setPackage(GameUtils.getPackageName());
        intent.putExtras(buildPageIntent(source));
        intent.putExtra("url", url);
        intent.putExtra("id", lotteryItemId);
        launchInHolder(intent);
    }

    /**
     * An empty source is passed, and the package is set only inside launchInHolder.
     */
    public static void openForumPage() {
        final Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.FORUM");
        intent.putExtra("viewType", "ForumView");
        intent.putExtra("needLogin", true);
        intent.putExtra("needFid", true);
        intent.putExtras(buildPageIntent(""));
        launchInHolder(intent);
    }

    public static void openWelfareGuide() {
        // An empty source string is passed, while the account and app keys are still filled.
        openHolderPage("amigoplay.intent.action.WELFARE_GUIDE", buildPageArgs(""));
    }

}
