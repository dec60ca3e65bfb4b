/*
 * Routes SDK navigation requests, each a view-type name plus JSON parameters, to the matching
 * screen. A static initializer builds lookup tables keyed by lower-cased view type: groups of
 * types, a holder activity per type, an intent action per type and a URL per type. navigate and
 * navigateByJson build an Intent from the JSON fields and start the registered holder activity.
 * createFragment, createNavView and createGameView turn a TabItem into an in-window page. The
 * activity and page lookups first pass the type through normalizeViewType, which folds web-style
 * and list-style aliases into "WebView" and "ListView", and JSON errors and unregistered types
 * both end in the same navigation-error toast.
 */
package com.obtatec.gamesdk.business.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.obtatec.gamesdk.business.strategy.WanKaListGameView;
import com.huanju.data.content.raw.info.HjInfoListItem;

import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.SdkWebViewHoldingActivity;
import com.obtatec.gamesdk.business.core.tab.TabContent;
import com.obtatec.gamesdk.business.core.tab.TabInfo;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.core.ui.BaseFragment;
import com.obtatec.gamesdk.business.core.ui.CordovaWebFragment;
import com.obtatec.gamesdk.business.core.ui.GameViewFragment;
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
import com.obtatec.gamesdk.business.welfare.gameticket.GameTicketGameView;
import com.obtatec.gamesdk.business.welfare.gameticket.MyValidGameTicketGameView;
import com.obtatec.gamesdk.business.welfare.gift.GiftListGameView;
import com.obtatec.gamesdk.business.welfare.gift.MyGiftView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;

import app.lorvotra.support.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; every table below is built once when the class loads and is only read
 * afterwards.
 */
public final class Navigator {

    /**
     * Maps a normalized, lower-cased view type to the activity that hosts it; navigate cannot open
     * a type that has no entry here.
     */
    private static HashMap<String, Class<?>> activityClasses;
    /**
     * Intent action per view type, handed to the holder as fragmentName; only the four
     * SdkHoldingActivity types have one.
     */
    private static HashMap<String, String> actionsByView;
    private static HashMap<String, String> urlsByView;
    /**
     * Aliases that normalizeViewType folds into "WebView".
     */
    private static ArrayList<String> webTypes;
    /**
     * Aliases that normalizeViewType folds into "ListView".
     */
    private static ArrayList<String> listTypes;
    private static ArrayList<String> allTypes;
    /**
     * The types for which isMenuType returns true.
     */
    private static ArrayList<String> menuTypes;
    private static ArrayList<String> featureTypes;
    private static ArrayList<String> gameTypes;

    static {
        // Order matters: initAllTypes copies gameTypes, webTypes and listTypes, and the menu and
        // feature lists copy webTypes, so those lists must be filled first or addAll would be
        // handed a null list.
        initGameTypes();
        initWebTypes();
        initListTypes();
        initAllTypes();
        initMenuTypes();
        initFeatureTypes();
        // Also fills actionsByView, through initActions.
        initActivityClasses();
        initUrls();
    }

    private static void initGameTypes() {
        gameTypes = new ArrayList<String>();
        gameTypes.add(lowerKey("ChosenGameView"));
        gameTypes.add(lowerKey("HotGameView"));
        gameTypes.add(lowerKey("SingleGameView"));
    }

    private static void initWebTypes() {
        webTypes = new ArrayList<String>();
        webTypes.add(lowerKey("CategoryListView"));
        webTypes.add(lowerKey("TopicListView"));
        webTypes.add(lowerKey("WebView"));
        webTypes.add(lowerKey("Link"));
    }

    private static void initListTypes() {
        listTypes = new ArrayList<String>();
        listTypes.add(lowerKey("NewestListView"));
        listTypes.add(lowerKey("HotestListView"));
        listTypes.add(lowerKey("ClassicView"));
        listTypes.add(lowerKey("GuessView"));
        listTypes.add(lowerKey("RankView"));
        // The canonical name is listed too, so "ListView" normalizes to itself.
        listTypes.add(lowerKey("ListView"));
    }

    private static void initAllTypes() {
        allTypes = new ArrayList<String>();
        allTypes.addAll(gameTypes);
        allTypes.addAll(webTypes);
        allTypes.addAll(listTypes);
        allTypes.add(lowerKey("TabViewPager"));
        allTypes.add(lowerKey("LatestView"));
        allTypes.add(lowerKey("ForumView"));
    }

