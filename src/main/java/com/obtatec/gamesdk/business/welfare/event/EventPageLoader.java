/*
 * Parses one JSON page of the event list and hands the rows to the list view through the
 * PageLoader base. parseAndDeliver reads the paging fields and drops pages that isPageSkipped
 * rejects. It then joins four optional arrays in a fixed order, turning each element into an
 * EventItem through parseList and a per-type parser. It returns true only when at least one row is
 * delivered; an empty page or any exception reports an error instead.
 */
package com.obtatec.gamesdk.business.welfare.event;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gameservice.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPageLoader extends PageLoader<EventItem> {

	private static final String ATTR_HAS_NEXT = "hasNext";
	private static final String ATTR_CUR_PAGE = "curPage";
	private static final String ATTR_LOTTERY_LIST = "lotteryList";
	private static final String ATTR_ACTIVITY_LIST = "activityList";
	private static final String ATTR_DAILY_SIGN_LIST = "dailySignList";
	private static final String ATTR_COST_BILLBOARD_LIST = "costBillboardList";

	private static final String ATTR_NAME = "name";
	private static final String ATTR_URL = "url";
	private static final String ATTR_IMAGE_URL = "imageUrl";
	private static final String ATTR_ID = "id";
	private static final String ATTR_ACTIVE_PROGRESS = "activeProgress";
	private static final String ATTR_SHOW_PAY = "showPay";
	
	/**
	 * Must match the type codes in EventListAdapter, which picks a row layout from them.
	 */
	private static final int ACTIVITY_COLUMN = 1;
	private static final int LOTTERY_COLUMN = 2;
	private static final int DAILY_SIGN_COLUMN = 3;
	private static final int COST_BILLBOARD_COLUMN = 4;

	public EventPageLoader(AbstractGameListView<EventItem> gameListView) {
		super(gameListView);
	}

	@Override
	protected boolean parseAndDeliver(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// hasNext is set before the skip check, so even a skipped page updates it; a missing
			// key yields false.
			hasNext = json.optBoolean(ATTR_HAS_NEXT);
			// A missing curPage counts as page 1.
			int curPage = json.optInt(ATTR_CUR_PAGE, 1);
			if (isPageSkipped(curPage)) {
				return false;
			} else {
				// pageNo changes only for pages that pass isPageSkipped.
				pageNo = curPage;
				
				// Row order follows these addAll calls, not key order in the JSON. Example: 2
				// lottery and 3 activity entries give rows 0 to 1 lottery and rows 2 to 4
				// activity.
				ArrayList<EventItem> itemList = new ArrayList<EventItem>();
				itemList.addAll(parseList(json.optJSONArray(ATTR_LOTTERY_LIST), LOTTERY_COLUMN));
				itemList.addAll(parseList(json.optJSONArray(ATTR_ACTIVITY_LIST), ACTIVITY_COLUMN));
				itemList.addAll(parseList(json.optJSONArray(ATTR_DAILY_SIGN_LIST), DAILY_SIGN_COLUMN));
				itemList.addAll(parseList(json.optJSONArray(ATTR_COST_BILLBOARD_LIST), COST_BILLBOARD_COLUMN));
				// A page whose four arrays are all missing or empty is reported as an error rather
				// than delivered as an empty page.
				if (itemList.isEmpty()) {
					deliverError();
					return false;
				} else {
					deliver(itemList, -1);
					return true;
				}
			}
		} catch (Exception e) {
			deliverError();
			LogUtils.warnWithThrowable("EventPageDataManager", LogUtils.getCallerMethod(), e);
			return false;
		}
	}

	/**
	 * A missing array yields an empty list. A non-object element makes getJSONObject throw, which
	 * abandons the whole page in parseAndDeliver.
	 */
	private ArrayList<EventItem> parseList(JSONArray dataArray, int type) throws JSONException {
		ArrayList<EventItem> list = new ArrayList<EventItem>();
		if (dataArray != null) {
			int length = dataArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject = dataArray.getJSONObject(i);
				EventItem item = null;
				if (LOTTERY_COLUMN == type) {
					item = parseLottery(jsonObject);
				} else if (ACTIVITY_COLUMN == type) {
					item = parseActivity(jsonObject);
				} else if (COST_BILLBOARD_COLUMN == type) {
					item = parseCostBillboard(jsonObject);
				} else if (DAILY_SIGN_COLUMN == type) {
					item = parseDailySign(jsonObject);
				}
				if (item != null) {
					// position is the index within this source array only. With 2 lottery and 3
					// activity entries, positions run 0, 1, 0, 1, 2 rather than 0 to 4.
					item.position = i;
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Daily sign and cost billboard parsers read no url, so that field stays null for those
	 * entries.
	 */
	private EventItem parseDailySign(JSONObject json) {
		EventItem item = new EventItem();
		item.type = DAILY_SIGN_COLUMN;
		EventItem.DailySignItem dailySignItem = new EventItem.DailySignItem();
		dailySignItem.name = json.optString(ATTR_NAME);
		dailySignItem.imageUrl = json.optString(ATTR_IMAGE_URL);
		dailySignItem.id = json.optString(ATTR_ID);
		item.content = dailySignItem;
		return item;
	}

	private EventItem parseLottery(JSONObject json) {
		EventItem item = new EventItem();
		item.type = LOTTERY_COLUMN;
		EventItem.LotteryItem lotteryItem = new EventItem.LotteryItem();
		lotteryItem.name = json.optString(ATTR_NAME);
		lotteryItem.url = json.optString(ATTR_URL);
		lotteryItem.imageUrl = json.optString(ATTR_IMAGE_URL);
		lotteryItem.id = json.optString(ATTR_ID);
		item.content = lotteryItem;
		return item;
	}

	private EventItem parseCostBillboard(JSONObject json) {
		EventItem item = new EventItem();
		item.type = COST_BILLBOARD_COLUMN;
		EventItem.CostBillboardItem costBillboardItem = new EventItem.CostBillboardItem();
		costBillboardItem.name = json.optString(ATTR_NAME);
		costBillboardItem.imageUrl = json.optString(ATTR_IMAGE_URL);
		costBillboardItem.id = json.optString(ATTR_ID);
		item.content = costBillboardItem;
		return item;
	}

	/**
	 * Only activity entries read showPay and activeProgress; missing keys become false and an
	 * empty string, which the adapter treats as "hide subtitle".
	 */
	private EventItem parseActivity(JSONObject json) {
		EventItem item = new EventItem();
		item.type = ACTIVITY_COLUMN;
		EventItem.ActivityItem activityItem = new EventItem.ActivityItem();
		activityItem.name = json.optString(ATTR_NAME);
		activityItem.url = json.optString(ATTR_URL);
		activityItem.imageUrl = json.optString(ATTR_IMAGE_URL);
		activityItem.id = json.optString(ATTR_ID);

		activityItem.showPay = json.optBoolean(ATTR_SHOW_PAY);
		activityItem.activeProgress = json.optString(ATTR_ACTIVE_PROGRESS);

		item.content = activityItem;
		return item;
	}

}
