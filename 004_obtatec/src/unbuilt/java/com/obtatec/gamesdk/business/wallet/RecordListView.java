/*
 * Record list that keeps the base paging behaviour and only supplies its adapter, which renders
 * each RecordItem with the money-record row layout.
 */
package com.obtatec.gamesdk.business.wallet;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

/**
 * A币记录的分页，A卷记录的分页view
 */
public class RecordListView extends AbstractGameListView<RecordItem> {

    public RecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAdapter() {
        mAdapter = new RecordListAdapter<RecordItem>(this, GameSdkR.layout.zzz_money_record_list_item);
    }
}
