/*
 * Paged list of RecordItem rows that differs from the base list only in placement and cleanup. The
 * pull view is added by the dialog-theme path, a fixed header is inflated, and exit also drops
 * cached data.
 */
package com.obtatec.gamesdk.business.wallet;

import android.content.Context;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.Utils;

public class MoneyListGameView extends NormalListGameView<RecordItem> {

    public MoneyListGameView(Context context, String url, int layoutId) {
        super(context, url, layoutId);
    }
    
    @Override
    protected void addPullViewToContainer() {
        mContainer.addPullViewByDialogTheme(mPullView);
    }
    
    @Override
    protected void addHeaderView() {
        View headerView = Utils.getInflater().inflate(GameSdkR.layout.zzz_money_listview_empty_header, null);
        // Passing isSelectable false keeps the header row from being selectable.
        mListView.addHeaderView(headerView, null, false);
    }
    
    @Override
    public void exit() {
        super.exit();
        clearCacheData();
    }
}