    private static void initMenuTypes() {
        menuTypes = new ArrayList<String>();
        menuTypes.addAll(webTypes);
        menuTypes.add(lowerKey("ListView"));
        menuTypes.add(lowerKey("RankView"));
        menuTypes.add(lowerKey("NewestListView"));
        menuTypes.add(lowerKey("HotestListView"));
        menuTypes.add(lowerKey("HotGameView"));
        menuTypes.add(lowerKey("CommentView"));
        menuTypes.add(lowerKey("MessageView"));
    }

    private static void initFeatureTypes() {
        featureTypes = new ArrayList<String>();
        featureTypes.addAll(webTypes);
        featureTypes.add(lowerKey("ListView"));
        featureTypes.add(lowerKey("ClassicView"));
        featureTypes.add(lowerKey("GuessView"));
        featureTypes.add(lowerKey("RankView"));
        featureTypes.add(lowerKey("LatestView"));
        featureTypes.add(lowerKey("SingleGameView"));
        featureTypes.add(lowerKey("HotGameView"));
        featureTypes.add(lowerKey("ForumView"));
    }

    private static void initActivityClasses() {
        activityClasses = new HashMap<String, Class<?>>();
        activityClasses.put(lowerKey("GiftDetailView"), SdkHoldingActivity.class);
        activityClasses.put(lowerKey("WelfareView"), SdkHoldingActivity.class);
        activityClasses.put(lowerKey("GameTicketView"), SdkHoldingActivity.class);
        activityClasses.put(lowerKey("AllGiftView"), SdkHoldingActivity.class);
        // Every web alias normalizes to this key, so CategoryListView, TopicListView and Link also
        // open in SdkWebViewHoldingActivity.
        activityClasses.put(lowerKey("WebView"), SdkWebViewHoldingActivity.class);
        activityClasses.put(lowerKey("ActivityDetailView"), SdkWebViewHoldingActivity.class);
        activityClasses.put(lowerKey("LotteryDrawDetailView"), SdkWebViewHoldingActivity.class);
        activityClasses.put(lowerKey("CostBillboardView"), CostBillboardActivity.class);
        activityClasses.put(lowerKey("DailySignView"), DailySignActivity.class);
        initActions();
    }

    /**
     * getAction looks keys up without normalizing, so only these four exact names yield an action;
     * for example, navigate with "Link" opens SdkWebViewHoldingActivity with a null fragmentName.
     */
    private static void initActions() {
        actionsByView =  new HashMap<String , String>();
        actionsByView.put(lowerKey("GiftDetailView"), "amigoplay.intent.action.GIFT_DETAIL");
        actionsByView.put(lowerKey("WelfareView"), "com.obtatec.pay.ic.WELFARE");
        actionsByView.put(lowerKey("GameTicketView"), "com.obtatec.pay.ic.GRAB_GAME_TICKET");
        actionsByView.put(lowerKey("AllGiftView"), "amigoplay.intent.action.GIFT");
    }

    private static void initUrls() {
        urlsByView =  new HashMap<String, String>();
        // Each list URL ends with an empty page query parameter, so a page number has to be
        // appended before the URL is requested.
        urlsByView.put(lowerKey("RechargeRecordView"), "http://api.example/api/task/myPaymentMoneyList?page=");
        urlsByView.put(lowerKey("ConsumeRecordView"), "http://api.example/api/task/myConsumeMoneyList?page=");
        urlsByView.put(lowerKey("ForumView"), "http://forum.example/client/bbs/index");
    }

    private static String lowerKey(String val) {
        return val.toLowerCase(Locale.US);
    }

    public static void navigateByJson(Context context, String jsonData, String source) {
        LogUtils.debug("test", "onClickNavigations/jsonData==" + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString throws JSONException when viewType or param is missing, which ends in the
            // error toast; param is itself a JSON string that navigate parses again.
            String viewType = jsonObject.getString("viewType");
            String param = jsonObject.getString("param");
            navigate(context, viewType, param , source);
        } catch (JSONException e) {
            showError();
        }
    }

