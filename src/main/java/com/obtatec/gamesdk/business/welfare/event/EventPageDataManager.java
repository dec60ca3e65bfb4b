/*
 * Parses one page of a JSON server response into a flat list of EventListData rows for the event
 * list. parseAndDeliver reads the paging fields into the inherited hasNext and pageNo state, then
 * asks createEventList to build rows for each of four category arrays. createEventList picks one
 * of four parse methods by row type, and each wraps a typed item in an EventListData. The combined
 * list goes to deliver; an empty page or any exception goes to deliverError.
 */
package com.obtatec.gamesdk.business.welfare.event;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.business.welfare.event.EventListData.BillboardItem;
import com.obtatec.gamesdk.business.welfare.event.EventListData.DailySignItem;
import com.obtatec.gamesdk.business.welfare.event.EventListData.EventItem;
import com.obtatec.gamesdk.business.welfare.event.EventListData.LotteryItem;
import com.obtatec.gameservice.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one server response into a single list of mixed event rows.
 */
public class EventPageDataManager extends PageLoader<EventListData> {
    private static final String TAG = "EventPageDataManager";
    protected static final String HAS_NEXTPAGE = "hasNext";
    protected static final String CUR_PAGE = "curPage";

    /**
     * The list view is handed to PageLoader, which receives the delivered rows or errors.
     */
    public EventPageDataManager(AbstractGameListView<EventListData> gameListView) {
        super(gameListView);
    }

    @Override
    protected boolean parseAndDeliver(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // optBoolean gives false when the key is missing, so such a response reports no
            // further pages. hasNext is set before the skip check, so it changes even when the
            // page is then skipped.
            hasNext = json.optBoolean(HAS_NEXTPAGE);
            // A response without curPage is treated as page 1.
            int curPage = json.optInt(CUR_PAGE, 1);
            // An invalid page returns false without calling onGetDataFail, unlike the empty and
            // exception paths.
            if (isPageSkipped(curPage)) {
                return false;
            }
            // pageNo changes only once the page has passed the skip check.
            pageNo = curPage;
            // The order of these four additions sets the display order: lottery, activity, daily
            // sign, then cost billboard.
            ArrayList<EventListData> dataList = new ArrayList<EventListData>();
            dataList.addAll(createEventList(json.optJSONArray("lotteryList"),
                    EventListData.LOTTERY));
            dataList.addAll(createEventList(json.optJSONArray("activityList"),
                    EventListData.EVENT));
            dataList.addAll(createEventList(json.optJSONArray("dailySignList"),
                    EventListData.DAILY_SIGN));
            dataList.addAll(createEventList(json.optJSONArray("costBillboardList"),
                    EventListData.COST_BILLBOARD));
            // A page where all four arrays are missing or empty counts as a failure.
            if (dataList.isEmpty()) {
                deliverError();
                return false;
            }
            // Returning true is the only success path, and it happens only when at least one row
            // was parsed.
            deliver(dataList, -1);
            return true;
        } catch (Exception e) {
            // This catches malformed JSON text and the JSONException from createEventList, so one
            // bad element drops the whole page.
            deliverError();
            LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
            return false;
        }
    }

    /**
     * The caller passes one of the four EventListData row types, and every row in the result
     * carries that type.
     */
    private ArrayList<EventListData> createEventList(JSONArray list, int type)
            throws JSONException {
        ArrayList<EventListData> datas = new ArrayList<EventListData>();
        // A missing array key yields an empty list, so one absent category does not fail the page.
        if (null == list) {
            return datas;
        }

        // An unmatched type leaves data null on every pass, so the result is empty rather than an
        // error.
        EventListData data = null;
        int length = list.length();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws on a non-object element, which aborts this page rather than
            // skipping the element.
            JSONObject item = list.getJSONObject(i);
            if (EventListData.LOTTERY == type) {
                data = parseLotteryItem(item);
            } else if (EventListData.EVENT == type) {
                data = parseEventItem(item);
            } else if (EventListData.COST_BILLBOARD == type) {
                data = parseBillboardItem(item);
            } else if (EventListData.DAILY_SIGN == type) {
                data = parseDialySignItem(item);
            }
            if (data != null) {
                // mPosition is the index within this category's array, not within the combined
                // list. For example, after three lottery rows, the first activity row still gets
                // mPosition 0.
                data.mPosition = i;
                datas.add(data);
            }
        }
        return datas;
    }

    /**
     * optString returns an empty string for a missing key, so these fields are never null. A
     * missing showPay reads as false.
     */
    private EventListData parseEventItem(JSONObject jsonObject) {
        EventListData data = new EventListData();
        data.mType = EventListData.EVENT;
        EventItem eventData = new EventItem();
        eventData.mName = jsonObject.optString("name");
        eventData.mUrl = jsonObject.optString("url");
        eventData.mImageUrl = jsonObject.optString("imageUrl");
        eventData.mEventId = jsonObject.optString("id");
        eventData.mIsShowRecharge  = jsonObject.optBoolean("showPay");
        eventData.mActiveProgress = jsonObject.optString("activeProgress");
        data.mData = eventData;
        return data;
    }

    /**
     * Lottery rows read the same keys as event rows except showPay and activeProgress, so those
     * fields keep their defaults.
     */
    private EventListData parseLotteryItem(JSONObject jsonObject) {
        EventListData data = new EventListData();
        data.mType = EventListData.LOTTERY;
        LotteryItem lotteryData = new LotteryItem();
        lotteryData.mName = jsonObject.optString("name");
        lotteryData.mUrl = jsonObject.optString("url");
        lotteryData.mImageUrl = jsonObject.optString("imageUrl");
        lotteryData.mEventId = jsonObject.optString("id");
        data.mData = lotteryData;
        return data;
    }

    /**
     * Billboard and daily-sign items read no "url" key, so their mUrl stays null.
     */
    private EventListData parseBillboardItem(JSONObject jsonObject) {
        EventListData data = new EventListData();
        data.mType = EventListData.COST_BILLBOARD;
        BillboardItem billboard = new BillboardItem();
        billboard.mName = jsonObject.optString("name");
        billboard.mImageUrl = jsonObject.optString("imageUrl");
        billboard.mEventId = jsonObject.optString("id");
        data.mData = billboard;
        return data;
    }

    /**
     * The parse steps match parseBillboardItem and differ only in the row type and item class.
     */
    private EventListData parseDialySignItem(JSONObject jsonObject) {
        EventListData data = new EventListData();
        data.mType = EventListData.DAILY_SIGN;
        DailySignItem dailySign = new DailySignItem();
        dailySign.mName = jsonObject.optString("name");
        dailySign.mImageUrl = jsonObject.optString("imageUrl");
        dailySign.mEventId = jsonObject.optString("id");
        data.mData = dailySign;
        return data;
    }
}
