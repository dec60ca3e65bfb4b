/*
 * Shows the list of available gifts and opens a gift's detail screen when a row is tapped. The
 * three init hooks fill the base class's mAdapter, mDataManager and mIconsManager fields.
 * initAdapter hands mIconsManager to the adapter, so the icon manager must already be set when it
 * runs.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.common.GamesRepeatIconsManager;

public class GiftListView extends AbstractGameListView<GiftListData> {
    public GiftListView(Context context) {
        super(context);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAdapter() {
        mAdapter = new GiftListAdapter(this, mIconsManager, GameSdkR.layout.zzz_gift_list_item);
    }

    @Override
    protected void initDataManager() {
        mDataManager = new GiftListDataManager(this);
    }

    @Override
    protected void initIconManager() {
        mIconsManager = new GamesRepeatIconsManager(mActivity);
    }

    @Override
    protected void onItemClick(View view, long id) {
        // A negative id is ignored; any other id is cast to int and used directly as the adapter
        // position.
        if (id < 0) {
            return;
        }

        int realPosition = (int) id;
        GiftListData item = mAdapter.getItem(realPosition);
        String giftType = item.mGiftType;
        GameActivityUtils
                .goToGiftDetail(mActivity, item.mGiftId, item.mGameId, item.mGainType,giftType);
    }
}