    public static void navigate(Context context, String viewType, String extras, String source) {
        try {
            // Plugin events, in any letter case, are dropped here without an intent or a toast.
            if ("onPluginEvent".equalsIgnoreCase(viewType)) {
                return;
            }
            // source is dereferenced here, so it must not be null; "push" adds CLEAR_TOP, but only
            // when the context is not an Activity.
            Intent intent = createIntent(context, source.equals("push"));
            JSONObject json = new JSONObject(extras);
            // optString returns an empty string for an absent key, so each of these extras is set,
            // possibly to "".
            intent.putExtra("contentId", json.optString("contentId"));
            // The same contentId is stored under event_id as well, so a reader of either key gets
            // the same value.
            intent.putExtra("event_id", json.optString("contentId"));
            intent.putExtra("gameId", json.optString("gameId"));
            intent.putExtra("title", json.optString("title"));
            intent.putExtra("url", json.optString("url"));
            // The JSON "source" field goes to curSource because the "source" extra carries the
            // caller's source argument.
            intent.putExtra("curSource", json.optString("source"));
            intent.putExtra("packageName", json.optString("package"));
            intent.putExtra("source", source);

            // getActivityClass has already shown the toast when this is null, so nothing more is
            // done in that case.
            Class<?> activityClass = getActivityClass(viewType);
            if (activityClass != null) {
                intent.setClass(context, activityClass);
                // the holder builds its page from the view's action, with these extras as its args
                intent.putExtra("fragmentName", getAction(viewType));
                // The bundle is read after fragmentName is set, so fragmentArgs holds every extra
                // above plus fragmentName.
                intent.putExtra("fragmentArgs", intent.getExtras());
                GameUtils.startActivitySafely(context, intent);
            }
        } catch (JSONException e) {
            showError();
        }
    }

    public static Class<?> getActivityClass(String viewType) {
        // Aliases are folded first: "TopicListView" becomes "WebView" and maps to
        // SdkWebViewHoldingActivity, while "RankView" becomes "ListView", which has no entry, so
        // the toast shows and null is returned; an empty type becomes "TabViewPager", which is
        // also unregistered.
        final String targetViewType = normalizeViewType(viewType);
        Class<?> activityClass = activityClasses.get(lowerKey(targetViewType));
        if (activityClass == null) {
            showError();
        }
        return activityClass;
    }

    public static String getAction(String viewType) {
        return actionsByView.get(lowerKey(viewType));
    }

