/*
 * Builds a billboard panel out of one JSON reply: a countdown or ended banner, up to three prize
 * rows, a ranking list and an HTML event detail. Views are looked up once in onViewInflated.
 * isResponseValid then parses the reply, applies the configuration object (colors, icons, section
 * order), applies the data fields, and tells the optional listener whether it worked.
 * countDownTime, prizeItemBackColor and belongTextColor carry values from the configuration stage
 * to the content stage. A registered EventCenter callback triggers refreshes through
 * UiCallbackAdapter until destroy unregisters it and releases the countdown, ranking view, cache
 * and web view.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.ui.CountDownViewGroup;
import com.obtatec.gamesdk.business.core.ui.GradientTitleView;
import com.obtatec.gamesdk.business.core.ui.ScrollViewLayout;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.webviewagent.core.GioneeWebView;
import com.obtatec.webviewagent.core.WebViewAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.GameInfoManager;
import app.event.EventCallback;
import app.event.EventCenter;
import app.lorvotra.support.MemoryCacheLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CostBillboardView extends GradientTitleView {

	private ImageView bannerImage;
	private TextView countDownLabel;
	private ImageView bannerIcon;
	private ImageView prizeHeadLeftIcon;
	private ImageView prizeHeadRightIcon;
	private TextView prizeHeadDesc;
	private ImageView rankingHeadLeftIcon;
	private ImageView rankingHeadRightIcon;
	private TextView rankingHeadDesc;
	private ImageView eventDetailHeadLeftIcon;
	private ImageView eventDetailHeadRightIcon;
	private View rankingPanel;
	private TextView eventDetailHeadDesc;
	private CountDownViewGroup countDownView;
	private LinearLayout billboardContainer;
	private View prizeHeadView;
	private UserRankingView userRankingView;

	/**
	 * Always three slots, filled in layout order by initPrizeSlots; fillPrizes writes prize i into
	 * slot i.
	 */
	private PrizeSlot[] prizeSlots;
	private View prizeListView;
	private GioneeWebView eventDetailWeb;
	private TextView belongText;
	/**
	 * Read from the reply's countDownTime before the configuration is applied, because
	 * showCountDownState passes it to the countdown view.
	 */
	private long countDownTime;
	private WebViewAgent webViewAgent;
	/**
	 * Both colors are parsed from the configuration in applyBillboardState and only read
	 * afterwards by applyContent, so that call order must hold.
	 */
	private int prizeItemBackColor; // 奖品item背景色
	private int belongTextColor; // 归属文字颜色
	/**
	 * Optional; when null, the success or failure notice is skipped.
	 */
	private OnGetDataResultListener listener;
	private EventCallback callback;
	/**
	 * One loader serves the banner (index 3) and the prize icons (indexes 0 to 2). Each ready
	 * bitmap is set on its ImageView inside a Runnable posted through GameSdkManager, not directly
	 * in the callback.
	 */
	private MemoryCacheLoader imageLoader = new MemoryCacheLoader() {
		@Override
		public boolean onBitmapReady(int index, View cell, final Bitmap bitmap) {
			GameSdkManager.getInstance().post(new Runnable() {
				@Override
				public void run() {
					((ImageView) cell).setImageBitmap(bitmap);
				}
			});
			return true;
		}
	};

	/**
	 * View handles for one prize row.
	 */
	private static class PrizeSlot {
		public View rowView;
		public ImageView iconView;
		public TextView nameText;
		public TextView rangeText;
	}

	/**
	 * Registers the refresh callback for event 15 at construction; destroy is where this class
	 * unregisters it.
	 */
	public CostBillboardView(Context context, String url, int layoutId) {
		super(context, url, layoutId);
		callback = new UiCallbackAdapter(this);
		EventCenter.register(callback, 15);
	}

	private void initWebView(View rootView) {
		eventDetailWeb = (GioneeWebView) rootView
				.findViewById(FloatWindowRes.IdRes.eventDetailWeb);
		BillboardWebSettings webSettings = new BillboardWebSettings();
		// The web view is wrapped by WebViewAgent with billboard-specific settings; destroy later
		// calls onDestroy on this same agent.
		webViewAgent = WebViewAgent.initWith(getContext(), eventDetailWeb)
				.setWebSettingsAgent(webSettings).builder().ready();
	}

	private void initPrizeSlots(View rootView) {
		prizeListView = rootView.findViewById(FloatWindowRes.IdRes.prizeList);
		prizeSlots = new PrizeSlot[3];
		bindPrizeSlot(0, rootView, FloatWindowRes.IdRes.prizeItem1,
				FloatWindowRes.IdRes.prizeIcon1, FloatWindowRes.IdRes.prizeName1,
				FloatWindowRes.IdRes.prizeRange1);
		bindPrizeSlot(1, rootView, FloatWindowRes.IdRes.prizeItem2,
				FloatWindowRes.IdRes.prizeIcon2, FloatWindowRes.IdRes.prizeName2,
				FloatWindowRes.IdRes.prizeRange2);
		bindPrizeSlot(2, rootView, FloatWindowRes.IdRes.prizeItem3,
				FloatWindowRes.IdRes.prizeIcon3, FloatWindowRes.IdRes.prizeName3,
				FloatWindowRes.IdRes.prizeRange3);
	}

	/**
	 * Looks up one row and its icon, name and range views; order must be 0 to 2 because the array
	 * holds three slots.
	 */
	private void bindPrizeSlot(int order, View rootView, int rowRes,
			int imageRes, int titleRes, int rankRes) {
		prizeSlots[order] = new PrizeSlot();
		prizeSlots[order].rowView = rootView.findViewById(rowRes);
		prizeSlots[order].iconView = (ImageView) rootView.findViewById(imageRes);
		prizeSlots[order].nameText = (TextView) rootView.findViewById(titleRes);
		prizeSlots[order].rangeText = (TextView) rootView.findViewById(rankRes);
	}

	/**
	 * Each header layout reuses the same child ids (headDesc, headLeftIcon, headRightIcon), so the
	 * children are searched inside the header view, not the root.
	 */
	private void bindPrizeHead(View rootView) {
		prizeHeadView = rootView.findViewById(FloatWindowRes.IdRes.prizeHead);
		prizeHeadDesc = (TextView) prizeHeadView
				.findViewById(FloatWindowRes.IdRes.headDesc);
		prizeHeadLeftIcon = (ImageView) prizeHeadView
				.findViewById(FloatWindowRes.IdRes.headLeftIcon);
		prizeHeadRightIcon = (ImageView) prizeHeadView
				.findViewById(FloatWindowRes.IdRes.headRightIcon);
	}

	private void bindRankingHead(View rootView) {
		// Kept as a field because fillRanking shows or hides it together with the ranking list.
		rankingPanel = rootView.findViewById(FloatWindowRes.IdRes.rankingHead);
		rankingHeadDesc = (TextView) rankingPanel
				.findViewById(FloatWindowRes.IdRes.headDesc);
		rankingHeadLeftIcon = (ImageView) rankingPanel
				.findViewById(FloatWindowRes.IdRes.headLeftIcon);
		rankingHeadRightIcon = (ImageView) rankingPanel
				.findViewById(FloatWindowRes.IdRes.headRightIcon);
	}

	private void bindEventDetailHead(View rootView) {
		View eventDetailView = rootView.findViewById(FloatWindowRes.IdRes.eventDetailHead);
		eventDetailHeadDesc = (TextView) eventDetailView
				.findViewById(FloatWindowRes.IdRes.headDesc);
		eventDetailHeadLeftIcon = (ImageView) eventDetailView
				.findViewById(FloatWindowRes.IdRes.headLeftIcon);
		eventDetailHeadRightIcon = (ImageView) eventDetailView
				.findViewById(FloatWindowRes.IdRes.headRightIcon);
	}
	
	/**
	 * The title collapses on success and expands on failure (below), before the listener is told.
	 */
	private void notifySuccess() {
		collapseTitle();
		if (listener != null) {
			listener.onSuccess();
		}
	}

	private void notifyFailure() {
		expandTitle();
		if (listener != null) {
			listener.onFailure();
		}
	}

	/**
	 * Color.parseColor rejects some strings with IllegalArgumentException; isResponseValid catches
	 * it, by which time earlier views here may already have changed.
	 */
	private void applyBillboardState(boolean isEnded,
			JSONObject configuration) {
		if (isEnded) {
			showEndedState(configuration);
		} else {
			showCountDownState(configuration);
		}
		setBannerView(configuration);
		setContentBackground(configuration);
		setPrizeHead(configuration);
		setUserRankingHead(configuration);
		setEventDetailHead(configuration);
		userRankingView.setRankingItemRoundBackgroundColor(parseColor(
				configuration.optString("rankingItemRoundBackgroundColor")));
		prizeItemBackColor = parseColor(configuration
				.optString("prizeItemBackColor"));
		belongTextColor = parseColor(configuration
				.optString("belongTextColor"));
	}

	/**
	 * Loads the banner with the default drawable as placeholder, then fills the ranking, prizes,
	 * belong text and HTML detail.
	 */
	private void applyContent(JSONObject data, boolean isEnded) {
		imageLoader.displayBitmap(3, data.optString("bannerUrl"),
				bannerImage, FloatWindowRes.DrawableRes.defaultImage);
		fillRanking(data, isEnded);
		fillPrizes(data.optJSONArray("prizes"), prizeItemBackColor);
		setBelongText(data.optString("belongText"), belongTextColor);
		setEventDetailView(data);
	}

	/**
	 * Ended state: hides the countdown, shows the ended text at a fixed 20dip, and moves the prize
	 * header and list to container indexes 3 and 4.
	 */
	private void showEndedState(JSONObject configuration) {
		countDownView.setVisibility(View.GONE);
		countDownLabel.setText(FloatWindowRes.StringRes.billboardEnded);
		countDownLabel.setTextColor(parseColor(configuration.optString("countDownTextColor")));
		countDownLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		reorderSections(3, 4);
	}

	/**
	 * Running state: label size comes from countDownTextSize (0 if missing). The countdown starts
	 * from countDownTime with the configured number colors and day icon, and the prize sections go
	 * to indexes 1 and 2.
	 */
	private void showCountDownState(JSONObject configuration) {
		countDownLabel.setTextColor(parseColor(configuration.optString("countDownTextColor")));
		countDownLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, configuration.optInt("countDownTextSize"));
		countDownLabel.setText(FloatWindowRes.StringRes.countDownTip);
		countDownView.setVisibility(View.VISIBLE);
		countDownView.start(countDownTime, parseColor(configuration.optString("countDownNumberBackColor")) ,parseColor(configuration.optString("countDownNumberTextColor")), configuration.optString("countDownDayIcon"));
		reorderSections(1, 2);
	}

	private void setBannerView(JSONObject configuration) {
		// The icon comes inline as a Base64 string in the configuration, while the banner image is
		// loaded from a URL.
		bannerIcon.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
				.optString("eventDescIcon")));
	}

	private void setContentBackground(JSONObject configuration) {
		setBackgroundColor(parseColor(configuration.optString("backgroundColor")));
	}

	/**
	 * The prizeHeadDesc* keys read here are also read by the ranking and event detail headers,
	 * which differ only in their title string.
	 */
	private void setPrizeHead(JSONObject configuration) {
		prizeHeadDesc.setTextColor(parseColor(configuration
				.optString("prizeHeadDescTextColor")));
		prizeHeadDesc.setBackgroundColor(parseColor(configuration
				.optString("prizeHeadDescTextBackColor")));
		prizeHeadDesc.setText(FloatWindowRes.StringRes.prizeHeadTitle);
		prizeHeadLeftIcon.setImageBitmap(GameUtils
				.decodeBase64Bitmap(configuration
						.optString("prizeHeadDescLeftIcon")));
		prizeHeadRightIcon.setImageBitmap(GameUtils
				.decodeBase64Bitmap(configuration
						.optString("prizeHeadDescRightIcon")));
	}

	private void setEventDetailHead(JSONObject configuration) {
		eventDetailHeadDesc.setTextColor(parseColor(configuration
				.optString("prizeHeadDescTextColor")));
		eventDetailHeadDesc.setBackgroundColor(parseColor(configuration
				.optString("prizeHeadDescTextBackColor")));
		eventDetailHeadDesc.setText(FloatWindowRes.StringRes.eventDetailTitle);
		eventDetailHeadLeftIcon.setImageBitmap(GameUtils
				.decodeBase64Bitmap(configuration
						.optString("prizeHeadDescLeftIcon")));
		eventDetailHeadRightIcon.setImageBitmap(GameUtils
				.decodeBase64Bitmap(configuration
						.optString("prizeHeadDescRightIcon")));
	}

	private void setUserRankingHead(JSONObject configuration) {
		rankingHeadDesc.setTextColor(parseColor(configuration
				.optString("prizeHeadDescTextColor")));
		rankingHeadDesc.setBackgroundColor(parseColor(configuration
				.optString("prizeHeadDescTextBackColor")));
		rankingHeadDesc.setText(FloatWindowRes.StringRes.rankingHeadTitle);
		rankingHeadLeftIcon.setImageBitmap(GameUtils
				.decodeBase64Bitmap(configuration
						.optString("prizeHeadDescLeftIcon")));
		rankingHeadRightIcon.setImageBitmap(GameUtils
				.decodeBase64Bitmap(configuration
						.optString("prizeHeadDescRightIcon")));
	}

	private void setEventDetailView(JSONObject data) {
		// Transparent so the panel background set from backgroundColor shows behind the page.
		eventDetailWeb.setBackgroundColor(Color.TRANSPARENT);
		String eventDetail = data.optString("eventDetail");
		String html = buildDetailHtml(eventDetail);
		// The loader takes the page Base64-encoded.
		GameUtils.loadBase64Html(eventDetailWeb, Base64.encodeToString(html.getBytes(), Base64.NO_WRAP));
	}

	/**
	 * Wraps the raw detail markup, inserted unescaped, in a page whose viewport matches the device
	 * width with zoom disabled and whose images shrink to at most the page width.
	 */
	private String buildDetailHtml(String eventDetail) {
		return new StringBuilder().append("<html>").append("<head>")
				.append("<meta name=\"viewport\" ")
				.append("content=\"width=device-width, initial-scale=1.0, user-scalable=no\">")
				.append(" <style>img{max-width: 100%; width:auto; height:auto;}</style>")
				.append("</head>").append("<body>").append(eventDetail)
				.append("</body>").append("</html>").toString();
	}

	private void setBelongText(String desc, int argb) {
		belongText.setText(desc);
		belongText.setTextColor(argb);
	}
	
	/**
	 * An entry that is not a JSON object is logged and skipped, leaving its slot as it was, and
	 * later entries still fill their own slots. Example: with three prizes where index 1 is a
	 * string, slots 0 and 2 are filled.
	 */
	private void fillPrizes(JSONArray prizes, int itemColor) {
		int len = prizes.length();
		for (int i = 0; i < len; i++) {
			try {
				JSONObject prize = prizes.getJSONObject(i);
				String name = prize.optString("prizeName");
				String range = prize.optString("prizeRankingRange");
				String iconUrl = prize.optString("iconUrl");
				fillPrizeSlot(i, itemColor, name, range, iconUrl);
			} catch (JSONException e) {
				LogUtils.warnWithThrowable("CostBillboardView",LogUtils.getCallerMethod(),e);
			}
		}
	}
	
	/**
	 * Sends the host entry and the list to userRankingView. Only once the event has ended are the
	 * achievePrize fields passed to setActionParams; absent fields become 0 or an empty string.
	 */
	private void fillRanking(JSONObject data, boolean isEnded) {
		UserRankingView.RankingInfo hostRanking = parseHostRanking(data);
		List<UserRankingView.RankingInfo> rankingList = parseRankingList(data.optJSONArray("ranking"));
		userRankingView.setData(hostRanking, rankingList);
		if (isEnded) {
			JSONObject achievePrize = data.optJSONObject("achievePrize");
			if (achievePrize != null) {
				int id = achievePrize.optInt("id");
				int prizeType = achievePrize.optInt("prizeType"); 
				String prizeName = achievePrize.optString("prizeName");
				int giftId = achievePrize.optInt("giftId");
				String gainType = achievePrize.optString("gainType");
				userRankingView.setActionParams(id, prizeType, prizeName,giftId,gainType);
			}
		}
		// The list and its header hide together when the host rank is 999 and fewer than three
		// entries exist. Example: rank 999 with two entries hides both, while rank 999 with three
		// entries shows both.
		if (hostRanking.rank == 999 && rankingList.size() < 3) {
			userRankingView.setVisibility(View.GONE);
			rankingPanel.setVisibility(View.GONE);
		} else {
			userRankingView.setVisibility(View.VISIBLE);
			rankingPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The row takes the configured item color, while the icon's parent gets a 0.7-alpha color
	 * behind the icon.
	 */
	private void fillPrizeSlot(int index, int itemColor, String title,
			String rank, String url) {
		prizeSlots[index].rowView.setBackgroundColor(itemColor);
		prizeSlots[index].nameText.setText(title);
		prizeSlots[index].rangeText.setText(rank);		
		imageLoader.displayBitmap(index, url, prizeSlots[index].iconView,FloatWindowRes.DrawableRes.defaultImage);
		((ViewGroup) prizeSlots[index].iconView.getParent()).setBackgroundColor(GameUtils.floatAlphaToColor(0.7f));
	}

	/**
	 * Both views are removed first, then the header is added before the list, so the list's index
	 * already counts the placed header. With (1, 2) the header lands at index 1 and the list right
	 * after it at 2.
	 */
	private void reorderSections(int headOrder, int contentOrder) {
		billboardContainer.removeView(prizeHeadView);
		billboardContainer.removeView(prizeListView);
		billboardContainer.addView(prizeHeadView, headOrder);
		billboardContainer.addView(prizeListView, contentOrder);
	}

	/**
	 * A missing hostRanking becomes rank 0. hostName is stored as subtitle and hostSpend as name,
	 * the same field mapping parseRankingList uses.
	 */
	private UserRankingView.RankingInfo parseHostRanking(JSONObject data) {
		UserRankingView.RankingInfo ranking = new UserRankingView.RankingInfo();
		ranking.rank = data.optInt("hostRanking");
		ranking.subtitle = data.optString("hostName");
		ranking.name = data.optString("hostSpend");
		ranking.imageUrl = data.optString("hostIconUrl");
		return ranking;
	}

	/**
	 * Null gives an empty list. Reading stops at the first entry that is not an object, so [obj,
	 * 5, obj] yields one entry.
	 */
	private List<UserRankingView.RankingInfo> parseRankingList(JSONArray rankings) {
		List<UserRankingView.RankingInfo> list = new ArrayList<UserRankingView.RankingInfo>();
		if (rankings == null) {
			return list;
		}
		int len = rankings.length();
		for (int i = 0; i < len; i++) {
			UserRankingView.RankingInfo ranking = new UserRankingView.RankingInfo();
			JSONObject obj = rankings.optJSONObject(i);
			if (obj == null) {
				break;
			}
			ranking.rank = obj.optInt("userRanking");
			ranking.subtitle = obj.optString("userName");
			ranking.name = obj.optString("userSpend");
			ranking.imageUrl = obj.optString("userIconUrl");
			list.add(ranking);
		}
		return list;
	}

	/**
	 * Trims surrounding spaces first; unreadable strings throw IllegalArgumentException, which
	 * reaches the catch in isResponseValid.
	 */
	private int parseColor(String color) {
		return Color.parseColor(color.trim());
	}

	@Override
	protected HashMap<String, String> getPostMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("gameId", GameInfoManager.resolveGameId());
		return map;
	}

	public void setOnGetDataResultListener(OnGetDataResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected void resetTitleState() {
		setTitleText(GameUtils.getStringRes(FloatWindowRes.StringRes.costBillboardTitle));
	}

	/**
	 * Binds every view that isResponseValid and destroy use later. super runs first, and
	 * initPrizeSlots must run before any fillPrizes call because it creates the slot array.
	 */
	@Override
	protected void onViewInflated(View rootView) {
		super.onViewInflated(rootView);
		scrollView = (ScrollViewLayout) rootView.findViewById(FloatWindowRes.IdRes.billboardScroll);
		countDownView = (CountDownViewGroup) rootView.findViewById(FloatWindowRes.IdRes.countDown);
		countDownLabel = (TextView) rootView.findViewById(FloatWindowRes.IdRes.countDownText);
		bannerImage = (ImageView) rootView.findViewById(FloatWindowRes.IdRes.banner);
		bannerIcon = (ImageView) rootView.findViewById(FloatWindowRes.IdRes.eventDescIcon);
		// Tapping the description icon scrolls the content to its end.
		bannerIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ScrollView) scrollView).fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		billboardContainer = (LinearLayout) rootView
				.findViewById(FloatWindowRes.IdRes.billboardContent);
		userRankingView = (UserRankingView) rootView
				.findViewById(FloatWindowRes.IdRes.userRanking);
		belongText = (TextView) rootView
				.findViewById(FloatWindowRes.IdRes.belongText);
		initWebView(rootView);
		initPrizeSlots(rootView);
		bindPrizeHead(rootView);
		bindRankingHead(rootView);
		bindEventDetailHead(rootView);
	}

	@Override
	protected int getMaxScrollHeight() {
		// The scroll limit is the banner's current height, which is 0 before layout.
		return bannerImage.getHeight();
	}

	/**
	 * Besides validating, this applies the whole reply to the views, and it returns true only
	 * after every step finishes without an exception.
	 */
	@Override
	protected boolean isResponseValid(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (!json.optBoolean("success", false)) {
				notifyFailure();
				return false;
			}
			JSONObject data = json.getJSONObject("data");
			// An empty data object counts as failure, e.g. {"success":true,"data":{}}.
			if (data == null || !data.keys().hasNext()) {
				notifyFailure();
				return false;
			}
			// Stored before applyBillboardState, which starts the countdown from it; optInt gives
			// 0 when the key is absent.
			countDownTime = data.optInt("countDownTime");
			JSONObject configuration = data.getJSONObject("configuration");
			boolean isEnded = data.optBoolean("billboardEnd");
			// Configuration goes first so the item colors exist when the content is filled.
			applyBillboardState(isEnded, configuration);
			applyContent(data, isEnded);
		} catch (JSONException | IllegalArgumentException e) {
			LogUtils.warnWithThrowable("CostBillboardView", LogUtils.getCallerMethod(), e);
			ToastUtil2.showOnMainThread(ResourceIds.StringIds.checkNet);
			notifyFailure();
			return false;
		}
		notifySuccess();
		return true;
	}

	@Override
	public boolean isAtTop() {
		// True when the scroll view is at offset 0.
		return ((ScrollView) scrollView).getScrollY() == 0;
	}

	/**
	 * Receives the outcome of each reply handled by isResponseValid.
	 */
	public interface OnGetDataResultListener {

		public void onSuccess();

		public void onFailure();

	}

	@Override
	public void destroy() {
		super.destroy();
		countDownView.stop();
		userRankingView.clear();
		EventCenter.unregister(callback);
		clearCache();
		webViewAgent.onDestroy();
	}
}
