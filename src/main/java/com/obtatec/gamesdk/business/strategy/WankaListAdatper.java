/*
 * Supplies the rows of the strategy list: the adapter gives each row a fresh holder, whose
 * bindView finds the title and time text views in the row layout and whose bindData then fills
 * them from an HjInfoListItem.
 */
package com.obtatec.gamesdk.business.strategy;

import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.MemoryCacheLoader;
import com.obtatec.gameservice.utils.TimeUtils;
import com.huanju.data.content.raw.info.HjInfoListItem;

public class WankaListAdatper<T> extends GameListAdapter<T> {

    public WankaListAdatper(AbstractGameListView<T> listView, int viewLayoutId) {
        super(listView, null, viewLayoutId);
    }
    
    @Override
    protected ViewHolder createHolder() {
        // Each call makes a new holder, so the two view fields are never shared between rows.
        return new WankaListViewHolder();
    }
    
    /**
     * Binds one row: the title and formatted creation time of an HjInfoListItem.
     */
    private static class WankaListViewHolder extends ViewHolder {
        private TextView mTitle;
        private TextView mTime;
        
        @Override
        public void bindView(View convertView, MemoryCacheLoader iconsManager) {
            // bindData writes to these fields, so it depends on bindView having run first on the
            // same holder; until then mTitle and mTime are null.
            mTitle = (TextView) convertView.findViewById(GameSdkR.id.zzz_title);
            mTime = (TextView) convertView.findViewById(GameSdkR.id.zzz_time);
        }

        @Override
        public void bindData(int position, Object data) {
            // These defaults are used when the data is not an HjInfoListItem: an empty title, and
            // time 0 passed to formatDate.
            String title = "";
            long time = 0;
            if (data instanceof HjInfoListItem) {
                HjInfoListItem strategyItem = (HjInfoListItem) data;
                title = strategyItem.title;
                time = strategyItem.ctime;
            }
            mTitle.setText(title);
            // The raw ctime value goes to TimeUtils.formatDate unchanged, so its unit and format
            // are decided there.
            mTime.setText(TimeUtils.formatDate(time));
        }
    }

}
