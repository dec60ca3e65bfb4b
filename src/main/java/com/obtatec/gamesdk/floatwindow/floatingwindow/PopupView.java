package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.ColorRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import sdk.stats.report.event.StatisHelper;

import java.util.ArrayList;
import java.util.List;

public class PopupView extends LinearLayout
{

	private static class MenuItem {
		public int id;
		public int text;
		public int normalIcon;
		public int pressedIcon;

		public MenuItem(int id, int text, int normalIcon, int pressedIcon) {
			this.id = id;
			this.text = text;
			this.normalIcon = normalIcon;
			this.pressedIcon = pressedIcon;
		}
	}

	private Context context;
	private Drawable expandedBackground;
	private Drawable collapsedBackground;
	private List<MenuItem> expandedItems;
	private List<MenuItem> collapsedItems;
	private boolean expanded;

	public PopupView(Context context) {
		super(context);
		initResources(context);
		initLayout();
	}

	private void initResources(Context context) {
		this.context = context;
		expandedBackground = GameUtils.getDrawableRes(DrawableRes.expandedBackground);
		collapsedBackground = GameUtils.getDrawableRes(DrawableRes.collapsedBackground);
		createItems();
	}

	private void createItems() {
		// item ids: 4 hide, 5 my center, 6 welfare
		MenuItem hideItem = new MenuItem(4, StringRes.hideLabel, DrawableRes.hideNormalIcon,
				DrawableRes.hidePressedIcon);
		MenuItem myCenterItem = new MenuItem(5, StringRes.myCenterLabel,
				DrawableRes.myCenterNormalIcon, DrawableRes.myCenterPressedIcon);
		MenuItem welfareItemExpanded = new MenuItem(6, StringRes.welfareLabel,
				DrawableRes.welfareNormalIcon, DrawableRes.welfarePressedIcon);
		expandedItems = new ArrayList();
		expandedItems.add(welfareItemExpanded);
		expandedItems.add(myCenterItem);
		expandedItems.add(hideItem);
		collapsedItems = new ArrayList();
		collapsedItems.add(hideItem);
		collapsedItems.add(myCenterItem);
		collapsedItems.add(welfareItemExpanded);
	}

	private void initLayout() {
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		addItemViews();
		applyExpanded(true);
	}

	private View createItemView(int index) {
		RelativeLayout containerView = createItemContainer(index);
		containerView.addView(createIconView(IdRes.iconId));
		containerView.addView(createBadgeView(IdRes.badgeId));
		containerView.addView(createLabelView(IdRes.labelId));
		return containerView;
	}

