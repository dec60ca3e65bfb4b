package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.business.core.common.NormalTabInfo;
import com.obtatec.gamesdk.business.core.ui.ViewPagerHelper;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

import java.util.ArrayList;

public class MyGameTicketActivity extends BaseActivity {

	private ViewPagerHelper mViewPagerHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameSdkR.layout.zzz_my_game_ticket_activity);
		initTitle(getString(GameSdkR.string.zzz_game_tick));
		initSeeMore();
		initViewPager();
	}

	private void initSeeMore() {
		TextView backText = (TextView) findViewById(GameSdkR.id.zzz_see_more);

		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameActivityUtils.goToMoreGameTicketActivity(MyGameTicketActivity.this);

			}
		});

	}

	private void initViewPager() {
		ArrayList<NormalTabInfo> subTabList = addTabData();
		View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
		mViewPagerHelper = new ViewPagerHelper(this, viewPagerView, subTabList);
		mViewPagerHelper.initLoad();

	}

	private ArrayList<NormalTabInfo> addTabData() {
		ArrayList<NormalTabInfo> subTabList = new ArrayList<NormalTabInfo>();
		subTabList
				.add(new NormalTabInfo(
						getString(GameSdkR.string.zzz_vaild_game_ticket),
						"MyValidGameTickView",
						"http://api.sdk-host.example/Api/Sdk_Voucher/gameTicket?page="));
		subTabList
				.add(new NormalTabInfo(
						getString(GameSdkR.string.zzz_expired),
						"InvalidGameTickView",
						"http://api.sdk-host.example/Api/Sdk_Voucher/invalidGameTicket?page="));
		return subTabList;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mViewPagerHelper.exit();
	}
}
