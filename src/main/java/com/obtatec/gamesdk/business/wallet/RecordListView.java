/*
 * A record list that pairs RecordAdapter and the gn_list_item row layout with a RecordParser whose
 * hooks read the amount and turn second-based timestamps into day strings.
 */
package com.obtatec.gamesdk.business.wallet;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gsp.demo.R;

import org.json.JSONObject;

/**
 * 默认的记录列表。
 */
public class RecordListView extends AbstractGameListView<RecordInfo> {

        public RecordListView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        @Override
        protected void createAdapter() {
                adapter = new RecordAdapter<RecordInfo>(this, R.layout.gn_list_item);
        }

        /** Records: "time" in seconds shown as a day, the amount (A-coin, A-ticket or points) as the description. */
        @Override
        protected void createPageLoader() {
                pageLoader = new RecordParser(this) {
                        @Override
                        protected String parseDescription(JSONObject item) {
                                // The fallback applies only when a key is absent: {"ATick":"5"}
                                // gives "5", but a present, empty ACoin value is returned as an
                                // empty string.
                                return item.optString("ACoin", item.optString("ATick", item.optString("point")));
                        }

                        @Override
                        protected String parseTime(String time) {
                                // A non-numeric time throws NumberFormatException, which
                                // RecordParser.parseRecord catches and then drops the record; "60"
                                // becomes 60000 ms.
                                return TimeUtils.formatDay(Long.parseLong(time) * 1000L);
                        }
                };
        }
}