    private static void showError() {
        ToastUtil2.show2(FloatWindowRes.StringRes.navigationError);
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so flags
     * are set only in that case; an Activity context gets a plain intent, and the push CLEAR_TOP
     * flag is not applied.
     */
    private static Intent createIntent(Context context, boolean isPush) {
        Intent intent = new Intent();
        if (context instanceof Activity) {
            return intent;
        }
        if(isPush){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }


    private static String normalizeViewType(String viewType) {
        if (TextUtils.isEmpty(viewType)) {
            // 默认处理viewType为空的情况
            return "TabViewPager";
        }

        final String typeName = lowerKey(viewType);

        // Web aliases are checked before list aliases; the two lists share no entry, so this order
        // does not change any result.
        if (webTypes.contains(typeName)) {
            return "WebView";
        } else if (listTypes.contains(typeName)) {
            return "ListView";
        }
        // Unmatched types keep the caller's casing; callers compare them with equalsIgnoreCase or
        // through lowerKey.
        return viewType;
    }

    public static boolean hasActivity(String viewType) {
        // Unlike normalizeViewType's default, an empty type returns false here instead of being
        // looked up as "TabViewPager".
        if (TextUtils.isEmpty(viewType)) {
            return false;
        }
        final String targetViewType = normalizeViewType(viewType);

        return activityClasses.containsKey(lowerKey(targetViewType));
    }

    public static boolean isMenuType(String viewType) {
        if (TextUtils.isEmpty(viewType)) {
            return false;
        }
        // No normalization here, so an alias counts only if it is listed itself: "Link" is a menu
        // type through webTypes, while "ClassicView" is not.
        final String typeName = lowerKey(viewType);

        return menuTypes.contains(typeName);
    }

    public static BaseFragment createFragment(TabItem tabItem, int index) {
        final String viewName = normalizeViewType(tabItem.viewName);
        // After normalization, every web alias and "ForumView" get a WebViewFragment on
        // tabItem.url; list aliases and all other names fall through to GameViewFragment.
        if ("SubmitFeedbackView".equalsIgnoreCase(viewName)) {
            return new SubmitFeedbackFragment();
        } else if (viewName.equalsIgnoreCase("WebView") || viewName.equalsIgnoreCase("ForumView")) {
            return WebViewFragment.newInstance(tabItem.url, index);
        }

        return GameViewFragment.newInstance(tabItem, index);
    }

    public static AbstractGameView createGameView(Activity context, TabItem tabItem) {
        final String viewName = normalizeViewType(tabItem.viewName);
        return ViewFactory.createView(context, tabItem, viewName);
    }

    public static TabContent createNavView(int pageIndex, TabInfo curTab, Activity context) {
        // curTab must be a TabItem; any other TabInfo type throws ClassCastException at this cast.
        String viewName = ((TabItem) curTab).viewName;
        viewName = normalizeViewType(viewName);

        // An empty name also lands here, through the "TabViewPager" default, and builds a pager
        // over the tab's children starting at pageIndex.
        if (viewName.equalsIgnoreCase("TabViewPager")) {
            return new PagerPopupView(context, curTab.children, pageIndex, 0);
        } else if (viewName.equalsIgnoreCase("WebView")) {
            return new CordovaWebFragment(context, ((TabItem) curTab).url);
        } else if (viewName.equalsIgnoreCase("StrategyView")) {
            return createDefaultView(context, ((TabItem) curTab).url);
        } else if (viewName.equalsIgnoreCase("UserCenterView")) {
            return new UserInfoView(context);
        }
        // Names that no branch matches go to ViewFactory, which returns null when it has no view
        // for the name.
        return createGameView(context, (TabItem) curTab);
    }

    private static TabContent createDefaultView(Activity context, String url) {
        // The server config's strategy flag alone decides which of the two strategy pages is
        // built.
        if (ServerConfig.isStrategyEnabled()) {
            return new WanKaListGameView<HjInfoListItem>(context);
        } else {
            return new StrategyPage(context);
        }
    }

    public static String getUrl(String viewType) {
        // The raw type is only lower-cased, not normalized, so only the three exact names return a
        // URL; any other name gives null.
        final String viewName = lowerKey(viewType);
        return urlsByView.get(viewName);
    }

    /**
     * Maps a normalized type name to a concrete list or detail view, matching case-insensitively,
     * and returns null when no branch matches.
     */
    private static class ViewFactory {
        public static AbstractGameView createView(Activity context, TabItem tabItem, String viewType) {
            if ("MyGiftView".equalsIgnoreCase(viewType)) {
                return new MyGiftView(context, tabItem.url);
            } else if ("GiftListView".equalsIgnoreCase(viewType)) {
                return new GiftListGameView(context, tabItem.url);
            } else if ("EventView".equalsIgnoreCase(viewType)) {
                // EventView ignores tabItem.url and uses its own fixed list URL.
                return new OnlineEventView(context, "http://api.example/api/Sdk_Ad/activityList?page=",
                        FloatWindowRes.ListRes.eventList);
            } else if ("RechargeRecordView".equalsIgnoreCase(viewType)) {
                return new MoneyListGameView(context, tabItem.url, FloatWindowRes.ListRes.rechargeList);
            } else if ("ConsumeRecordView".equalsIgnoreCase(viewType)) {
                return new MoneyListGameView(context, tabItem.url, FloatWindowRes.ListRes.consumeList);
            } else if ("MyFeedbackView".equalsIgnoreCase(viewType)) {
                return new MyFeedbackView(context);
            } else if ("MyValidGameTickView".equalsIgnoreCase(viewType)) {
                return new MyValidGameTicketGameView(context, tabItem.url , FloatWindowRes.ListRes.gameTicketList);
            } else if ("MessageView".equalsIgnoreCase(viewType)){
                return new MessageView(context, tabItem.url);
            } else if("InvalidGameTickView".equalsIgnoreCase(viewType)){
                // Both ticket views share the gameTicketList resource but are built from different
                // view classes.
                return new GameTicketGameView(context, tabItem.url , FloatWindowRes.ListRes.gameTicketList);
            }
            return null;
        }
    }
}
