/*
 * Turns the viewType strings that come with navigation data and tab definitions into screens to
 * open. A static initializer fills lowercase type lists and two lowercase-keyed maps once, and the
 * class never changes them afterwards. convertViewType is the shared step before most lookups: it
 * folds web-like types into "WebView" and list-like types into "ListView", and it turns an empty
 * type into "TabViewPager". Navigation parses the JSON, copies its fields into Intent extras and
 * starts the Activity mapped to the converted type; when no Activity is mapped it shows a
 * data-error toast instead. The tab builders use the same conversion to choose a fragment, a
 * container or a game view for a TabItem or TabInfo.
 */
package com.obtatec.gamesdk.business.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.obtatec.gamesdk.business.strategy.WanKaListGameView;
import com.huanju.data.content.raw.info.HjInfoListItem;

import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.business.core.tab.TabContent;
import com.obtatec.gamesdk.business.core.tab.TabInfo;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.lotterydraw.LotteryDrawDetailActivity;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.core.ui.BaseFragment;
import com.obtatec.gamesdk.business.core.ui.GameViewFragment;
import com.obtatec.gamesdk.business.core.ui.CordovaWebFragment;
import com.obtatec.gamesdk.business.core.ui.PagerPopupView;
import com.obtatec.gamesdk.business.core.ui.WebViewFragment;
import com.obtatec.gamesdk.business.help.MyFeedbackView;
import com.obtatec.gamesdk.business.help.SubmitFeedbackFragment;
import com.obtatec.gamesdk.business.message.MessageView;
import com.obtatec.gamesdk.business.strategy.StrategyPage;
import com.obtatec.gamesdk.business.usercenter.UserInfoView;
import com.obtatec.gamesdk.business.usercenter.billboard.CostBillboardActivity;
import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignActivity;
import com.obtatec.gamesdk.business.wallet.MoneyListGameView;
import com.obtatec.gamesdk.business.welfare.event.OnlineEventView;
import com.obtatec.gamesdk.business.welfare.event.SdkEventDetailActivity;
import com.obtatec.gamesdk.business.welfare.gameticket.GameTicketGameView;
import com.obtatec.gamesdk.business.welfare.gameticket.GrabGameTicketActivity;
import com.obtatec.gamesdk.business.welfare.gameticket.MyValidGameTicketGameView;
import com.obtatec.gamesdk.business.welfare.gift.GiftActivity;
import com.obtatec.gamesdk.business.welfare.gift.GiftDetailActivity;
import com.obtatec.gamesdk.business.welfare.gift.GiftListGameView;
import com.obtatec.gamesdk.business.welfare.gift.MyGiftView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.ServerConfig;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so nothing creates an instance; all callers share the same lists and
 * maps.
 */
@SuppressWarnings("unchecked")
public class ViewTypeUtil {

    // DATA PART
    public static final String TYPE_USER_CENTER = "UserCenterView";// 会员中心
    /**
     * Matching against these constants ignores case: they are stored lowercased and compared with
     * equalsIgnoreCase, so a server value such as "eventview" still matches TYPE_EVENT_LIST.
     */
    public static final String TYPE_EVENT_LIST = "EventView";// 活动
    public static final String TYPE_STRATEGY_LIST = "StrategyView";// 攻略列表
    public static final String TYPE_GIFT_LIST = "GiftListView";// 礼包推荐
    public static final String TYPE_MY_GIFT = "MyGiftView";// 我已领取的礼包
    public static final String TYPE_ALL_GIFT = "AllGiftView";// 全部礼包
    public static final String TYPE_WELFARE = "WelfareView";// 福利
    /**
     * Navigation with this type opens GrabGameTicketActivity through the activity map.
     */
    public static final String TYPE_GAME_TICKET = "GameTicketView";
    public static final String TYPE_LOTTERY_DRAW_DETAIL = "LotteryDrawDetailView";

