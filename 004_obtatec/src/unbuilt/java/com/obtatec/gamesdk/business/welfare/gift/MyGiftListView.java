/*
 * Shows the gifts the player already holds and opens a gift's detail screen when a row is tapped.
 * The nested data manager turns each server page into MyGiftInfo rows. createJSONArray reads the
 * page envelope and records the page state, and createDataList builds the rows from the list it
 * returns. The adapter shows the rows through the shared icon manager, so initIconManager must
 * have set mIconsManager before initAdapter uses it. Rows whose JSON lacks a required field are
 * dropped rather than failing the whole page.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageDataManager;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.common.GamesRepeatIconsManager;
import com.obtatec.gameservice.utils.JsonUtils;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftListView extends AbstractGameListView<MyGiftInfo> {
    public MyGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAdapter() {
        mAdapter = new MyGiftListAdapter<MyGiftInfo>(this, mIconsManager,
                GameSdkR.layout.zzz_my_gift_list_item);
    }

    @Override
    protected void initIconManager() {
        mIconsManager = new GamesRepeatIconsManager(mActivity);
    }

    @Override
    protected void initDataManager() {
        mDataManager = new MyGiftListDataManager(this);
    }

    @Override
    protected void onItemClick(View view, long id) {
        // Negative ids are ignored; a valid id is taken as the adapter position.
        if (id < 0) {
            return;
        }
        int realPosition = (int) id;
        MyGiftInfo info = mAdapter.getItem(realPosition);
        GameActivityUtils.goToGiftDetail(mActivity, info.mGiftId, info.mGameId, info.mGainType, info.mGiftType);
    }

    /**
     * Page parser for the held-gift list: it checks the page number, records paging state, then
     * converts the list items.
     */
    private static class MyGiftListDataManager extends PageDataManager<MyGiftInfo> {
        private static final String GIFT_START_TIME = "giftStartTime";
        private static final String GIFT_END_TIME = "giftEndTime";
        public static final String HAS_NEXTPAGE = "hasNext";
        private static final String CUR_PAGE = "curPage";

        public MyGiftListDataManager(AbstractGameListView<MyGiftInfo> gameListView) {
            super(gameListView);
        }

        @Override
        protected ArrayList<MyGiftInfo> createDataList(JSONArray list) throws JSONException {
            ArrayList<MyGiftInfo> dataList = new ArrayList<MyGiftInfo>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                MyGiftInfo dataItem = createDataItem(item);
                if (dataItem != null) {
                    dataList.add(dataItem);
                }
            }
            return dataList;
        }

        /**
         * Returns null instead of throwing, so one malformed gift does not lose the rest of the
         * page.
         */
        protected MyGiftInfo createDataItem(JSONObject item) {
            try {
                String iconUrl = item.getString("iconUrl");
                String giftName = item.getString("giftName");
                long giftStartTime = JsonUtils.optTime(item, GIFT_START_TIME);
                long giftEndTime = JsonUtils.optEndTime(item, GIFT_END_TIME);
                // Both timestamps are formatted as dates and merged into one validity string, so
                // the row shows text instead of raw times.
                String giftLimitTime = Utils.getString(GameSdkR.string.zzz_gift_vaild_des,
                        TimeUtils.formatDate(giftStartTime), TimeUtils.formatDate(giftEndTime));
                String giftKey = item.getString("giftKey");
                String gameId = item.getString("gameId");
                String giftId = item.getString("giftId");
                // gainType and giftType are optional and become empty strings when absent; the
                // other fields are required and a missing one lands in the catch.
                String gainType = item.optString("gainType");
                String giftType = item.optString("giftType");
                return new MyGiftInfo(iconUrl, giftName, giftLimitTime, giftKey, giftId, gameId,
                        gainType, giftType);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected JSONArray createJSONArray(String data) throws JSONException {
            JSONObject json = new JSONObject(data);
            int curPage = json.getInt(CUR_PAGE);
            if (isPageInvalid(curPage)) {
                return null;
            }
            // The page number and hasNext flag are stored only after the check passes, so a
            // rejected response never moves the paging state.
            mCurPage = curPage;

            mHasNextPage = json.getBoolean(HAS_NEXTPAGE);

            // The "data" field holds its JSON as a string, so it is parsed a second time before
            // "list" is read.
            JSONObject dataJson = new JSONObject(json.getString("data"));
            return dataJson.getJSONArray("list");
        }
    }
}
