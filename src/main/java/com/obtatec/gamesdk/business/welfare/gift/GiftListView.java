package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;

import app.lorvotra.support.ActivityImageLoader;

/**
 * List widget for the all-gifts tab. It supplies an adapter, an image loader and
 * GiftListDataSource through the base class's create hooks, and opens a gift's detail page when a
 * row is selected.
 */
public class GiftListView extends AbstractGameListView<GiftGrabState> {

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
    protected void createAdapter() {
        // The adapter gets whatever helper holds when this hook runs, so createHelper has to run
        // first for it to be non-null.
        adapter = new GiftItemView(this, helper, LayoutRes.gift_list_item);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new GiftListDataSource(this);
    }

    @Override
    protected void createHelper() {
        helper = new ActivityImageLoader(activity);
    }

    @Override
    protected void onItemSelected(View view, long position) {
        // Negative positions have no item behind them and are ignored.
        if (position < 0) {
            return;
        }
        // The long position is narrowed to int for the adapter lookup.
        GiftGrabState giftGrabState = adapter.getItem((int) position);
        PageLauncher.openGiftDetail(activity, giftGrabState.giftId, giftGrabState.gameId, giftGrabState.gainType,
                giftGrabState.giftType);
    }
}