    public static final String TYPE_COST_BILLBOARD = "CostBillboardView";// 消费排行榜
    public static final String TYPE_DAILY_SIGN = "DailySignView";// 每日签到
    public static final String TYPE_EVENT_DETAIL = "ActivityDetailView";// 活动详情
    public static final String TYPE_GIFT_DETAIL = "GiftDetailView";// 礼包详情
    public static final String TYPE_FORUM = "ForumView";// 论坛
    public static final String TYPE_CHOSEN_GAME = "ChosenGameView";// 首页
    public static final String TYPE_HOT_GAME = "HotGameView";// 主panel顶部
    public static final String TYPE_SINGLE_GAME = "SingleGameView";// 首页上拉
    public static final String TYPE_LINK = "Link";// 网页的跳转，与WebView处理方法一样
    /**
     * convertViewType also returns this value for a null or empty type, so such tabs become
     * pagers.
     */
    public static final String TYPE_VIEW_PAGER = "TabViewPager";// 多tab子panel；

    public static final String TYPE_CATEGORY_LIST = "CategoryListView";// 分类列表
    public static final String TYPE_TOPIC_LIST = "TopicListView";// 专题列表
    public static final String TYPE_NEWEST_LIST = "NewestListView";// 最新游戏列表
    public static final String TYPE_HOTEST_LIST = "HotestListView";// 热门游戏列表

    public static final String TYPE_RANK = "RankView";// 首页列表的排行榜
    public static final String TYPE_WEBVIEW = "WebView";// weblist

    public static final String TYPE_LISTVIEW = "ListView";// 列表、专辑等
    public static final String TYPE_LATEST = "LatestView";// 最新第一页；
    public static final String TYPE_CLASSIC = "ClassicView";// 经典游戏
    public static final String TYPE_GUESS = "GuessView";// 游戏专辑中的猜你喜欢游戏列表

    public static final String TYPE_COMMENT_DETAIL = "CommentView";
    public static final String TYPE_RECHARGE_RECORD = "RechargeRecordView";// 充值记录
    public static final String TYPE_CONSUME_RECORD = "ConsumeRecordView";// 消费记录

    public static final String TYPE_MESSAGE = "MessageView";
    /**
     * Navigation returns early for this type before its param is parsed.
     */
    public static final String TYPE_PLUGIN_EVENT = "onPluginEvent";

    public static final String TYPE_SUBMIT_FEEDBACK = "SubmitFeedbackView";
    public static final String TYPE_MY_FEEDBACK = "MyFeedbackView"; // 我的反馈

    public static final String TYPE_MY_VALID_GAME_TICK = "MyValidGameTickView";// 可用游戏券
    public static final String TYPE_MY_INVALID_GAME_TICK = "InvalidGameTickView";// 不可用游戏券

    /**
     * Each list holds the lowercased forms of the constants, so lookups must lowercase first.
     */
    private static ArrayList<String> sWebViewTypeList;
    private static ArrayList<String> sListViewTypeList;
    private static ArrayList<String> sSlideListViewTypeList;
    private static ArrayList<String> sHomeViewTypeList;
    private static ArrayList<String> sSubTabViewTypeList;
    private static ArrayList<String> sChannelViewTypeList;
    /**
     * Keys are converted, lowercased types, so one "webview" entry covers all four web types.
     */
    private static HashMap<String, Class<?>> sActivityTypeMap;
    /**
     * Looked up only through getUrl, which lowercases the key.
     */
    private static HashMap<String, String> sUrlTypeMap;

    static {
        // The order matters: the home, sub-tab and channel lists copy the slide, web and list
        // lists with addAll, so those three must be filled first or the copies come out short.
        initSlideListViewTypeList();
        initWebViewTypeList();
        initListViewTypeList();
        initHomeViewTypeList();
        initSubTabViewTypeList();
        initChannelViewTypeList();
        initActivityTypeMap();
        initUrlTypeMap();
    }

    private static void initSlideListViewTypeList() {
        sSlideListViewTypeList = new ArrayList<String>();
        // These three types are copied only into the home list.
        sSlideListViewTypeList.add(toLowerCase(TYPE_CHOSEN_GAME));
        sSlideListViewTypeList.add(toLowerCase(TYPE_HOT_GAME));
        sSlideListViewTypeList.add(toLowerCase(TYPE_SINGLE_GAME));
    }

    private static void initWebViewTypeList() {
        sWebViewTypeList = new ArrayList<String>();
        // Every type here is rewritten to "WebView" by convertViewType.
        sWebViewTypeList.add(toLowerCase(TYPE_CATEGORY_LIST));
        sWebViewTypeList.add(toLowerCase(TYPE_TOPIC_LIST));
        sWebViewTypeList.add(toLowerCase(TYPE_WEBVIEW));
        sWebViewTypeList.add(toLowerCase(TYPE_LINK));
    }

