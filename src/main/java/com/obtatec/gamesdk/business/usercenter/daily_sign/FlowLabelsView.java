/*
 * Lays out prize label views in left-to-right rows that wrap when the next label would overflow
 * the width. onMeasure sizes the group by simulating the wrap. onLayout rebuilds the row lists
 * with splitRows and places each row with layoutRows. setItems inflates one DailySignItemView per
 * prize in list order. setGiftAchieve relies on that order, matching child i to items.get(i) when
 * it rebinds.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLabelsView extends ViewGroup {

	// 保存所有的行
	private List<List<View>> rows = new ArrayList<List<View>>();
	/**
	 * Parallel to rows: entry i is the tallest margin-inclusive child height in row i.
	 */
	private List<Integer> rowHeights = new ArrayList<Integer>();
	/**
	 * Own copy of the prizes, kept in the same order as the child views.
	 */
	private ArrayList<PrizeInfo> items = new ArrayList<PrizeInfo>();

	public FlowLabelsView(Context context) {
		super(context);
	}

	public FlowLabelsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FlowLabelsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Appends to rows and rowHeights, so callers must clear both first. Example: width 300 and
	 * children 90 wide with margins gives three per row, because a fourth would reach 360.
	 */
	private void splitRows() {
		int width = getWidth();// FlowLayout自己的宽度
		int lineWidth = 0;// 累计行宽
		int lineHeight = 0;// 行高(行高是每行最大的高度)
		List<View> rowViews = new ArrayList<View>();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			// 如果要换行
			if (childWidth + lineWidth + layoutParams.leftMargin + layoutParams.rightMargin > width) {
				// 记录上一次添加的行高
				rowHeights.add(lineHeight);
				rows.add(rowViews);
				// 清空上一行宽度、累计行高
				lineWidth = 0;
				// The first child of the new row seeds the height; the max below keeps the
				// tallest.
				lineHeight = childHeight + layoutParams.topMargin + layoutParams.bottomMargin;
				// 清空旧数据，用来记录新的一行
				rowViews = new ArrayList<View>();
			}
			lineWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin);
			rowViews.add(childView);
		}
		// 记录最后一行
		rowHeights.add(lineHeight);
		rows.add(rowViews);
	}

	private void layoutRows() {
		// 摆放childview
		int left = 0;
		int top = 0;
		int rowCount = rows.size();
		for (int i = 0; i < rowCount; i++) {
			List<View> rowViews = rows.get(i);
			int lineHeight = rowHeights.get(i);
			layoutRow(rowViews, left, top);
			top += lineHeight;
		}
	}

	private void layoutRow(List<View> views, int parentLeft, int top) {
		for (int j = 0; j < views.size(); j++) {
			View childView = views.get(j);
			if (childView.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
			// parentLeft is 0 only at the start of each row, so every row gets the start padding
			// once, before its first visible child.
			if (parentLeft == 0) {
				parentLeft += GameUtils.getDimenPixelSize(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes.labelRowStartPadding);
			}
			int lc = parentLeft + layoutParams.leftMargin;
			int tc = top + layoutParams.topMargin;
			int rc = lc + childView.getMeasuredWidth();
			int bc = tc + childView.getMeasuredHeight();
			childView.layout(lc, tc, rc, bc);
			parentLeft += childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
		}
	}

	/**
	 * Needs the dailySignItem layout's root to be a DailySignItemView, or the cast fails.
	 */
	private View createItemView(PrizeInfo item) {
		LayoutInflater inflater = GameUtils.getLayoutInflater();
		DailySignItemView labelView = (DailySignItemView) inflater.inflate(FloatWindowRes.LayoutRes.dailySignItem, null);
		labelView.setItem(item);
		return labelView;
	}

	/**
	 * Same wrap rule as splitRows, but against the spec width. Height adds the height of the child
	 * that opens each new row and of the last child. Example: spec 300 with four children 90 wide
	 * and 40 high gives rows of 270 and 90, so the size is 270 by 80 unless the mode is EXACTLY.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// wrap_content
		int width = 0;
		int height = 0;

		int lineWidth = 0;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (lineWidth + childWidth > sizeWidth) {
				width = Math.max(width, lineWidth);
				lineWidth = childWidth;
				height += childHeight;
			} else {
				lineWidth += childWidth;
			}
			if (i == childCount - 1) {
				width = Math.max(width, lineWidth);
				height += childHeight;
			}
		}
		setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Cleared on every pass because splitRows only appends.
		rows.clear();
		rowHeights.clear();
		splitRows();
		layoutRows();
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Returning margin params lets the MarginLayoutParams casts in measure and layout work for
		// children declared in XML.
		return new MarginLayoutParams(getContext(), attrs);
	}

	public void setItems(ArrayList<PrizeInfo> prizeItems) {
		// A null or empty list leaves the current labels as they are.
		if (prizeItems == null || prizeItems.size() == 0) {
			return;
		}
		items.clear();
		items.addAll(prizeItems);
		int itemWidth = GameUtils.getDimenPixelSize(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes.labelItemSize);
		int itemHeight = GameUtils.getDimenPixelSize(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes.labelItemSize);
		android.view.ViewGroup.MarginLayoutParams itemParams = new android.view.ViewGroup.MarginLayoutParams(itemWidth,  itemHeight);
		itemParams.leftMargin = GameUtils.getDimenPixelSize(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes.labelItemMargin);
		itemParams.rightMargin = 0;
		itemParams.topMargin = GameUtils.getDimenPixelSize(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes.labelItemMargin);
		itemParams.bottomMargin = 0;
		// Children are rebuilt in list order, which keeps child index equal to item index.
		removeAllViews();
		for (PrizeInfo item : items) {
			View itemView = createItemView(item);
			addView(itemView, itemParams);
		}
		requestLayout();
	}

	/**
	 * 更新UI以展示相关礼品达到的状态。
	 * @param prizeNo 礼品的编号
	 */
	public void setGiftAchieve(int prizeNo) {
		// Only the first item with that number is marked; an unknown number marks nothing but
		// still rebinds all labels.
		for(PrizeInfo item : items) {
			if (prizeNo == item.prizeNo) {
				item.status = "2";
				break;
			}
		}
		// Rebinding is posted, so it may run on a later main-thread turn than this call.
		GameSdkManager.getInstance().post(new Runnable() {
			
			@Override
			public void run() {
				int childCount = getChildCount();
				for (int i = 0; i < childCount; i++) {
					DailySignItemView labelView = (DailySignItemView)getChildAt(i);
					labelView.setItem(items.get(i));
				}
			}
		});
		
	}
}
