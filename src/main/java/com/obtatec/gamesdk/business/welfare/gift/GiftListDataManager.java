/*
 * Turns server gift pages into GiftListData rows and builds their remaining-key text. The
 * PageLoader base supplies the JSON list, and parseItems converts each element. Elements missing a
 * required field are skipped.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListDataManager extends PageLoader<GiftListData> {
    public GiftListDataManager(AbstractGameListView<GiftListData> gameListView) {
        super(gameListView);
    }

    @Override
    protected ArrayList<GiftListData> parseItems(JSONArray list) throws JSONException {
        ArrayList<GiftListData> dataList = new ArrayList<GiftListData>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            GiftListData data = createGiftListData(item);
            if (data != null) {
                dataList.add(data);
            }
        }
        return dataList;
    }

    /**
     * Fields read with get* are required, and a missing or mistyped one makes this return null.
     * The rest use opt* and fall back to "" or 0.
     */
    private GiftListData createGiftListData(JSONObject item) {
        try {
            String iconUrl = item.getString("iconUrl");
            String giftName = item.getString("giftName");
            String gameId = item.getString("gameId");
            String giftId = item.getString("giftId");
            // isGrab, giftKeyTotal and giftKeyRemains must be present and of the right type, since
            // the grab button and remainder text depend on them.
            boolean isGrab = item.getBoolean("isGrab");
            int keyTotal = item.getInt("giftKeyTotal");
            int keyRemains = item.getInt("giftKeyRemains");
            String giftKey = item.optString("giftKey");
            String packageName = item.getString("packageName");
            // A missing vipLevelLimit becomes 0, not the field's default of 1.
            int vipLevelLimit = item.optInt("vipLevelLimit");
            String vipGiftDes = item.optString("vipGiftDes");
            String giftContent = item.optString("content");
            GiftListData data = new GiftListData();
            data.mGameIconUrl = iconUrl;
            data.mGiftName = giftName;
            data.mGameId = gameId;
            data.mGiftId = giftId;
            data.mGrabbed = isGrab;
            data.mKeyTotal = keyTotal;
            data.mKeyRemains = keyRemains;
            data.mGiftKey = giftKey;
            data.mPackageName = packageName;
            data.mVipLevelLimit = vipLevelLimit;
            data.mVipGiftDes = vipGiftDes;
            data.mGiftContent = giftContent;
            data.mGiftType = item.optString("giftType");
            data.mGainType = item.optString("gainType");
            return data;
        } catch (JSONException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the text from the remaining and total key counts, e.g. 25 remaining of 100 total,
     * through a percentage string resource. When mVipGiftDes is non-empty, three spaces and that
     * description are appended to the result.
     */
    public static String getRemainderText(GiftListData data) {
        String remainder = GameUtils.getString(GameSdkR.string.zzz_gift_remainder_percent,
                GameUtils.getPercentage(data.mKeyRemains, data.mKeyTotal));
        StringBuilder stringBuilder = new StringBuilder(remainder);
        if (!TextUtils.isEmpty(data.mVipGiftDes)) {
            stringBuilder.append(" ").append(" ").append(" ").append(data.mVipGiftDes);
        }
        return stringBuilder.toString();
    }
}
