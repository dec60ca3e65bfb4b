package com.obtatec.gamesdk.business.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.wallet.MoneyInfoManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds.StringIds;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import app.account.AccountManager;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

/**
 * Personal center dialog. It listens for events 4 and 7 from setup until onDestroy, and refreshes
 * the wallet on every resume.
 */
public class MineFragment extends DialogThemeBaseFragment {
	
	ImageView avatarView;
	private EventCallback eventListener;
	
	@Override
	protected int getLayoutId() {
		return LayoutRes.fragmentMine;
	}
	
	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		StatisHelper.getInstance().onEvent("个人中心", "显示个人中心");
		super.setTitleText(GameUtils.getStringRes(StringRes.myCenterTitle));
		hideCloseButton();
		initViews();
		// The listener must be created before subscribeEvents, or a null listener would be
		// registered.
		registerEventListener();
		subscribeEvents();
	}

	private void registerEventListener() {
		eventListener = new MineEventListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only on first display.
		refreshWallet();
	}

	@Override
	protected void onActionClicked() {
		StatisHelper.getInstance().onEvent("个人中心", "关闭个人中心");
	}

	protected void refreshWallet() {
		MoneyInfoManager.refresh();
	}

	protected void subscribeEvents() {
		// 4: coin balance changed, 7: avatar changed
		EventCenter.register(eventListener, new int[]{4, 7});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering drops the listener, which holds a reference to this fragment.
		EventCenter.unregister(eventListener);
	}

	private void initViews() {
		avatarView = (ImageView) super.rootView.findViewById(IdRes.avatar);
		avatarView.setImageBitmap(AccountManager.getAccountBitmap());
		
		TextView vipLevelText = (TextView) super.rootView.findViewById(IdRes.vipLevel);
		vipLevelText.setText(GameUtils.getFormattedString(StringRes.vipLevelFormat, AccountManager.getVipLevel()));
		
		TextView userIdText = (TextView) super.rootView.findViewById(IdRes.userId);
		userIdText.setText(GameUtils.getFormattedString(StringRes.userIdFormat, AccountManager.getUserId()));
		
		TextView coinText = (TextView) super.rootView.findViewById(IdRes.coinText);
		// The balance starts as "0"; MineUpdateTask replaces it when event 4 arrives.
		String coin = "0";
		coinText.setText(GameUtils.getFormattedString(StringRes.coinFormat, coin));
		
		View gameTicketRow = super.rootView.findViewById(IdRes.gameTicketRow);
		View messageRow = super.rootView.findViewById(IdRes.messageRow);
		View serviceRow = super.rootView.findViewById(IdRes.serviceRow);
		View bindRow = super.rootView.findViewById(IdRes.bindRow);
		
		// One shared listener handles every row and dispatches by view id.
		avatarView.setOnClickListener(clickListener);
		vipLevelText.setOnClickListener(clickListener);
		userIdText.setOnClickListener(clickListener);
		gameTicketRow.setOnClickListener(clickListener);
		messageRow.setOnClickListener(clickListener);
		serviceRow.setOnClickListener(clickListener);
		bindRow.setOnClickListener(clickListener);
		
		initButtons();
	}

	private void initButtons() {
		Button rechargeButton = (Button) super.rootView.findViewById(IdRes.rechargeButton);
		rechargeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisHelper.getInstance().onEvent("我的A币", "点击充值");
				PageLauncher.openGoldRecharge(activity);
			}
		});
		// The recharge button and A-coin row start hidden. Only a successful pay config response
		// can show them; on any failure they stay hidden.
		rechargeButton.setVisibility(View.GONE);
		View acoinRow = super.rootView.findViewById(IdRes.acoinRow);
		acoinRow.setOnClickListener(clickListener);
		acoinRow.setVisibility(View.GONE);
		loadPayConfig();
	}

	private void loadPayConfig() {
	    ThreadPoolUtil.execute(new PayConfigLoader(this));
	}
	
	/**
	 * Called on the main thread through PayConfigCallback. The button also needs gold recharge to
	 * be available, while the row depends only on the server flag.
	 */
	void updateRechargeVisibility(boolean visible) {
	    Button button = (Button) super.rootView.findViewById(IdRes.rechargeButton);
	    button.setVisibility(visible && GameUtils.isGoldRechargeAvailable(activity) ? View.VISIBLE : View.GONE);
	    
	    View acoinRow = super.rootView.findViewById(IdRes.acoinRow);
	    acoinRow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			// The avatar, user id and VIP level all open the game hall.
			if (viewId == IdRes.avatar || viewId == IdRes.userId || viewId == IdRes.vipLevel) {
				StatisHelper.getInstance().onEvent("个人中心", "点击头像");
				PageLauncher.openLorvoTra(activity);
			} else if (viewId == IdRes.acoinRow) {
				// Unlike the other rows, this one sends no statistics event.
				PageLauncher.openMyAcoin();
			} else if (viewId == IdRes.gameTicketRow) {
				StatisHelper.getInstance().onEvent("个人中心", "点击游戏券");
				PageLauncher.openGameTickets();
			} else if (viewId == IdRes.messageRow) {
				StatisHelper.getInstance().onEvent("个人中心", "点击我的消息");
				PageLauncher.openMessages();
			} else if (viewId == IdRes.serviceRow) {
				StatisHelper.getInstance().onEvent("个人中心", "点击客服");
				PageLauncher.openCustomerService();
			} else if (viewId == IdRes.bindRow) {
				StatisHelper.getInstance().onEvent("个人中心", "点击修改绑定账号");
				PageLauncher.openWebViewByRes(activity, "https://accounts.example/members/changebind#/", StringIds.modifyCellphone);
			}
		}
	};

}