    private static void initListViewTypeList() {
        sListViewTypeList = new ArrayList<String>();
        // Every type here is rewritten to "ListView" by convertViewType, which has no activity
        // mapping.
        sListViewTypeList.add(toLowerCase(TYPE_NEWEST_LIST));
        sListViewTypeList.add(toLowerCase(TYPE_HOTEST_LIST));
        sListViewTypeList.add(toLowerCase(TYPE_CLASSIC));
        sListViewTypeList.add(toLowerCase(TYPE_GUESS));
        sListViewTypeList.add(toLowerCase(TYPE_RANK));
        sListViewTypeList.add(toLowerCase(TYPE_LISTVIEW));
    }

    private static void initHomeViewTypeList() {
        sHomeViewTypeList = new ArrayList<String>();
        // The home list is the union of 3 slide, 4 web and 6 list types plus 3 more, which makes
        // 16 entries with no duplicates.
        sHomeViewTypeList.addAll(sSlideListViewTypeList);
        sHomeViewTypeList.addAll(sWebViewTypeList);
        sHomeViewTypeList.addAll(sListViewTypeList);
        sHomeViewTypeList.add(toLowerCase(TYPE_VIEW_PAGER));
        sHomeViewTypeList.add(toLowerCase(TYPE_LATEST));
        sHomeViewTypeList.add(toLowerCase(TYPE_FORUM));
    }

    private static void initSubTabViewTypeList() {
        sSubTabViewTypeList = new ArrayList<String>();
        // The sub-tab list has 11 entries: the 4 web types plus 7 listed types.
        // isSubTabViewTypeValid checks raw types against it.
        sSubTabViewTypeList.addAll(sWebViewTypeList);
        sSubTabViewTypeList.add(toLowerCase(TYPE_LISTVIEW));
        sSubTabViewTypeList.add(toLowerCase(TYPE_RANK));
        sSubTabViewTypeList.add(toLowerCase(TYPE_NEWEST_LIST));
        sSubTabViewTypeList.add(toLowerCase(TYPE_HOTEST_LIST));
        sSubTabViewTypeList.add(toLowerCase(TYPE_HOT_GAME));
        sSubTabViewTypeList.add(toLowerCase(TYPE_COMMENT_DETAIL));
        sSubTabViewTypeList.add(toLowerCase(TYPE_MESSAGE));
    }

    private static void initChannelViewTypeList() {
        sChannelViewTypeList = new ArrayList<String>();
        // The channel list has 13 entries: the 4 web types plus 9 listed types.
        sChannelViewTypeList.addAll(sWebViewTypeList);
        sChannelViewTypeList.add(toLowerCase(TYPE_LISTVIEW));
        sChannelViewTypeList.add(toLowerCase(TYPE_CLASSIC));
        sChannelViewTypeList.add(toLowerCase(TYPE_GUESS));
        sChannelViewTypeList.add(toLowerCase(TYPE_RANK));
        sChannelViewTypeList.add(toLowerCase(TYPE_LATEST));
        sChannelViewTypeList.add(toLowerCase(TYPE_SINGLE_GAME));
        sChannelViewTypeList.add(toLowerCase(TYPE_HOT_GAME));
        sChannelViewTypeList.add(toLowerCase(TYPE_FORUM));
    }

