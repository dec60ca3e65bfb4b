/*
 * Turns the guide endpoint's JSON reply into WelfareGuideItem objects for the page loader.
 * parseJson reads the page fields and returns the items array. parseItems then builds one item per
 * entry and opens the first, so the list starts with its top guide expanded.
 */
package com.obtatec.gamesdk.business.welfareguide;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利指引列表的数据解析
 */
public class WelfareGuideLoader extends PageLoader<WelfareGuideItem> {

	public WelfareGuideLoader(AbstractGameListView<WelfareGuideItem> listView) {
		super(listView);
	}
	
	/**
	 * 将 index 处设为展开
	 */
	private ArrayList<WelfareGuideItem> markExpanded(int index,ArrayList<WelfareGuideItem> items) {
		// An empty page is returned untouched; when there are items, the index must be within
		// range.
		if (!items.isEmpty()) {
			items.get(index).expanded = true;
		}
		return items;
	}

	@Override
	protected JSONArray parseJson(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);
		JSONObject data = new JSONObject(jsonObject.getString("data"));
		// One page, as the base parse reads it: a missing field counts as page 1 with no next page.
		pageNo = data.optInt("curpage", 1);
		hasNext = data.optBoolean("hasnext", false);
		return data.getJSONArray("items");	
	}

	@Override
	protected ArrayList<WelfareGuideItem> parseItems(JSONArray array) throws JSONException {
		ArrayList<WelfareGuideItem> items = new ArrayList<WelfareGuideItem>();
        int arrayNum = array.length();
        for (int i = 0; i < arrayNum; i++) {
            JSONObject o = array.getJSONObject(i);
            
            WelfareGuideItem item = parseItem(o);
            items.add(item);
        }
		return markExpanded(0, items);
	}
	
	/**
	 * optString gives an empty string for any missing key, so every text field is non-null.
	 * expanded starts false, and only markExpanded sets it.
	 */
	private WelfareGuideItem parseItem(JSONObject o) {
		WelfareGuideItem item = new WelfareGuideItem();
		item.title = o.optString("title");
		item.content = o.optString("content");
		item.viewType = o.optString("viewType");
		item.param = o.optString("param");
		item.buttonWords = o.optString("button_words");
		item.expanded = false;
		return item;
	}
}
