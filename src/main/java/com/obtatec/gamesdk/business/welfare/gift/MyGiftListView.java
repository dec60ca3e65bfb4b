/*
 * List widget for the user's own gifts. It fills the same create hooks as GiftListView, with
 * GiftListView2 as adapter and the nested MyGiftDataSource as loader. That loader reads the paging
 * fields itself: parseJson unwraps the response and updates pageNo and hasNext, then parseItems
 * turns the list array into GiftInfo rows. Selecting a row opens the gift detail page with that
 * row's ids and types.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.TimeUtils;

import java.util.ArrayList;

import app.lorvotra.support.ActivityImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftListView extends AbstractGameListView<GiftInfo> {

    public MyGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void createAdapter() {
        // Receives helper as it stands when this hook runs, the same as in GiftListView.
        adapter = new GiftListView2<GiftInfo>(this, helper, LayoutRes.my_gift_list_item);
    }

    @Override
    protected void createHelper() {
        helper = new ActivityImageLoader(activity);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new MyGiftDataSource(this);
    }

    @Override
    protected void onItemSelected(View view, long position) {
        // Negative positions have no item and are ignored.
        if (position < 0) {
            return;
        }
        GiftInfo data = adapter.getItem((int) position);
        PageLauncher.openGiftDetail(activity, data.giftId, data.gameId, data.gainType, data.giftType);
    }

    /**
     * Overrides parseJson as well as parseItems, because the response nests the list under a data
     * field that is read as a string.
     */
    private static class MyGiftDataSource extends PageLoader<GiftInfo> {

        public MyGiftDataSource(AbstractGameListView<GiftInfo> listView) {
            super(listView);
        }

        @Override
        protected JSONArray parseJson(String jsonString) throws JSONException {
            JSONObject json = new JSONObject(jsonString);
            // getInt throws if curPage is absent, so such a response fails before any paging state
            // changes.
            int pageNo = json.getInt("curPage");
            // If isPageSkipped accepts curPage, null is returned instead of items, and pageNo and
            // hasNext keep their previous values.
            if (isPageSkipped(pageNo)) {
                return null;
            }
            this.pageNo = pageNo;
            hasNext = json.getBoolean("hasNext");
            // data is read as a string and parsed again before list is taken from it.
            JSONObject data = new JSONObject(json.getString("data"));
            return data.getJSONArray("list");
        }

        @Override
        protected ArrayList<GiftInfo> parseItems(JSONArray jsonArray) throws JSONException {
            ArrayList<GiftInfo> list = new ArrayList<GiftInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                GiftInfo giftInfo = parseGift(json);
                if (giftInfo != null) {
                    list.add(giftInfo);
                }
            }
            return list;
        }

        protected GiftInfo parseGift(JSONObject json) {
            try {
                // Unlike GiftListDataSource, the icon URL is required and kept on the row.
                String imageUrl = json.getString("iconUrl");
                String title = json.getString("giftName");
                long startTime = UrlSigner.getStartTime(json, "giftStartTime");
                long endTime = UrlSigner.getEndTime(json, "giftEndTime");
                // Both timestamps go through TimeUtils.formatDay and fill gift_validity_format as
                // two arguments. The row therefore keeps a ready string, not the times.
                String validity = GameUtils.getFormattedString(StringRes.gift_validity_format,
                        new Object[]{TimeUtils.formatDay(startTime), TimeUtils.formatDay(endTime)});
                // giftKey is required here, so a record without it is dropped. GiftListDataSource
                // reads it with optString instead.
                String cardNumber = json.getString("giftKey");
                String gameId = json.getString("gameId");
                String giftId = json.getString("giftId");
                String gainType = json.optString("gainType");
                String giftType = json.optString("giftType");
                return new GiftInfo(imageUrl, title, validity, cardNumber, giftId, gameId, gainType, giftType);
            } catch (Exception e) {
                return null;
            }
        }

    }

}
