package com.obtatec.gamesdk.business.wallet;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gsp.demo.R;

/**
 * 默认的记录列表。
 */
public class RecordListView extends AbstractGameListView<RecordInfo> {

        public RecordListView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        @Override
        protected void createAdapter() {
                // The gn_list_item row layout must contain timeView, descriptionView and
                // subjectView for RecordViewHolder.
                adapter = new RecordAdapter<RecordInfo>(this, R.layout.gn_list_item);
        }
}
