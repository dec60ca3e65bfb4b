/*
 * Turns one page's JSON array into RecordItems for the record list. parseItems walks the array in
 * order and keeps each item that createDataItem builds, so a page can come back shorter than its
 * array. Subclasses supply the value key lookup and the time display format.
 */
package com.obtatec.gamesdk.business.wallet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A币记录分页的数据管理，A卷记录分页的数据管理
 */
public abstract class RecordListDataManager extends PageLoader<RecordItem> {

    private static final String TIME = "time";
    private static final String SUBJECT = "subject";
    protected static final String A_COIN = "ACoin";
    protected static final String A_TICK = "ATick";
    /**
     * Value keys for subclasses' getItemValue. Only TIME and SUBJECT are read in this class.
     */
    protected static final String POINT = "point";

    public RecordListDataManager(AbstractGameListView<RecordItem> gameListView) {
        super(gameListView);
    }

    @Override
    protected ArrayList<RecordItem> parseItems(JSONArray list) throws JSONException {
        ArrayList<RecordItem> dataList = new ArrayList<RecordItem>();
        // Example: three elements where the second lacks "subject" give a list of two. A
        // non-object element instead makes getJSONObject throw, and the whole page fails.
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            RecordItem dataItem = createDataItem(item);
            if (dataItem != null) {
                dataList.add(dataItem);
            }
        }
        return dataList;
    }

    /**
     * Returns null if "time" or "subject" is missing, or if either subclass hook throws. Every
     * exception is caught.
     */
    protected RecordItem createDataItem(JSONObject item) {
        try {
            RecordItem consumeItem = new RecordItem();
            // convertTime runs before "subject" is read, so it is still called for items that are
            // then dropped.
            consumeItem.mTime = convertTime(item.getString(TIME));
            consumeItem.mSubject = item.getString(SUBJECT);
            consumeItem.mValue = getItemValue(item);
            return consumeItem;
        } catch (Exception e) {
            return null;
        }
    }

    protected abstract String getItemValue(JSONObject item);

    /**
     * 将时间转换成显示用的格式
     */
    protected abstract String convertTime(String time);
}
