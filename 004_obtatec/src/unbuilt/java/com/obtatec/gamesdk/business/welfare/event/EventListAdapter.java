/*
 * Builds one list row for each EventListData item, picking a view holder from the item's mType.
 * EVENT rows show a name, an image held to a default aspect ratio and an active-progress label.
 * LOTTERY, DAILY_SIGN and COST_BILLBOARD rows show only a name and an image. Both kinds inflate
 * the same item layout afresh on every getView call and load images through the IconsManager given
 * to the constructor. Rendering the last position calls onFoot().
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.AbstractGameViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameBaseAdapter;
import com.obtatec.gamesdk.business.core.ui.RatioImageView;
import com.obtatec.gamesdk.business.welfare.event.EventListData.EventBaseData;
import com.obtatec.gamesdk.business.welfare.event.EventListData.EventItem;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.common.IconsManager;
import com.obtatec.gameservice.utils.Utils;

public class EventListAdapter extends GameBaseAdapter<EventListData> {

    public EventListAdapter(AbstractGameListView<EventListData> gameListView,
            IconsManager iconsManager) {
        super(gameListView, iconsManager, -1);
    }

    @Override
    protected AbstractGameViewHolder createHolder() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null item returns convertView exactly as passed in, which may itself be null.
        EventListData data = getItem(position);
        if (null == data) {
            return convertView;
        }
        AbstractGameViewHolder holder;
        // An mType outside the four constants falls to default, so the passed convertView is
        // returned without binding anything.
        switch (data.mType) {
        case EventListData.EVENT:
            holder = new EventItemViewHolder();
            convertView = Utils.getInflater().inflate(GameSdkR.layout.zzz_event_list_item, null);
            holder.initView(convertView, mIconsManager);
            // For EVENT rows, mData must be an EventItem, because EventItemViewHolder casts to it
            // and would throw otherwise.
            holder.setItemView(position, data.mData);
            break;
        case EventListData.LOTTERY:
        case EventListData.DAILY_SIGN:
        case EventListData.COST_BILLBOARD:
            holder = new LotteryItemViewHolder();
            convertView = Utils.getInflater().inflate(GameSdkR.layout.zzz_event_list_item, null);
            holder.initView(convertView, mIconsManager);
            holder.setItemView(position, data.mData);
            break;
        default:
            break;
        }

        // This runs after the row is built. With 10 items, rendering position 9 calls onFoot().
        if (position == getCount() - 1) {
            onFoot();
        }
        return convertView;
    }

    /**
     * Binds EVENT rows: a name, a RatioImageView given DEFAULT_RATIO as its fallback ratio, and a
     * progress label.
     */
    private static class EventItemViewHolder extends AbstractGameViewHolder {
        private TextView mEventName;
        private RatioImageView mEventImage;
        private TextView mActiveProgress;
        private static final float DEFAULT_RATIO = 2.5538461F;
        private IconsManager mIconsManager;

        @Override
        public void initView(View convertView, IconsManager iconsManager) {
            mEventName = (TextView) convertView.findViewById(GameSdkR.id.zzz_event_name);
            mEventImage = (RatioImageView) convertView.findViewById(GameSdkR.id.zzz_event_image);
            mEventImage.setDefaultRatio(DEFAULT_RATIO);
            mActiveProgress = (TextView) convertView
                    .findViewById(GameSdkR.id.zzz_event_active_progress);
            mIconsManager = iconsManager;
        }

        @Override
        public void setItemView(int position, Object data) {
            setText(position, (EventItem) data);
            setImage(position, (EventItem) data);
        }

        private void setText(int position, EventItem data) {
            mEventName.setText(data.mName);
            mActiveProgress.setText(data.mActiveProgress);
            // mActiveProgress must be non-null because isEmpty() is called on it. An empty string
            // hides the label with GONE, which also frees its space.
            mActiveProgress.setVisibility(data.mActiveProgress.isEmpty() ? View.GONE : View.VISIBLE);
        }

        private void setImage(int position, EventItem data) {
            ImageView icon = mEventImage;
            String iconUri = data.mImageUrl;
            // A URL rejected by Utils.isUrlInvalid shows the default drawable and returns before
            // the tag is set or IconsManager is called.
            if (Utils.isUrlInvalid(iconUri)) {
                icon.setImageResource(GameSdkR.drawable.zzz_event_item_default);
                return;
            }
            icon.setTag(position);
            mIconsManager.setBitmap(position, iconUri, icon,
                    GameSdkR.drawable.zzz_event_item_default);
        }
    }

    /**
     * Binds LOTTERY, DAILY_SIGN and COST_BILLBOARD rows using a plain ImageView with no ratio and
     * no progress label. It casts to EventBaseData, so any subclass of it works.
     */
    private static class LotteryItemViewHolder extends AbstractGameViewHolder {
        private TextView mEventName;
        private ImageView mEventImage;
        private IconsManager mIconsManager;

        @Override
        public void initView(View convertView, IconsManager iconsManager) {
            mEventName = (TextView) convertView.findViewById(GameSdkR.id.zzz_event_name);
            mEventImage = (ImageView) convertView.findViewById(GameSdkR.id.zzz_event_image);
            mIconsManager = iconsManager;
        }

        @Override
        public void setItemView(int position, Object data) {
            setText(position, (EventBaseData) data);
            setImage(position, (EventBaseData) data);
        }

        private void setText(int position, EventBaseData data) {
            mEventName.setText(data.mName);
        }

        private void setImage(int position, EventBaseData data) {
            ImageView icon = mEventImage;
            String iconUri = data.mImageUrl;
            if (Utils.isUrlInvalid(iconUri)) {
                icon.setImageResource(GameSdkR.drawable.zzz_event_item_default);
                return;
            }
            icon.setTag(position);
            mIconsManager.setBitmap(position, iconUri, icon,
                    GameSdkR.drawable.zzz_event_item_default);
        }
    }
}
