package com.obtatec.gamesdk.business.core.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TabPageManager {

    /**
     * Tab order defines the index used as the TabHost tag and as the key of tabViews. Stays null
     * until restoreTabs or ensureTabs runs.
     */
    private static ArrayList<TabInfo> tabs;
    /**
     * Keyed by tab index. Entries are added by createTabView and removed only by releaseTabs;
     * trimCache recycles entries but keeps them in the map.
     */
    private static HashMap<Integer, TabContent> tabViews = new HashMap<Integer, TabContent>();
    private static Activity activity;
    private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    private static ArrayList<Integer> pendingDestroy = new ArrayList<Integer>();

    /**
     * Restores the tab data from saved instance.
     */
    public static void restoreTabs( Activity activity, Bundle savedInstanceState ) {
        TabPageManager.activity = activity;
        // The fields are static, so only the first call restores; later calls keep the existing
        // list.
        if (tabs == null) {
            if (savedInstanceState != null) {
                // Bundle returns null when the key is absent, so ensureTabs then builds the
                // default list.
                tabs = savedInstanceState.getParcelableArrayList("tabinfo_list");
            }
            ensureTabs();
        }
    }

    /**
     * Make sure the tabs are inited.
     */
    public static void ensureTabs() {
        if (null == tabs) {
            tabs = buildTabs();
        }
    }

    private static ArrayList<TabInfo> buildTabs() {
        final Context context = GameSdkManager.getInstance().getContext();
        ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
        /** tab: 用户中心 */
        tabs.add(new TabInfo(context.getString(StringRes.userCenter), "UserCenterView",
                "com.obtatec.pay.ic.IndividualCenterActivity"));

        /** tab: 礼包 */
        ArrayList<TabItem> childTabs = new ArrayList<TabItem>();
        childTabs.add(new TabItem(context.getString(StringRes.giftList), "GiftListView",
                "http://game-api.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1"));
        childTabs.add(new TabItem(context.getString(StringRes.myGift), "MyGiftView",
                "http://game-api.example/api/Sdk_Gift/myGiftListByGameId?page="));
        tabs.add(new TabInfo(context.getString(StringRes.gift), childTabs, "amigoplay.intent.action.GIFT"));

        /** tab: 活动 */
        tabs.add(new TabInfo(context.getString(StringRes.event), "EventView", "amigoplay.intent.action.EVENT_LIST"));

        /** tab: 攻略 */
        tabs.add(new TabInfo(context.getString(StringRes.strategy), "StrategyView", "amigoplay.intent.action.STRATEGY"));

        /** tab: 帮助支持 */
        childTabs = new ArrayList<TabItem>();
        childTabs.add(new TabItem(context.getString(StringRes.submitFeedback), "SubmitFeedbackView"));
        childTabs.add(new TabItem(context.getString(StringRes.myFeedback), "MyFeedbackView"));
        tabs.add(new TabInfo(context.getString(StringRes.help), childTabs, "amigoplay.intent.action.HELP"));
        return tabs;
    }

    /**
     * @return Returns the tab count.
     */
    public static int getTabCount() {
        ensureTabs();
        return tabs.size();
    }

    /**
     * Gets the title of the tab.
     * 
     * @param index
     *            The tab's index.
     * @return The title
     */
    public static String getTabTitle( int index ) {
        ensureTabs();
        return tabs.get(index).title;
    }

    /**
     * Gets the index of the tab.
     * 
     * @param tag
     *            The tab's action.
     * @return The index, or 0 if no tab matches
     */
    public static int indexOfTag( String tag ) {
        ensureTabs();
        for (int i = 0; i < tabs.size(); i++) {
            // A null tag never matches, so it falls through to the default.
            if (tabs.get(i).action.equals(tag))
                return i;
        }
        // An unmatched action opens the first tab.
        return 0;
    }

    /**
     * Tests whether the tab has children.
     * 
     * @param index
     *            The tab's index.
     * @return True if it has.
     */
    public static boolean hasChildTabs( int index ) {
        ensureTabs();
        return tabs.get(index).children != null;
    }

    /**
     * This factory that is called by the tabhost to create a view.
     */
    public static final TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {
        @Override
        public View createTabContent( String tag ) {
            // The tag must be the tab index as a decimal string; anything else throws
            // NumberFormatException.
            int index = Integer.parseInt(tag);
            return createTabView(index);
        }
    };

    /**
     * Creates the tab content.
     * 
     * @param index
     *            The tab's index to be created.
     * @return The root view of the tab content
     */
    public static View createTabView( int index ) {
        ensureTabs();
        TabContent tabContent = Navigator.createNavView(index, tabs.get(index), activity);
        tabViews.put(index, tabContent);
        return tabContent.getRootView();
    }

    /**
     * Checks whether the tab has child tabs; nothing else is done.
     */
    private static void validateTab( int tabIndex ) {
        if (hasChildTabs(tabIndex)) {
            return;
        }
    }

    /**
     * Queues the tab for destroying if it has no child tabs.
     */
    private static void queueForDestroy( int tabIndex ) {
        if (pendingDestroy.contains(tabIndex)) {
            return;
        }
        if (!hasChildTabs(tabIndex)) {
            pendingDestroy.add(tabIndex);
        }
    }

    /**
     * Shows the specified tab.
     */
    public static void showTab( int tabIndex ) {
        validateTab(tabIndex);
        queueForDestroy(tabIndex);
        // Trimming runs before show, and the shown tab is at distance 0 while differenceIndex is
        // at least 2, so it is never recycled.
        trimCache(tabIndex);
        // If no content exists yet for the index, get returns null and the call is dropped by the
        // catch.
        try {
            tabViews.get(tabIndex).show();
        } catch (Exception e) {
        }
    }

    /**
     * Trims the unused tab content cache.
     */
    private static void trimCache( int tabIndex ) {
        // If cache size is at most 3, then do nothing.
        if (tabViews.size() <= 3)
            return;
        // destinationIndex is the distance from the tab to the nearest end of the tab list
        int destinationIndex = Math.min(tabIndex, getTabCount() - tabIndex - 1);
        // differenceIndex indicates the scope of the tab content cache
        int differenceIndex = destinationIndex < 1 ? Math.max(destinationIndex, Math.abs(3 - destinationIndex)) : 2;
        // Loop the tab contents cache and recycle the unused
        Set<Integer> all = tabViews.keySet();
        // Example with 5 tabs: showing 0 gives destinationIndex 0, differenceIndex max(0, 3) = 3,
        // so 3 and 4 are recycled. Showing 2 gives 2, so 0 and 4 are recycled. Showing 4 gives 3,
        // so 0 and 1 are recycled. Three neighbouring tabs are kept each time.
        for (int currentIndex : all) {
            if (Math.abs(tabIndex - currentIndex) >= differenceIndex) {
                tabViews.get(currentIndex).recycle();
            }
        }
    }

    /**
     * Destroys all the tab contents and clears the caches.
     */
    public static void releaseTabs() {
        // The map is cleared after the loop rather than inside it, because removing while
        // iterating the keySet view throws ConcurrentModificationException.
        Set<Integer> tabIndexes = tabViews.keySet();
        for (int index : tabIndexes) {
            tabViews.get(index).destroy();
        }
        tabViews.clear();
        pendingDestroy.clear();
        recycleBitmaps();
    }

    /**
     * Recycles all the bitmaps.
     */
    private static void recycleBitmaps() {
        for (Bitmap bitmap : bitmapCache.values()) {
            GameUtils.recycleBitmap(bitmap);
        }
        // Cleared after recycling so that no recycled bitmap can be returned from the cache.
        bitmapCache.clear();
    }
}
