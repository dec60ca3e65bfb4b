/*
 * Hosts the welfare guide rows and handles their clicks. It builds a WelfareGuideAdapter and a
 * WelfareGuideLoader, and one click listener serves every row. A tap on the expand area flips the
 * item's expanded flag and redraws the list. A tap on the detail area opens the item's target
 * page. The row position comes from the view tag that the adapter set during binding.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import sdk.stats.report.event.StatisHelper;

/**
 * 福利指引列表
 */
public class WelfareGuideListView extends AbstractGameListView<WelfareGuideItem> {
	private View.OnClickListener buttonClickListener;

    public WelfareGuideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WelfareGuideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public WelfareGuideListView(Context context) {
        super(context);
    }

	@Override
	protected void createAdapter() {
		// Must run first, because the adapter keeps whatever listener it is given at construction.
		initClickListener();
		adapter = new WelfareGuideAdapter(this, FloatWindowRes.LayoutRes.welfare_guide_item, buttonClickListener);
	}

	@Override
	protected void createPageLoader() {
		pageLoader = new WelfareGuideLoader(this);
	}
	
	private void initClickListener() {
		buttonClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				int id = v.getId();
				if (id == FloatWindowRes.IdRes.welfare_guide_detail) { // 点击详情
					StatisHelper.getInstance().onEvent("福利指引", "福利指引详情");
					openWelfareDetail(position);
				} else if (id == FloatWindowRes.IdRes.welfare_guide_expand) { // 点击展开指引
					StatisHelper.getInstance().onEvent("福利指引", "展开福利指引");
					setWelfareGuideListFlag(position);
					adapter.notifyDataSetChanged();
				}
			}
		};
	}

	/**
	 * Nothing happens when Navigator has no activity for the item's viewType. Otherwise, three
	 * known actions open their in-SDK pages, and any other action goes through Navigator with the
	 * item's param and the source welfareguide.
	 */
	private void openWelfareDetail(int position) {
		WelfareGuideItem item = adapter.getItem(position);
		String intentFlag = item.viewType;
		if (!Navigator.hasActivity(intentFlag)) {
			return;
		}
		if (handleItemAction(item)) {
			return;
		}
		Navigator.navigate(GameSdkManager.getInstance().getContext(), intentFlag, item.param, "welfareguide");
	}

	private boolean handleItemAction(WelfareGuideItem item) {
		String action = Navigator.getAction(item.viewType);
		if ("com.obtatec.pay.ic.WELFARE".equals(action)) {
			PageLauncher.openWelfare();
			return true;
		}
		if ("com.obtatec.pay.ic.GRAB_GAME_TICKET".equals(action)) {
			PageLauncher.openGrabGameTicket("welfareguide");
			return true;
		}
		if ("amigoplay.intent.action.GIFT".equals(action)) {
			PageLauncher.openGifts();
			return true;
		}
		return false;
	}
	
	 /**
     * 切换指定位置条目的展开状态
     */
	private void setWelfareGuideListFlag(int position){
    	WelfareGuideItem item = adapter.getItem(position);
		// Only the flag changes here; the caller's notifyDataSetChanged makes the adapter redraw
		// the row open or closed.
		item.expanded = !item.expanded;
	}

}