	private RelativeLayout createItemContainer(int index) {
		RelativeLayout containerView = new RelativeLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameUtils.getDimensionPx(DimenRes.containerWidth),
				GameUtils.getDimensionPx(DimenRes.containerHeight));
		if (index == 0)
			params.leftMargin = GameUtils.getDimensionPx(DimenRes.firstContainerLeftMargin);
		else
			params.leftMargin = GameUtils.getDimensionPx(DimenRes.containerLeftMargin);
		containerView.setLayoutParams(params);
		return containerView;
	}

	private ImageView createIconView(int id) {
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(GameUtils.getDimensionPx(DimenRes.iconWidth),
				GameUtils.getDimensionPx(DimenRes.iconHeight));
		iconParams.topMargin = GameUtils.getDimensionPx(DimenRes.iconTopMargin);
		iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ImageView iconView = new ImageView(context);
		iconView.setOnClickListener(clickListener);
		iconView.setId(id);
		iconView.setLayoutParams(iconParams);
		return iconView;
	}

	private ImageView createBadgeView(int id) {
		RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(GameUtils.getDimensionPx(DimenRes.badgeSize),
				GameUtils.getDimensionPx(DimenRes.badgeSize));
		badgeParams.addRule(RelativeLayout.ALIGN_TOP, IdRes.iconId);
		badgeParams.addRule(RelativeLayout.ALIGN_RIGHT, IdRes.iconId);
		badgeParams.topMargin = GameUtils.getDimensionPx(DimenRes.badgeTopMargin);
		badgeParams.rightMargin = GameUtils.getDimensionPx(DimenRes.badgeRightMargin);
		ImageView imageView = new ImageView(context);
		imageView.setId(id);
		imageView.setImageDrawable(GameUtils.getDrawableRes(DrawableRes.badgeDot));
		imageView.setLayoutParams(badgeParams);
		imageView.setVisibility(GONE);
		return imageView;
	}

	private TextView createLabelView(int id) {
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.BELOW, IdRes.iconId);
		labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		TextView labelView = new TextView(context);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.labelTextSize));
		labelView.setIncludeFontPadding(false);
		labelView.setTextColor(GameUtils.getColor(ColorRes.labelTextColor));
		labelView.setId(id);
		labelView.setLayoutParams(labelParams);
		return labelView;
	}

	void applyExpanded(boolean useExpanded) {
		expanded = useExpanded;
		updateBackground(useExpanded);
		updateIconMargins(useExpanded);
		refreshItems(useExpanded);
	}

	private void updateBackground(boolean useExpanded) {
		Drawable bg;

		if (useExpanded)
			bg = expandedBackground;
		else
			bg = collapsedBackground;

		setBackgroundDrawable(bg);
	}

	private void updateIconMargins(boolean useExpanded) {
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(GameUtils.getDimensionPx(DimenRes.iconWidth),
				GameUtils.getDimensionPx(DimenRes.containerHeight));
		iconParams.gravity = Gravity.CENTER;
		if (useExpanded)
			iconParams.leftMargin = GameUtils.getDimensionPx(DimenRes.expandedLeftMargin);
		else
			iconParams.leftMargin = GameUtils.getDimensionPx(DimenRes.collapsedLeftMargin);
		getChildAt(0).setLayoutParams(iconParams);
	}

	private void updateItems(boolean useExpanded) {
		List items = null;
		if (useExpanded)
			items = expandedItems;
		else
			items = collapsedItems;
		for (int index = 0; index < items.size(); index++) {
			View itemView = getChildAt(index);
			MenuItem item = (MenuItem) items.get(index);
			updateBadge(itemView, item);
		}
	}

	private void bindItems(List<MenuItem> items) {
		for (int i = 0; i < items.size(); i++) {
			View itemView = getChildAt(i);
			MenuItem item = items.get(i);
			bindItem(itemView, item);
		}
	}

	private void bindItem(View itemView, MenuItem item) {
		TextView labelView = (TextView) itemView.findViewById(IdRes.labelId);
		labelView.setText(item.text);

		ImageView iconView = (ImageView) itemView.findViewById(IdRes.iconId);
		iconView.setTag(item.id);
		Drawable normalIcon = GameUtils.getDrawableRes(item.normalIcon);
		Drawable pressedIcon = GameUtils.getDrawableRes(item.pressedIcon);
		GameUtils.setPressedBackground(iconView, normalIcon, pressedIcon);

		updateBadge(itemView, item);
	}

	private void updateBadge(View itemView, MenuItem item) {
		ImageView badgeView = (ImageView) itemView.findViewById(IdRes.badgeId);
		if (shouldShowBadge(item)){
			badgeView.setVisibility(View.VISIBLE);
		}else{
			badgeView.setVisibility(View.GONE);
		}
	}

	private boolean shouldShowBadge(MenuItem item) {
		// only the welfare item shows a badge
		if (item.id != 6) {
			return false;
		}
		return UnreadManager.hasGiftUnread() || UnreadManager.hasUnread() || UnreadManager.hasTicketUnread();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				int id = ((Integer) v.getTag()).intValue();
				switch (id) {
				case 4: // hide
					FloatingWindowService.setFloatViewStatusHide(true);
					FloatManager.getInstance().hideContent();
					reportClick("点击隐藏");
					break;
				case 5: // my center
					FloatingWindowService.setFloatViewStatusBackground(true);
					PageLauncher.openMyCenter();
					reportClick("点击我的");
					break;
				case 6: // welfare
					FloatingWindowService.setFloatViewStatusBackground(true);
					PageLauncher.openWelfare();
					reportClick("点击福利");
					break;
				case 7: // forum
					FloatingWindowService.setFloatViewStatusBackground(true);
					PageLauncher.openForumPage();
					reportClick("点击论坛");
					break;

				}
			} catch (Exception e) {
				LogUtils.warnWithThrowable("PopupView", LogUtils.getCallerMethod(), e);
			} finally {
				FloatManager.getInstance().pause();
				FloatManager.getInstance().hide();
			}
		}

		private void reportClick(String value) {
			StatisHelper.getInstance().onEventWithParam("悬浮窗", "点击弹出框按钮", "按钮标记", value);
		}
	};

	public void addItemViews() {
		for (int i = 0; i < expandedItems.size(); i++)
			addView(createItemView(i));
	}

	public void setExpanded(boolean useExpanded) {
		if (expanded != useExpanded)
			applyExpanded(useExpanded);
		else {
			refreshItems(useExpanded);
			updateItems(useExpanded);
		}
	}

	public void refreshItems(boolean useExpanded) {
		List items = null;
		if (useExpanded)
			items = expandedItems;
		else
			items = collapsedItems;
		bindItems(items);
	}
}
