/*
 * Builds a tab strip and a swipeable pager that stay in step, one tab and one page per TabItem.
 * The items come from a list or from JSON whose "items" array holds viewType, title and url
 * entries. Fragments are made lazily by the pager adapter and cached in the fragments array by
 * index. Choosing a tab moves the pager, and swiping the pager selects the tab. Each tab selection
 * then tells the current fragment to lazy-load and records that index as loaded.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.support.v13.app.FragmentStatePagerAdapter;
import com.obtatec.gameservice.support.v4.view.ViewPager;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabPagerController implements TabHost.TabContentFactory {
	private ViewPager viewPager;
	private FragmentAdapter pagerAdapter;
	protected TabHost tabHost;
	private FragmentManager fragmentManager;
	private int currentIndex;
	private ArrayList<TabItem> tabItems;
	/**
	 * Cache of fragments made by the adapter, keyed by tab index; hideFragments and
	 * destroyFragments walk it, and onTabSelected reads it.
	 */
	protected SparseArray<BaseFragment> fragments;
	protected Activity activity;	
	/**
	 * Indexes of tabs selected at least once, each stored once by markTabLoaded.
	 */
	private ArrayList<Integer> loadedTabs;
	private HorizontalScrollView tabScrollView;
	private PullCallback tabCallback;
	
	public TabPagerController(Activity activity, View root, String jsonList) {
		this(activity, root, parseTabItems(jsonList));
	}
	
	public TabPagerController(Activity activity, View root, ArrayList<TabItem> tabItems) {
		this(null, activity, root, tabItems, View.NO_ID, 0, null);
	}
	
	/**
	 * The tab list must be non-null because its size is read at once; defaultItem becomes the
	 * first selected tab.
	 */
	public TabPagerController(FragmentManager fragmentManager, Activity activity, View root, ArrayList<TabItem> tabItems, int identifier, int defaultItem, PullCallback callback) {
		this.fragments = new SparseArray<BaseFragment>();
		this.loadedTabs = new ArrayList<Integer>();
		if (tabItems.size() == 0) {
			hideEmptyView(activity);
		}
		tabCallback = callback;
		this.activity = activity;
		this.currentIndex = defaultItem;
		this.tabItems = tabItems;
		this.fragmentManager = fragmentManager;
		setupViews(root, identifier);
	}
	
	/**
	 * Runs only when there are no tabs, and hides the activity's empty view 300 ms later through
	 * the shared handler. Nothing is done if the activity is finishing or has no such view.
	 */
	private void hideEmptyView(final Activity activity) {
		if (activity.isFinishing()) {
			return;
		}
		final View emptyView = activity.findViewById(FloatWindowRes.IdRes.empty_view);
		if (emptyView == null) {
			return;
		} 
		GameSdkManager.getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				emptyView.setVisibility(View.GONE);
			}
		}, 300);
		
	}
	
	/**
	 * Entries that fail to parse or have a viewType Navigator does not accept as a menu type are
	 * dropped. A missing or null "items" gives an empty list, and JSON that cannot be parsed gives
	 * null.
	 */
	private static ArrayList<TabItem> parseTabItems(String json) {
		try {
			JSONObject object = new JSONObject(json);
			ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
			if (!object.isNull("items")) {
				JSONArray items = object.getJSONArray("items");
				int count = items.length();
				for (int i = 0; i < count; i++) {
					TabItem tabItem = parseTabItem(items.getJSONObject(i));
					if (tabItem != null) {
						tabItems.add(tabItem);
					}
				}
			}
			return tabItems;
		} catch (Exception e) {
			return null;
		}
	}
	
	private static TabItem parseTabItem(JSONObject object){
		try {
			String viewType = object.getString("viewType");
			if (!Navigator.isMenuType(viewType)) {
				return null;
			}
			String title = object.getString("title");
			String url = object.getString("url");
			return new TabItem(title, viewType, url);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * The pager is made before the tab host, because the tab change listener reads viewPager.
	 */
	private void setupViews(View rootView, int identifier) {
		tabScrollView = (HorizontalScrollView) rootView.findViewById(FloatWindowRes.IdRes.tab_scroll_view);
		initViewPager(rootView, identifier);
		onTabHostReady(rootView);
		setupTabHost(rootView);
	}
	
	/**
	 * With no FragmentManager supplied, the activity's own manager is used.
	 */
	private void initViewPager(View rootView, int identifier) {
		viewPager = (ViewPager) rootView.findViewById(FloatWindowRes.IdRes.view_pager);
		setContainerId(identifier);
		if (fragmentManager == null) {
			fragmentManager = activity.getFragmentManager();
		}
		pagerAdapter = new FragmentAdapter(fragmentManager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	private void setContainerId(int identifier) {
		if (identifier != View.NO_ID) {
			// Gives the pager an id one above the given identifier, e.g. 100 becomes 101; with
			// View.NO_ID the pager keeps its layout id.
			viewPager.setId(identifier + 0x1);
		}
	}
	
	private void addTab(int index, String title, int tabWidth) {
		View indicator = createTabView();
		View tabLayout = indicator.findViewById(FloatWindowRes.IdRes.tab_layout);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
		layoutParams.width = tabWidth;
		((TextView) indicator.findViewById(FloatWindowRes.IdRes.tab_title)).setText(title);
		// The tab tag is the index as text, which onTabChanged parses back into a pager position;
		// this controller supplies the placeholder content.
		tabHost.addTab(tabHost.newTabSpec(String.valueOf(index)).setIndicator(indicator).setContent(this));
	}
	
	protected int setupTabHost(final View rootView) {
		tabHost = (TabHost) rootView.findViewById(FloatWindowRes.IdRes.tab_host);
		tabHost.setup();
		// Clearing first means calling this again rebuilds the tabs rather than adding a second
		// set.
		tabHost.clearAllTabs();
		tabHost.setOnTabChangedListener(tabChangeListener);
		int total = tabItems.size();
		if (total > 0) {
			int tabWidth = calcTabWidth(total);
			// Selects the saved index, which starts as defaultItem, in both the widget focus and
			// the tab host.
			int selected = currentIndex;
			for (int i = 0; i < total; i++) {
				addTab(i, tabItems.get(i).title, tabWidth);
			}
			TabWidget tabWidget = (TabWidget) rootView.findViewById(android.R.id.tabs);
			tabWidget.focusCurrentTab(selected); 
			tabHost.setCurrentTab(selected);
		}
		updateTabWidgetVisibility(rootView, total);
		return total;
	}
	
	protected void updateTabWidgetVisibility(View rootView, int total) {
		TabWidget tabWidget = (TabWidget) rootView.findViewById(android.R.id.tabs);
		// The tab strip is hidden when there are zero tabs or one tab, since there is nothing to
		// switch between.
		if (total <= 1) {
			tabWidget.setVisibility(View.GONE);
		} else {
			tabWidget.setVisibility(View.VISIBLE);
		}		
	}
	
	protected void onTabHostReady(View rootView) {
		
	}
	
	protected int calcTabWidth(int total) {
		// Divides the screen width less the bar margin evenly among the tabs, but never below
		// min_tab_width. For example, with width 1080, margin 40 and 4 tabs, each tab is 260 px,
		// or the minimum if that is larger.
		return Math.max((GameUtils.getScreenSize()[0] - getTabBarMargin()) / total, (int)activity.getResources().getDimension(FloatWindowRes.DimenRes.min_tab_width));
	}
	
	protected int getTabBarMargin() {
		return GameUtils.getDimenPixelSize(FloatWindowRes.DimenRes.tab_bar_margin);
	}
	
	protected View createTabView() {
		return GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.tab_indicator, null);
	}
	
	private final TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
		public void onTabChanged(String tabId) {
			if (!activity.isFinishing()) {
				// The tag is the index set in addTab.
				int index = Integer.parseInt(tabId);
				setCurrentIndex(index);
				// The pager is moved only when it differs. This stops the loop where
				// onPageSelected sets the tab and the tab then sets the pager again. The move has
				// no animation.
				if (viewPager.getCurrentItem() != index) {
					viewPager.setCurrentItem(index, false);
				}
				onTabSelected();
			}
		}
	};
	
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		public void onPageSelected(int index) {
			setCurrentIndex(index);
			// Keeps the tab strip in step with a swipe; this fires onTabChanged, which does the
			// lazy load.
			tabHost.setCurrentTab(index);
			scrollTabToCenter(index);
		}
    }
    
	protected class FragmentAdapter extends FragmentStatePagerAdapter {
		
		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override  
	    public Fragment getItem(int index) {
			// A cached fragment is reused; a new one is made and stored only the first time an
			// index is asked for.
			BaseFragment fragment = fragments.get(index);
			if (fragment == null) {
				fragment = createFragment(index);
				fragments.put(index, fragment);
			}
			return fragment;
	    }

		@Override
	    public int getCount() {
			return tabItems.size();
	    }
	}
	
	/**
	 * Each fragment gets this controller as its callback. Only the first tab's fragment also gets
	 * the PullCallback given to the constructor.
	 */
	protected BaseFragment createFragment(int index) {
		BaseFragment fragment = Navigator.createFragment(tabItems.get(index), index);
		fragment.setCallback(this);
		if (index == 0) {
			applyCallback(fragment);
		}
		return fragment;
	}
	
	private void scrollTabToCenter(int index) {
		View view = tabHost.getTabWidget().getChildTabViewAt(index);
		// Scrolls so the tab's centre lines up with the strip's centre. For example, a tab at left
		// 500 and 200 wide, in a strip 1000 wide, scrolls to 500 - 400 = 100.
		tabScrollView.smoothScrollTo(view.getLeft() - (tabScrollView.getWidth() - view.getWidth()) / 2, 0);
	}
	
	private void applyCallback(BaseFragment fragment) {
		// Web fragments take the callback as a page listener and game fragments as a plain
		// callback; other fragment types get nothing.
		if (fragment instanceof WebViewFragment) {
			((WebViewFragment)fragment).setPageListener(tabCallback);
		} else if (fragment instanceof GameViewFragment) {
			((GameViewFragment)fragment).setCallback(tabCallback);
		}
	}
	
	private void onTabSelected() {
		// The fragment may not exist yet if the adapter has not built this index; then only the
		// loaded mark is recorded.
		BaseFragment fragment = fragments.get(currentIndex);
		if(fragment != null) {
		    fragment.onLazyLoad();
		}
		onTabsLoaded();
		markTabLoaded();
	}
	
	private void onTabsLoaded() {
	}
	
	private void markTabLoaded() {
		if (loadedTabs.contains(getCurrentIndex())) {
			return;
		}
		loadedTabs.add(getCurrentIndex());
	}
	
	public View createTabContent(String tag) {
		// Tabs show an empty view, because the real content lives in the pager.
		return new View(activity);
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}
	
	private void setCurrentIndex(int index) {
		currentIndex = index;
	}
	
	public void hideFragments() {
		SparseArray<BaseFragment> fragments = this.fragments;
		int count = fragments.size();
		for(int idx = 0; idx < count; idx++) {
			// Assumes every cached entry is non-null, as getItem only stores created fragments.
			fragments.valueAt(idx).onHideFragment();
		}
	}
	
	public void destroyFragments() {
		SparseArray<BaseFragment> fragments = this.fragments;
		int count = fragments.size();
		for(int idx = 0; idx < count; idx++) {
			// Each cached fragment is told its data changed before the cache is emptied, so the
			// adapter will make fresh fragments on its next request.
			fragments.valueAt(idx).onDataChanged();
		}
		this.fragments.clear();
	}
	
	public void refresh() {
		// Repeats the lazy load for the current tab without changing the selection.
		onTabSelected();
	}
}
