/*
 * Turns the guide response into list items for the page loader. parseJson extracts the items
 * array, and parseItems maps each element to a WelfareGuideItemData. Every item starts collapsed,
 * then the first one is marked expanded so the list opens with one entry showing.
 */
package com.obtatec.gamesdk.business.welfareguide;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareGuideListDataManager extends PageLoader<WelfareGuideItemData> {

    public WelfareGuideListDataManager(AbstractGameListView<WelfareGuideItemData> gameListView) {
        super(gameListView);
    }

    @Override
    protected JSONArray parseJson(String data) throws JSONException {
        // The expected response has a "data" field holding an object whose "items" array lists the
        // entries. A missing field throws JSONException back to the loader.
        JSONObject json = new JSONObject(data);
        JSONObject dataJson = new JSONObject(json.getString("data"));
        return dataJson.getJSONArray("items");
    }

    @Override
    protected ArrayList<WelfareGuideItemData> parseItems(JSONArray list) throws JSONException {
        ArrayList<WelfareGuideItemData> itemList = new ArrayList<WelfareGuideItemData>();
        int size = list.length();
        // For 3 elements this builds 3 items in server order, indexes 0 to 2.
        for (int i = 0; i < size; i++) {
            JSONObject itemJson = list.getJSONObject(i);
            WelfareGuideItemData item = createDataItem(itemJson);
            itemList.add(item);
        }
        // Only index 0 is expanded, so a fresh load always opens the first entry.
        return containFlagList(0, itemList);
         
    }
    
    // Marks the item at pos as expanded.
    private ArrayList<WelfareGuideItemData> containFlagList(int pos, ArrayList<WelfareGuideItemData> list) {
        // Without this check an empty response would throw IndexOutOfBoundsException at index 0.
        // An empty list is returned untouched.
        if (!list.isEmpty()) {
            list.get(pos).mCloseFlag = true;
        }
        return list;
    }

    private WelfareGuideItemData createDataItem(JSONObject jsonData) {
        WelfareGuideItemData item = new WelfareGuideItemData();
        // optString yields an empty string for missing keys, so no field is ever null.
        item.mTitle = jsonData.optString("title");
        item.mContent = jsonData.optString("content");
        item.mViewType = jsonData.optString("viewType");
        item.mParam = jsonData.optString("param");
        item.mButtonText = jsonData.optString("button_words");
        // Every item starts collapsed; expansion is decided afterwards by containFlagList.
        item.mCloseFlag = false;
        return item;
    }
}