    private static void initActivityTypeMap() {
        sActivityTypeMap = new HashMap<String, Class<?>>();
        // Nine entries. The "webview" key is what lets converted Category, Topic and Link types
        // open WebViewActivity.
        sActivityTypeMap.put(toLowerCase(TYPE_GIFT_DETAIL), GiftDetailActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_WEBVIEW), WebViewActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_EVENT_DETAIL), SdkEventDetailActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_WELFARE), SdkHoldingActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_GAME_TICKET), GrabGameTicketActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_LOTTERY_DRAW_DETAIL), LotteryDrawDetailActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_COST_BILLBOARD), CostBillboardActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_DAILY_SIGN), DailySignActivity.class);
        sActivityTypeMap.put(toLowerCase(TYPE_ALL_GIFT), GiftActivity.class);
    }

    private static void initUrlTypeMap() {
        sUrlTypeMap = new HashMap<String, String>();
        // The keys are lowercased, so getUrl finds them in any casing. The two record URLs end in
        // "page=".
        sUrlTypeMap.put(toLowerCase(ViewTypeUtil.TYPE_RECHARGE_RECORD),
                "http://api.games.example/api/task/myPaymentMoneyList?page=");
        sUrlTypeMap.put(toLowerCase(ViewTypeUtil.TYPE_CONSUME_RECORD),
                "http://api.games.example/api/task/myConsumeMoneyList?page=");
        sUrlTypeMap.put(toLowerCase(ViewTypeUtil.TYPE_FORUM), "http://www.games.example/client/bbs/index");
    }

    /**
     * Every list and map key is stored through this method, and every lookup must use it too.
     * Locale.US keeps the lowercasing the same on every device; under a Turkish locale, "ListView"
     * would not lowercase to "listview".
     */
    private static String toLowerCase(String type) {
        return type.toLowerCase(Locale.US);
    }

    /**
     * 处理导航点击事件
     * 
     * 根据viewType跳转到对应的Activity；找不到对应的Activity或数据解析出错时提示数据错误。
     */
    public static void onClickNavigations(Context context, String jsonData, String source) {
        // The raw payload goes to the log before any parsing.
        LogUtils.logd("test", "onClickNavigations/jsonData==" + jsonData);
        // getString throws JSONException when "viewType" or "param" is missing. That ends in the
        // data-error toast instead of a navigation.
        try {
            // Malformed jsonData throws JSONException here and ends in the same data-error toast.
            JSONObject jsonObject = new JSONObject(jsonData);
            String viewType = jsonObject.getString("viewType");
            String param = jsonObject.getString("param");
            // The four-argument overload does the work, and its own JSON errors are handled there.
            onClickNavigations(context, viewType, param, source);
        } catch (JSONException e) {
            onDataError();
        }
    }

    /**
     * The plugin check runs before param is parsed, so plugin events may carry an unparsable
     * param. A null source throws NullPointerException, which the JSONException handler does not
     * catch.
     */
    public static void onClickNavigations(Context context, String type, String param, String source) {
        try {
            // The check ignores case, so "onpluginevent" is treated as a plugin event as well.
            if (TYPE_PLUGIN_EVENT.equalsIgnoreCase(type)) {
                // 插件事件不做跳转
                return;
            }

            // 来自于通知栏消息的会被清栈
            Intent intent = getIntent(context, source.equals("push"));
            // optString gives "" for missing keys, so every extra is always present. contentId is
            // stored under both "contentId" and "event_id". The param's own "source" goes into
            // "curSource" so it does not overwrite the caller's source.
            JSONObject json = new JSONObject(param);
            intent.putExtra("contentId", json.optString("contentId"));
            intent.putExtra("event_id", json.optString("contentId"));
            intent.putExtra("gameId", json.optString("gameId"));
            intent.putExtra("title", json.optString("title"));
            intent.putExtra("url", json.optString("url"));
            intent.putExtra("curSource", json.optString("source"));
            intent.putExtra("packageName", json.optString("package"));
            intent.putExtra("source", source);

            // A null result means no activity is mapped for the type, and the data-error toast is
            // requested here.
            Class<?> nextActivity = sActivityTypeMap.get(toLowerCase(convertViewType(type)));
            if (nextActivity != null) {
                // setClass keeps the flags getIntent already set, so a push from a non-Activity
                // context still clears the stack.
                intent.setClass(context, nextActivity);
                GameActivityUtils.startActivity(context, intent);
            } else {
                onDataError();
            }

        } catch (JSONException e) {
            onDataError();
        }
    }

    /**
     * The type is converted before the lookup, so "Link" and "CategoryListView" both resolve to
     * WebViewActivity. List types become "ListView", which has no activity, so they return null.
     * An empty or null type becomes TabViewPager and also returns null.
     */
    public static Class<?> getActivityByType(String type) {
        // Conversion comes first, so web types map through the "webview" key.
        String convertedType = convertViewType(type);
        Class<?> activity = sActivityTypeMap.get(toLowerCase(convertedType));
        if (activity == null) {
            onDataError();
        }
        return activity;
    }

    /**
     * The four failure paths call this one method: missing JSON keys, bad param, an unmapped
     * navigation type and an unmapped getActivityByType lookup.
     */
    private static void onDataError() {
        ToastUtil2.show2(GameSdkR.string.zzz_data_error);
    }

    /**
     * @Title: getIntent
     * @Description: 获取跳转的Intent,如果跳转的环境没有Activity环境，则设置环境为task的new
     *               task的环境，不会出现问题;
     * @param context
     *            该跳转需要的mContext，包含activity信息;
     * @param isClearTop
     *            为true时同时设置FLAG_ACTIVITY_CLEAR_TOP的flag;
     * @return Intent 返回intent
     */
    private static Intent getIntent(Context context, boolean isClearTop) {
        // The Intent has no component yet. The caller sets the class after the lookup.
        Intent intent = new Intent();
        // An Activity context can start activities in its own task, so no flags are needed and
        // isClearTop is ignored.
        if (context instanceof Activity) {
            return intent;
        }
        if (isClearTop) {
            // A non-Activity context requires FLAG_ACTIVITY_NEW_TASK to start an activity.
            // Push-sourced navigation also adds CLEAR_TOP so that activities above an existing
            // instance are removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 处理viewType。正常情况下，viewType会对应一个专属的位置，专属类型，这里将通用类型修改为统一类型，如:
     * CategoryListView,TopicListView统一修改为WebView，列表类型统一修改为ListView；为空时返回TabViewPager
     */
    private static String convertViewType(String viewType) {

        // TextUtils.isEmpty covers both null and "", so neither value reaches toLowerCase.
        if (TextUtils.isEmpty(viewType)) {
            return TYPE_VIEW_PAGER;
        }

        // Membership tests use the lowercase form because the lists store only lowercase strings.
        String lowerCaseType = toLowerCase(viewType);

        if (sWebViewTypeList.contains(lowerCaseType)) {
            return TYPE_WEBVIEW;
        }

        if (sListViewTypeList.contains(lowerCaseType)) {
            return TYPE_LISTVIEW;
        }

        // Types outside both lists keep the caller's casing, so "GiftDetailView" comes back
        // unchanged and callers must lowercase it or use equalsIgnoreCase.
        return viewType;

    }

    /**
     * Unlike getActivityByType, an empty type returns false without showing a toast.
     */
    public static boolean isActivityTypeValid(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        String convertedType = convertViewType(type);
        // containsKey only reports whether a mapping exists and never shows a toast, even when the
        // result is false.
        return sActivityTypeMap.containsKey(toLowerCase(convertedType));
    }

    /**
     * The raw type is checked without conversion. This still accepts web types such as
     * "CategoryListView" because the sub-tab list includes every web type.
     */
    public static boolean isSubTabViewTypeValid(String viewType) {
        if (TextUtils.isEmpty(viewType)) {
            return false;
        }
        String lowerCaseType = toLowerCase(viewType);
        // Types in this list that are also in the list group, such as "ListView" and "RankView",
        // pass this check even though they have no activity.
        return sSubTabViewTypeList.contains(lowerCaseType);
    }

    /**
     * 此处：根据Tab的信息创建Fragment;
     * 
     * @param tabInfo
     *            Tab信息;
     * @param index
     *            子tab的位置
     */
    public static BaseFragment createFragment(TabItem tabInfo, int index) {
        // Conversion runs first, so Category, Topic and Link tabs reach the WebViewFragment
        // branch. An empty type becomes TabViewPager and falls through to GameViewFragment.
        String viewType = convertViewType(tabInfo.viewName);
        // "SubmitFeedbackView" is in neither conversion list, so it reaches this comparison
        // unchanged.
        if (TYPE_SUBMIT_FEEDBACK.equalsIgnoreCase(viewType)) {
            return new SubmitFeedbackFragment();
        } else if (viewType.equalsIgnoreCase(TYPE_WEBVIEW) || viewType.equalsIgnoreCase(TYPE_FORUM)) {
            return WebViewFragment.newInstance(tabInfo.url, index);
        } else {
            // Everything else lands here, including converted "ListView" and "TabViewPager" tabs.
            return GameViewFragment.newInstance(tabInfo, index);
        }
    }

    /**
     * 创建GameView
     */
    public static AbstractGameView createGameView(Activity activity, TabItem tabInfo) {
        String viewType = tabInfo.viewName;
        // The factory needs the converted type; with the raw type, web and list types would simply
        // miss every branch in another way.
        String convertedViewType = convertViewType(viewType);
        return GameViewFactory.createGameView(activity, tabInfo, convertedViewType);
    }

    /**
     * Types not matched here go to GameViewFactory, which returns null for any type it does not
     * know. That includes every list type, because they have been converted to "ListView".
     */
    public static TabContent getTabViewContainer(int pageIndex, TabInfo tabInfo, Activity homeActivity) {
        String viewType = convertViewType(tabInfo.viewName);
        // Empty or null tab types end up here too, and the pager is built from the tab's children.
        if (viewType.equalsIgnoreCase(TYPE_VIEW_PAGER)) {
            return new PagerPopupView(homeActivity, tabInfo.children, pageIndex, 0);
        } else if (viewType.equalsIgnoreCase(TYPE_WEBVIEW)) {
            return new CordovaWebFragment(homeActivity, tabInfo.url);
        } else if (viewType.equalsIgnoreCase(TYPE_STRATEGY_LIST)) {
            return createStrategyView(homeActivity, tabInfo.url);
        } else if (viewType.equalsIgnoreCase(TYPE_USER_CENTER)) {
            return new UserInfoView(homeActivity);
        } else {
            // The value returned is passed on as the TabContent, so it is null whenever the
            // factory finds no match.
            return createGameView(homeActivity, tabInfo);
        }
    }

    private static TabContent createStrategyView(Activity activity, String url) {
        // The server configuration flag decides which of the two strategy views is built. Neither
        // one is given the url argument.
        if (ServerConfig.isStrategyEnabled()) {
            return new WanKaListGameView<HjInfoListItem>(activity);
        } else {
            return new StrategyPage(activity);
        }
    }

    /**
     * The type must be non-null. Types without an entry return null. The record URLs end in
     * "page=" and need a page value appended.
     */
    public static String getUrl(String type) {
        String lowerCaseType = toLowerCase(type);
        // Example: "RechargeRecordView" becomes "rechargerecordview" and returns the
        // recharge-record URL, and "ForumView" returns the forum page. Any other type returns
        // null.
        return sUrlTypeMap.get(lowerCaseType);
    }

    /**
     * Reached only through createGameView, which converts the type before passing it on.
     */
    private static class GameViewFactory {

        /**
         * viewType is expected to be already converted, so list and web types never match any
         * branch here.
         */
        public static AbstractGameView createGameView(Activity activity, TabItem tabInfo, String viewType) {
            // A chain of equalsIgnoreCase checks against the converted type; the first match wins.
            if (TYPE_MY_GIFT.equalsIgnoreCase(viewType)) {
                return new MyGiftView(activity, tabInfo.url);
            } else if (TYPE_GIFT_LIST.equalsIgnoreCase(viewType)) {
                return new GiftListGameView(activity, tabInfo.url);
            } else if (TYPE_EVENT_LIST.equalsIgnoreCase(viewType)) {
                // The event list ignores tabInfo.url and always loads this fixed list URL.
                return new OnlineEventView(activity, "http://api.games.example/api/Sdk_Ad/activityList?page=",
                        GameSdkR.layout.zzz_event_list);
            } else if (TYPE_RECHARGE_RECORD.equalsIgnoreCase(viewType)) {
                // The recharge and consume records share MoneyListGameView and differ only by
                // layout, and both take tabInfo.url.
                return new MoneyListGameView(activity, tabInfo.url, GameSdkR.layout.zzz_acoin_record_list);
            } else if (TYPE_CONSUME_RECORD.equalsIgnoreCase(viewType)) {
                return new MoneyListGameView(activity, tabInfo.url, GameSdkR.layout.zzz_acoin_consume_list);
            } else if (TYPE_MY_FEEDBACK.equalsIgnoreCase(viewType)) {
                return new MyFeedbackView(activity);
            } else if (TYPE_MY_VALID_GAME_TICK.equalsIgnoreCase(viewType)) {
                // The valid and invalid ticket views use the same list layout but different view
                // classes.
                return new MyValidGameTicketGameView(activity, tabInfo.url, GameSdkR.layout.zzz_game_ticket_list);
            } else if (TYPE_MESSAGE.equalsIgnoreCase(viewType)) {
                return new MessageView(activity, tabInfo.url);
            } else if (TYPE_MY_INVALID_GAME_TICK.equalsIgnoreCase(viewType)) {
                return new GameTicketGameView(activity, tabInfo.url, GameSdkR.layout.zzz_game_ticket_list);
            }

            // Callers get null for any type not matched above and must handle it.
            return null;
        }
    }

}
