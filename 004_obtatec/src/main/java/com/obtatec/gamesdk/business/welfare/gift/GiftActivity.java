package com.obtatec.gamesdk.business.welfare.gift;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.common.NormalTabInfo;
import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.business.core.ui.SubViewPagerHelper;
import com.obtatec.gamesdk.business.core.ui.ViewPagerHelper;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.Utils;

import java.util.ArrayList;

public class GiftActivity extends DialogThemeBaseActivity {

	private ViewPagerHelper mViewPagerHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameSdkR.layout.zzz_gift);
		initTitle(Utils.getString(GameSdkR.string.zzz_gift));
		initViewPager();
	}

	private void initViewPager() {
		ArrayList<NormalTabInfo> subTabList = initTabData();
		View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
		mViewPagerHelper = new SubViewPagerHelper(this, viewPagerView,
				subTabList);
		mViewPagerHelper.initLoad();

	}

	private ArrayList<NormalTabInfo> initTabData() {
		ArrayList<NormalTabInfo> subTabList = new ArrayList<NormalTabInfo>();
		subTabList
				.add(new NormalTabInfo(
						getString(GameSdkR.string.zzz_gift_list),
						"GiftListView",
						"http://api.sdk-host.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1"));
		subTabList
				.add(new NormalTabInfo(
						getString(GameSdkR.string.zzz_my_gift),
						"MyGiftView",
						"http://api.sdk-host.example/api/Sdk_Gift/myGiftListByGameId?page="));
		return subTabList;
	}


	@Override
	protected void sendClickCloseStatis() {
		StatisHelper.get().send("福利", "关闭福利礼包");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mViewPagerHelper.exit();
	}

}
