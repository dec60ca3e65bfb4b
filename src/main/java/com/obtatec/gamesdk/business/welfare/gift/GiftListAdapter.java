/*
 * Binds each GiftListData row to its name, remaining-key text, content text and grab button.
 * GameBaseAdapter creates holders through createHolder, calls bindView once per row view to find
 * the child views, then calls bindData for each item shown. Tapping grab goes to GiftGrabManager
 * with the item bound most recently, and the same manager sets the button and progress-view state
 * during binding.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameBaseAdapter;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.MemoryCacheLoader;
import com.obtatec.gameservice.utils.GameUtils;

public class GiftListAdapter extends GameBaseAdapter<GiftListData> {
    public GiftListAdapter(AbstractGameListView<GiftListData> gameListView, MemoryCacheLoader iconsManager,
            int itemLayoutId) {
        super(gameListView, iconsManager, itemLayoutId);
    }

    @Override
    protected ViewHolder createHolder() {
        return new GiftListViewHolder();
    }

    /**
     * One holder per row view; its fields hold the child views and the item currently bound, so
     * one listener can serve every item the row shows.
     */
    private static class GiftListViewHolder extends ViewHolder {
        private TextView mGiftName;
        private TextView mGiftTips;
        private TextView mGiftRemainderText;
        private Button mGiftGrab;
        private TextView mGiftContentText;
        private View mProgressView;
        private GiftListData mGiftListData;

        @Override
        public void bindView(View convertView, MemoryCacheLoader iconsManager) {
            mGiftName = (TextView) convertView.findViewById(GameSdkR.id.zzz_gift_name);
            mGiftTips = (TextView) convertView.findViewById(GameSdkR.id.zzz_gift_tips);
            mGiftRemainderText = (TextView) convertView
                    .findViewById(GameSdkR.id.zzz_gift_remainder_text);
            mGiftGrab = (Button) convertView.findViewById(GameSdkR.id.zzz_gift_grab);
            mGiftContentText = (TextView) convertView.findViewById(GameSdkR.id.zzz_gift_content);
            mProgressView = convertView.findViewById(GameSdkR.id.zzz_gift_grabbing);
            mGiftGrab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGrabClick();
                }
            });
        }

        @Override
        public void bindData(int position, Object data) {
            // The item must be stored before the setters run, because onGrabClick reads this field
            // to know which gift the row shows now.
            mGiftListData = (GiftListData) data;
            setName(mGiftListData);
            setTips(mGiftListData);
            setProgress(mGiftListData);
            setGrabButton(mGiftListData);
            setGiftContentText(mGiftListData);
        }

        private void setName(GiftListData item) {
            mGiftName.setText(item.mGiftName);
        }

        private void setTips(GiftListData item) {
            // The tips view is always hidden, whatever the item holds.
            GameUtils.setViewVisible(mGiftTips, false);
        }

        private void setProgress(GiftListData item) {
            // The text comes from GiftListDataManager.getRemainderText: the remaining-key
            // percentage, plus the VIP description when there is one.
            mGiftRemainderText.setText(GiftListDataManager.getRemainderText(item));
        }

        private void setGrabButton(GiftListData item) {
            // Called on every bind so a reused row shows this item's grab state, not the one it
            // showed before.
            GiftGrabManager.setGrabButtonStatus(item, mGiftGrab, mProgressView);
        }

        private void onGrabClick() {
            GiftGrabManager.startGrabGift(mGiftListData, mGiftGrab, mProgressView);
        }

        private void setGiftContentText(GiftListData item) {
            // The content is placed inside a formatted string resource, not shown bare.
            mGiftContentText.setText(GameUtils.getString(GameSdkR.string.zzz_gift_content,
                    item.mGiftContent));
        }
    }
}
