/*
 * Lists strategy items and opens WanKaWebViewActivity for the tapped one. Its page loader and
 * activity are injected from outside rather than built here, so setWankaDataManager and
 * setActivity must be called before paging or clicks.
 */
package com.obtatec.gamesdk.business.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.config.GameInfoManager;
import com.huanju.data.content.raw.info.HjInfoListItem;

/**
 * 玩咖列表
 */
public class WankaListView<T> extends AbstractGameListView<T> {

    public WankaListView(Context context) {
        super(context);
    }

    public WankaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WankaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setWankaDataManager(WankaDataManager<T> dataManager) {
        pageLoader = dataManager;
    }
    
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void createPageLoader() {
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected void createAdapter() {
        // The adapter inflates zzz_wanka_list_item for each row.
        adapter = new WankaListAdatper(this, GameSdkR.layout.zzz_wanka_list_item);
    }

    @Override
    protected void onItemSelected(View view, long position) {
        // Negative positions are ignored before the cast to int.
        if (position < 0) {
            return;
        }
        int pos = (int) position;
        T item = adapter.getItem(pos);
        String itemId = null;
        if (item instanceof HjInfoListItem) {
            HjInfoListItem strategyItem = (HjInfoListItem) item;
            itemId = strategyItem.id;
        }
        // Items that are not HjInfoListItem, or that have no id, open nothing.
        if (itemId == null) {
            return;
        }
        showWankaDetail(itemId);
    }

    private void showWankaDetail(String itemId) {
        Intent intent = new Intent();
        // The "gameName" extra carries the package name, not a display name; "id" is the extra
        // WanKaWebViewActivity reads.
        intent.putExtra("gameName", GameInfoManager.getPackageName());
        intent.putExtra("id", itemId);
        intent.setClass(activity, WanKaWebViewActivity.class);
        activity.startActivity(intent);
    }
}
