/*
 * Shows the welfare guide as a dialog-style fragment. It sets the title, hides the close button,
 * embeds a WelfareGuideContainerView that loads the guide list from the server, and records a
 * visit event. A checkbox writes the not_show_welfare_one_day preference: the current time when
 * ticked, and a fixed past value when unticked. The container view is created in initViews and
 * torn down in onDestroy.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import sdk.stats.report.event.StatisHelper;

public class WelfareGuideFragment extends DialogThemeBaseFragment {
	private WelfareGuideContainerView containerView;

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		FloatingWindowService.setFloatViewStatusBackground(true);
		setTitleText(GameUtils.getStringRes(FloatWindowRes.StringRes.welfare_guide_title));
		bindCheckBoxListener();
		hideCloseButton();
		initContainerView();
		StatisHelper.getInstance().onEvent("福利指引", "访问福利指引");
	}

	private void initContainerView() {
		// The container fills the RelativeLayout slot, and calling show starts loading the list.
		containerView = new WelfareGuideContainerView(activity, "http://gamecenter.example/Api/Sdk_Wealguide/index");
		RelativeLayout container = (RelativeLayout) rootView.findViewById(FloatWindowRes.IdRes.welfare_guide_container);
		container.addView(containerView.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		containerView.show();
	}

	private void bindCheckBoxListener() {
		CheckBox checkBox = (CheckBox) rootView.findViewById(FloatWindowRes.IdRes.not_show_checkbox);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					hideGuideForOneDay();
				} else {
					showGuideAgain();
				}
			}
		});
	}

	private void showGuideAgain() {
		// -86400000 ms is one day before the epoch; it is written in place of a tick time when the
		// box is cleared.
		PrefsUtils.putLong3("not_show_welfare_one_day", -86400000L);
	}

	private void hideGuideForOneDay() {
		// 记录勾选时的时间
		PrefsUtils.putLong3("not_show_welfare_one_day", System.currentTimeMillis());
	}

	@Override
	protected int getLayoutId() {
		return FloatWindowRes.LayoutRes.welfare_guide_fragment;
	}

	@Override
	protected void onActionClicked() {
		// Records the close event for statistics.
		StatisHelper.getInstance().onEvent("福利指引", "关闭福利指引");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the container's cached list data along with the fragment.
		containerView.destroy();
	}

}
