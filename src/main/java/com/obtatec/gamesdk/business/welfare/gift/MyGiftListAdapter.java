/*
 * Binds held-gift rows to their name, validity text and key, with a copy button and a gain-type
 * flag. GameBaseAdapter creates holders through createHolder, calls bindView once per view and
 * bindData per item. The copy button carries its key in the view tag, so a single listener per
 * holder serves whatever item the row is showing. The gain type decides whether a flag image is
 * shown and which image it is.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameBaseAdapter;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.MemoryCacheLoader;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * The type parameter is generic, but the holder casts every item to MyGiftInfo, so T must be
 * MyGiftInfo in practice.
 */
public class MyGiftListAdapter<T> extends GameBaseAdapter<T> {
    /**
     * Gain types compared in setGiftFlagImg; "grab" hides the flag, the other two pick an image.
     */
    private static final String TYPE_GRAP = "grab";
    private static final String TYPE_ACTIVITY_SEND = "activitySend";
    private static final String TYPE_VIP_SEND = "vipSend";

    public MyGiftListAdapter(AbstractGameListView<T> gameListView, MemoryCacheLoader iconsManager,
            int itemLayoutId) {
        super(gameListView, iconsManager, itemLayoutId);
    }

    @Override
    protected ViewHolder createHolder() {
        return new MyGiftListViewHolder();
    }

    private static class MyGiftListViewHolder extends ViewHolder {
        private TextView mGiftName;
        private TextView mGiftLimitTime;
        private TextView mGiftKey;
        private Button mGiftKeyCopy;
        private ImageView mGiftFlagImg;

        @Override
        public void bindView(View convertView, MemoryCacheLoader iconsManager) {
            mGiftName = (TextView) convertView.findViewById(GameSdkR.id.zzz_gift_item_name);
            mGiftLimitTime = (TextView) convertView
                    .findViewById(GameSdkR.id.zzz_gift_item_time_limit);
            mGiftKey = (TextView) convertView.findViewById(GameSdkR.id.zzz_gift_item_activate_key);
            mGiftKeyCopy = (Button) convertView.findViewById(GameSdkR.id.zzz_gift_item_key_copy);
            mGiftFlagImg = (ImageView) convertView.findViewById(GameSdkR.id.zzz_my_gift_flag);
        }

        @Override
        public void bindData(int position, Object data) {
            MyGiftInfo item = (MyGiftInfo) data;
            mGiftName.setText(item.mGiftName);
            mGiftLimitTime.setText(item.mGiftTimeLimit);
            mGiftKey.setText(item.mGiftKey);
            mGiftKeyCopy.setOnClickListener(mKeyCopyListener);
            // The current key is stored in the tag on every bind so a reused row copies this
            // item's key, not a stale one.
            mGiftKeyCopy.setTag(item.mGiftKey);
            setGiftFlagImg(item.mGainType);
        }

        private void setGiftFlagImg(String type) {
            // Empty type or "grab" hides the flag. "activitySend" and "vipSend" each set their own
            // image and show it. Any other non-empty value leaves the image resource unchanged but
            // still shows the view; e.g. "other" keeps whatever image the row last held.
            if (!TextUtils.isEmpty(type) && !(TYPE_GRAP.equals(type))) {
                if (TYPE_ACTIVITY_SEND.equals(type)) {
                    mGiftFlagImg.setImageResource(GameSdkR.drawable.zzz_activity_gift_flag);
                } else if (TYPE_VIP_SEND.equals(type)) {
                    mGiftFlagImg.setImageResource(GameSdkR.drawable.zzz_vip_gift_flag);
                }
                GameUtils.setViewVisible(mGiftFlagImg, true);
            } else {
                GameUtils.setViewVisible(mGiftFlagImg, false);
            }
        }

        /**
         * The key is read from the clicked view's tag, then copied to the clipboard, and a
         * confirmation toast is shown.
         */
        private View.OnClickListener mKeyCopyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String giftKey = (String) v.getTag();
                GameUtils.copyToClipboard(giftKey);
                ToastUtil2.show2(GameSdkR.string.zzz_copy_ok);
            }
        };
    }
}
