/*
 * Static holder for the home screen's tab list and for the views built for each tab. The list is
 * created lazily: init(Activity, Bundle) first tries the copy saved by onSaveInstanceState.
 * Otherwise init(), which every public getter calls first, falls back to a built-in list of five
 * tabs. Tab views are built on demand through TAB_CONTENT_FACTORY and cached by page index.
 * initLoad shows the selected page and, once more than three views are cached, recycles the pages
 * far from it. onHomeDestroy tears down the views, visit records and icons, while clear drops the
 * list and the activity so the next init rebuilds them.
 */
package com.obtatec.gamesdk.business.core.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.tab.TabContent;
import com.obtatec.gamesdk.business.core.tab.TabInfo;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.utils.ViewTypeUtil;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class TabInfoManager {
    /**
     * Once more than this many containers are cached, recycleRemotePage starts recycling the
     * distant ones.
     */
    private static final int MAX_CACHE_TAB_CONTAINER = 3;
    /**
     * The Bundle key shared by onSaveInstanceState and init(Activity, Bundle).
     */
    private static final String TABINFO_LIST_KEY = "tabinfo_list";
    private static ArrayList<TabInfo> sTabList;
    /**
     * Keyed by page index; getTabContent adds or replaces the entry each time it builds a view for
     * that page.
     */
    private static HashMap<Integer, TabContent> sTabViewContainers = new HashMap<Integer, TabContent>();
    private static Activity sHomeActivity;
    /**
     * These bitmaps are recycled and the map is emptied in onHomeDestroy.
     */
    private static HashMap<String, Bitmap> sMainTabIconsMap = new HashMap<String, Bitmap>();
    /**
     * Page indexes already recorded by sendVisitStatis, so each page is counted once until
     * onHomeDestroy clears the list.
     */
    private static ArrayList<Integer> sHasSendTab = new ArrayList<Integer>();
    
    public static void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(TABINFO_LIST_KEY, sTabList);
    }

    public static void init(Activity activity, Bundle savedInstanceState) {
        sHomeActivity = activity;
        // Runs only when no list is held yet, so a list already in memory survives activity
        // recreation without rereading the Bundle. If the Bundle gives nothing back, init()
        // supplies the defaults.
        if (sTabList == null) {
            if (savedInstanceState != null) {
                sTabList = savedInstanceState.getParcelableArrayList(TABINFO_LIST_KEY);
            }
            init();
        }
    }
    
    public static void init() {
        if (sTabList == null) {
            sTabList = getDefaultTabInfo();
        }
    }
    
    /**
     * Top-level tabs in order: user center, gift (two sub-tabs), event, strategy, help (two
     * sub-tabs). Titles come from string resources through the GameSdkManager context, so that
     * context must be available first.
     */
    private static ArrayList<TabInfo> getDefaultTabInfo() {
        Context context = GameSdkManager.getInstance().getContext();
        ArrayList<TabInfo> list = new ArrayList<TabInfo>();
        
        list.add(new TabInfo(context.getString(GameSdkR.string.zzz_user_center), "UserCenterView","com.obtatec.pay.ic.IndividualCenterActivity"));
        
        ArrayList<TabItem> subGiftView = new ArrayList<TabItem>();
        subGiftView.add(new TabItem(context.getString(GameSdkR.string.zzz_gift_list),"GiftListView","http://game.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1"));
        subGiftView.add(new TabItem(context.getString(GameSdkR.string.zzz_my_gift),"MyGiftView","http://game.example/api/Sdk_Gift/myGiftListByGameId?page="));
        list.add(new TabInfo(context.getString(GameSdkR.string.zzz_gift),subGiftView,"amigoplay.intent.action.GIFT"));
        
        list.add(new TabInfo(context.getString(GameSdkR.string.zzz_event),"EventView","amigoplay.intent.action.EVENT_LIST"));
        
        list.add(new TabInfo(context.getString(GameSdkR.string.zzz_strategy),"StrategyView","amigoplay.intent.action.STRATEGY"));
        
        ArrayList<TabItem> subHelpView = new ArrayList<TabItem>();
        subHelpView.add(new TabItem(context.getString(GameSdkR.string.zzz_ask),"SubmitFeedbackView"));
        subHelpView.add(new TabItem(context.getString(GameSdkR.string.zzz_my_question),"MyFeedbackView"));
        list.add(new TabInfo(context.getString(GameSdkR.string.zzz_help),subHelpView,"amigoplay.intent.action.HELP"));
        return list;
    }
    
    public static int getTabSize() {
        init();
        return sTabList.size();
    }

    public static String getTabName(int index) {
        init();
        return sTabList.get(index).title;
    }

    public static String getSubTabName(int index, int subIndex) {
        init();
        // Throws for a tab without sub-tabs because its children list is null; check hasSubTab
        // first.
        return sTabList.get(index).children.get(subIndex).title;
    }

    /**
     * Returns the first tab whose action matches, or 0 when none matches, so an unknown action
     * selects the first tab.
     */
    public static int getTabIndex(String action) {
        init();
        for(int index=0;index<sTabList.size();index++){
            if (sTabList.get(index).action.equals(action)) {
                return index;
            }
        }
        return 0;
    }

    public static boolean hasSubTab(int index) {
        init();
        return sTabList.get(index).children != null;
    }
    
    /**
     * The tab tag passed in must be the decimal page index, or parseInt throws
     * NumberFormatException.
     */
    public static final TabHost.TabContentFactory TAB_CONTENT_FACTORY = new TabHost.TabContentFactory() {
        public View createTabContent(String index) {
            return getTabContent(Integer.parseInt(index));
        }
    };
    
    /**
     * Each call builds a fresh container through ViewTypeUtil and replaces any container cached at
     * that index.
     */
    public static View getTabContent(int pageIndex) {
        init();
        TabInfo tabInfo = sTabList.get(pageIndex);
        TabContent container = ViewTypeUtil.getTabViewContainer(pageIndex, tabInfo, sHomeActivity);
        sTabViewContainers.put(pageIndex, container);
        return container.getRootView();
    }
    
    private static void setPageSource(int pageIndex){
        if(hasSubTab(pageIndex)){
            return ;
        }
    }
    
    /**
     * Pages that have sub-tabs are never recorded here.
     */
    private static void sendVisitStatis(int pageIndex) {
        if (sHasSendTab.contains(pageIndex) || hasSubTab(pageIndex)) {
            return ;
        }
        sHasSendTab.add(pageIndex);
    }
    
    public static void initLoad(int pageIndex) {
        setPageSource(pageIndex);
        sendVisitStatis(pageIndex);
        // Recycled containers stay in the map, so showing a page that was recycled earlier reuses
        // the same container.
        recycleRemotePage(pageIndex);
        try {
            sTabViewContainers.get(pageIndex).show();
        } catch (Exception e) {
            // viewcontainer可能还没加到队列中，直接忽略
        }
    }
    
    /**
     * 以当前页面为中心，距离中心N页的页面都需要回收
     * 
     * @param pageIndex
     */
    private static void recycleRemotePage(int pageIndex) {
        // Recycled entries are never removed, so once four or more pages have been built, this
        // check passes on every later call.
        int cacheSize = sTabViewContainers.size();
        if (cacheSize <= MAX_CACHE_TAB_CONTAINER) {
            return;
        }
        
        int tabSize = getTabSize();
        // Worked example with five tabs: halfCache is 1. At page 0, minDistance is 0, so
        // remoteDistance is max(0, 3) = 3 and pages 3 and 4 are recycled. At page 2, minDistance
        // is 2, so remoteDistance is 2 and pages 0 and 4 are recycled. At page 4, remoteDistance
        // is 3 and pages 0 and 1 are recycled.
        int halfCache = MAX_CACHE_TAB_CONTAINER/2;
        int leftDistance = pageIndex;
        int rightDistance = tabSize-pageIndex-1;
        int minDistance = Math.min(leftDistance, rightDistance);
        int remoteDistance;
        if (minDistance < halfCache) {
            remoteDistance = Math.max(minDistance, Math.abs(MAX_CACHE_TAB_CONTAINER - minDistance));
        } else {
            remoteDistance = halfCache + 1;
        } 
        // Only recycle is called here; the map is not changed during iteration.
        for (int key : sTabViewContainers.keySet()) {
            if (Math.abs(pageIndex - key) >= remoteDistance) {
                sTabViewContainers.get(key).recycle();
            }
        }
    }
 
    /**
     * Keeps the tab list and the activity; clear() is what drops those.
     */
    public static void onHomeDestroy() {
        for (int key : sTabViewContainers.keySet()) {
            sTabViewContainers.get(key).destroy();
        }
        sTabViewContainers.clear();
        sHasSendTab.clear();
        recycleIcons();
    }

    /**
     * Each tab's children are nulled before the list is dropped. The next getter call then
     * rebuilds the defaults because sTabList is null.
     */
    public static void clear() {
        if (sTabList != null) {
            for (TabInfo info : sTabList) {
                info.children = null;
            }
            sTabList.clear();
            sTabList = null;
        }
        sHomeActivity = null;
    }
        
    private static void recycleIcons() {
        Collection<Bitmap> tabBitmaps = sMainTabIconsMap.values();
        for (Bitmap bitmap : tabBitmaps) {
            GameUtils.recycleBitmap(bitmap);
        }
        sMainTabIconsMap.clear();
    }
}
