/*
 * Turns a JSON array of gift records into GiftGrabState objects for a paged list, and formats the
 * progress text for one gift. The list view passes itself to the PageLoader base, which hands the
 * array to parseItems. parseItems maps each element through parseGift and drops any that come back
 * null. buildProgressText is static and reads only grabbedCount, totalCount and description.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListDataSource extends PageLoader<GiftGrabState> {

    public GiftListDataSource(AbstractGameListView<GiftGrabState> listView) {
        super(listView);
    }

    @Override
    protected ArrayList<GiftGrabState> parseItems(JSONArray jsonArray) throws JSONException {
        ArrayList<GiftGrabState> states = new ArrayList<GiftGrabState>();
        // getJSONObject throws if an element is not an object, which fails the whole page instead
        // of skipping that element.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            GiftGrabState giftGrabState = parseGift(json);
            if (giftGrabState != null) {
                states.add(giftGrabState);
            }
        }
        return states;
    }

    /**
     * Returns null when a required key is missing or has the wrong type. getString, getBoolean and
     * getInt throw in that case, while the opt calls fall back to an empty string or 0.
     */
    private GiftGrabState parseGift(JSONObject giftJson) {
        try {
            // iconUrl and packageName must be present but are not kept
            giftJson.getString("iconUrl");
            String giftTitle = giftJson.getString("giftName");
            String gameId = giftJson.getString("gameId");
            String giftId = giftJson.getString("giftId");
            boolean isGrab = giftJson.getBoolean("isGrab");
            int totalCount = giftJson.getInt("giftKeyTotal");
            // giftKeyRemains is stored as grabbedCount, which buildProgressText uses as the
            // numerator of the percentage.
            int grabbedCount = giftJson.getInt("giftKeyRemains");
            String giftKey = giftJson.optString("giftKey");
            giftJson.getString("packageName");
            int vipLevelLimit = giftJson.optInt("vipLevelLimit");
            String description = giftJson.optString("vipGiftDes");
            String giftName = giftJson.optString("content");
            GiftGrabState giftGrabState = new GiftGrabState();
            giftGrabState.giftTitle = giftTitle;
            giftGrabState.gameId = gameId;
            giftGrabState.giftId = giftId;
            // isGrab becomes hasGiftKey, which GiftListGameView checks before opening the detail
            // page.
            giftGrabState.hasGiftKey = isGrab;
            giftGrabState.totalCount = totalCount;
            giftGrabState.grabbedCount = grabbedCount;
            giftGrabState.giftKey = giftKey;
            giftGrabState.vipLevelLimit = vipLevelLimit;
            giftGrabState.description = description;
            giftGrabState.giftName = giftName;
            giftGrabState.giftType = giftJson.optString("giftType");
            giftGrabState.gainType = giftJson.optString("gainType");
            return giftGrabState;
        } catch (JSONException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildProgressText(GiftGrabState state) {
        // The percentage of grabbedCount over totalCount is the single argument to
        // gift_remain_format.
        String percentText = GameUtils.getFormattedString(StringRes.gift_remain_format,
                new Object[]{GameUtils.getPercentage(state.grabbedCount, state.totalCount)});
        StringBuilder txt = new StringBuilder(percentText);
        if (!TextUtils.isEmpty(state.description)) {
            // Three single spaces separate the percentage from the description. For a null or
            // empty description, the text is the percentage alone.
            txt.append(" ").append(" ").append(" ").append(state.description);
        }
        return txt.toString();
    }

}
