/*
 * Turns a JSON page of records into RecordInfo items for PageLoader, with subclasses supplying
 * parseTime and parseDescription. parseRecord converts each element, and an element that fails
 * there is left out instead of failing the whole page.
 */
package com.obtatec.gamesdk.business.wallet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录的解析器。
 */
public abstract class RecordParser extends PageLoader<RecordInfo> {

        public RecordParser(AbstractGameListView<RecordInfo> listView) {
                super(listView);
        }

        @Override
        protected ArrayList<RecordInfo> parseItems(JSONArray contents) throws JSONException {
                ArrayList<RecordInfo> items = new ArrayList<RecordInfo>();
                for (int i = 0; i < contents.length(); ++i) {
                        // An element that is not an object still throws JSONException out of this
                        // method, which ends parsing for the whole page.
                        JSONObject item = contents.getJSONObject(i);
                        RecordInfo information = parseRecord(item);
                        if (information != null)
                                items.add(information);
                }
                return items;
        }

        protected RecordInfo parseRecord(JSONObject item) {
                // A missing time or subject makes getString throw; exceptions from the subclass
                // hooks fall into the same catch, and every such case yields null.
                try {
                        RecordInfo record = new RecordInfo();
                        record.time = parseTime(item.getString("time"));
                        record.subject = item.getString("subject");
                        record.description = parseDescription(item);
                        return record;
                } catch (Exception e) {
                        return null;
                }
        }

        /**
         * Must build the display amount from the raw item; an exception thrown here drops the
         * record.
         */
        protected abstract String parseDescription(JSONObject item);

        /**
         * Receives the raw time string and returns the display form; an exception thrown here
         * drops the record.
         */
        protected abstract String parseTime(String time);
}
