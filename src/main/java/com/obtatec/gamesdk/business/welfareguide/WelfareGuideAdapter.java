/*
 * Fills each welfare guide row from a WelfareGuideItem: the title, the body, the button text and
 * whether the detail area is open. A row's views are inflated once and cached in an ItemViewHolder
 * kept in the view's tag. On each bind, the row's position goes into the tags of the expand and
 * detail areas. Both areas get the listener passed in from the list view, which reads that tag to
 * know which item was clicked.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ViewBinder;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

import app.lorvotra.support.MemoryCacheLoader;

public class WelfareGuideAdapter extends GameListAdapter<WelfareGuideItem> {
	/**
	 * Shared by every row; each holder receives it when its view is first inflated.
	 */
	private View.OnClickListener clickListener;

	public WelfareGuideAdapter(AbstractGameListView<WelfareGuideItem> listView, int adapterId, View.OnClickListener clickListener) {
		super(listView, adapterId);
		this.clickListener = clickListener;
	}

	@Override
	protected ViewHolder createHolder() {
		return null;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder mainViewHolder = null;
		// A new row is inflated and bound to its views once, and a recycled row reuses the holder
		// stored in its tag, so that tag must be an ItemViewHolder.
		if (convertView == null) {
			mainViewHolder = new ItemViewHolder();
			convertView = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.welfare_guide_item, null);
			mainViewHolder.bindViews(convertView, itemListener, clickListener);
			convertView.setTag(mainViewHolder);
		} else {
			mainViewHolder = (ItemViewHolder) convertView.getTag();
		}

		mainViewHolder.bindData(position, getItem(position));
		// As the base: the last row asks the list for more, which ends the loading footer.
		if (position == getCount() - 1) {
			notifyLastItemShown();
		}
		return convertView;
	}
	
	/**
     * 
     * ViewHolder for every item of the welfare guide list
     */
	static private class ItemViewHolder extends ViewBinder {
		private View expandArea; // 点击展开的区域
		private TextView titleView;
		private ImageView arrowView;
		private View detailArea; // 展开后显示的详情区域
		private TextView contentView;
		private TextView buttonView;
		private WelfareGuideItem item;
		private View.OnClickListener clickListener;

		/**
		 * Runs again for every position a recycled row shows, so the tags and listeners are reset
		 * each time instead of being left over from the row's previous item.
		 */
		@Override
		public void bindData(int position, Object object) {
			item = (WelfareGuideItem) object;
			bindData();
			expandArea.setTag(position);
			detailArea.setTag(position);
			expandArea.setOnClickListener(clickListener);
			detailArea.setOnClickListener(clickListener);
		}

		public void bindViews(View view, MemoryCacheLoader memoryCacheLoader, View.OnClickListener clickListener) {
			this.clickListener = clickListener;
			expandArea = view.findViewById(FloatWindowRes.IdRes.welfare_guide_expand);
			titleView = (TextView) view.findViewById(FloatWindowRes.IdRes.welfare_guide_title);
			arrowView = (ImageView) view.findViewById(FloatWindowRes.IdRes.welfare_guide_arrow);
			detailArea = view.findViewById(FloatWindowRes.IdRes.welfare_guide_detail);
			contentView = (TextView) view.findViewById(FloatWindowRes.IdRes.welfare_guide_content);
			buttonView = (TextView) view.findViewById(FloatWindowRes.IdRes.welfare_guide_button);
		}

		/**
		 * Sets both states explicitly; otherwise a recycled view would keep the detail visibility
		 * and arrow of whatever item it showed before.
		 */
		private void bindData() {
			titleView.setText(item.title);
			contentView.setText(item.content);
			buttonView.setText(item.buttonWords);
			if (item.expanded) { // 展开状态
				GameUtils.setViewVisible(detailArea, true);
				arrowView.setBackgroundResource(FloatWindowRes.DrawableRes.arrow_expanded);
			} else {
			    // 收起状态
				GameUtils.setViewVisible(detailArea, false);
				arrowView.setBackgroundResource(FloatWindowRes.DrawableRes.arrow_collapsed);
			}

		}

	}
}
