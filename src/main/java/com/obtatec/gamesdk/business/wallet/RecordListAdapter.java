/*
 * Binds each RecordItem's subject, time and value into a list row as plain text. createHolder
 * gives the base adapter a RecordListViewHolder for each row; its bindView looks up the three text
 * views, and bindData then writes into those fields, so bindView must run on a row before
 * bindData. The same holder serves both record pages.
 */
package com.obtatec.gamesdk.business.wallet;

import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameBaseAdapter;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.MemoryCacheLoader;

/**
 * A币记录适配器，A卷记录适配器
 */
public class RecordListAdapter<T> extends GameBaseAdapter<T> {

    public RecordListAdapter(AbstractGameListView<T> gameListView, int itemLayoutId) {
        // The second base argument is passed as null.
        super(gameListView, null, itemLayoutId);
    }

    @Override
    protected ViewHolder createHolder() {
        // A new holder per call, so each row keeps its own view references.
        return new RecordListViewHolder();
    }

    /**
     * A币记录和A卷记录的ViewHolder
     */
    public static class RecordListViewHolder extends ViewHolder {
        public TextView mTime;
        public TextView mValue;
        public TextView mSubject;

        @Override
        public void bindView(View convertView, MemoryCacheLoader iconsManager) {
            // Until this runs, the three fields are null and bindData would throw.
            mTime = (TextView) convertView.findViewById(GameSdkR.id.zzz_record_item_time);
            mValue = (TextView) convertView.findViewById(GameSdkR.id.zzz_record_item_num);
            mSubject = (TextView) convertView.findViewById(GameSdkR.id.zzz_record_item_channel);
        }

        @Override
        public void bindData(int position, Object data) {
            // data must be a RecordItem. Any other type throws ClassCastException.
            RecordItem item = (RecordItem) data;
            // Each setter writes a separate view, so their order does not matter. Strings are
            // shown as given, with no formatting here.
            setSubject(item.mSubject);
            setTime(item.mTime);
            setACoin(item.mValue);
        }

        private void setSubject(String subject) {
            mSubject.setText(subject);
        }

        private void setTime(String time) {
            mTime.setText(time);
        }

        /**
         * Shows any record's value, not only A coin amounts.
         */
        private void setACoin(String aCoin) {
            mValue.setText(aCoin);
        }
    }
}
