/*
 * Binds record rows for the record lists. The adapter supplies RecordViewHolder instances; each
 * holder looks up its three TextViews in bindView, then fills them from a record in bindData.
 */
package com.obtatec.gamesdk.business.wallet;

import android.view.View;
import android.widget.TextView;

import app.lorvotra.support.MemoryCacheLoader;
import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gsp.demo.R;

/**
 * 充值记录，消费记录适配器。
 */
public class RecordAdapter<T> extends GameListAdapter<T> {

        public RecordAdapter(AbstractGameListView<T> listView, int resourceId) {
                super(listView, null, resourceId);
        }

        @Override
        protected ViewHolder createHolder() {
                return new RecordViewHolder();
        }

        /**
         * bindView must run before bindData, because bindData writes to the TextView fields that
         * bindView sets.
         */
        public static class RecordViewHolder extends ViewHolder {
                public TextView timeView;
                public TextView descriptionView;
                public TextView subjectView;

                private void setSubject(String subject) {
                        subjectView.setText(subject);
                }

                private void setTime(String time) {
                        timeView.setText(time);
                }

                private void setDescription(String description) {
                        descriptionView.setText(description);
                }

                @Override
                public void bindView(View view, MemoryCacheLoader loader) {
                        timeView = (TextView) view.findViewById(R.id.timeView);
                        descriptionView = (TextView) view.findViewById(R.id.descriptionView);
                        subjectView = (TextView) view.findViewById(R.id.subjectView);
                }

                @Override
                public void bindData(int position, Object data) {
                        // data must be a RecordInfo whatever T is; any other type throws
                        // ClassCastException. A null field leaves its TextView blank.
                        RecordInfo itemInfo = (RecordInfo) data;
                        setSubject(itemInfo.subject);
                        setTime(itemInfo.time);
                        setDescription(itemInfo.description);
                }
        }
}
