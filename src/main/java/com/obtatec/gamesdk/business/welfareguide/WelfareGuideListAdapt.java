/*
 * Binds welfare guide entries to list rows using a private view holder that is cached in each
 * row's tag. Each bind sets the title, content and button text, and shows or hides the content
 * section from the entry's mCloseFlag. The title and content areas both get the one listener
 * passed in by the list view, tagged with the row position so it can find the entry.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewBinder;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameBaseAdapter;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.MemoryCacheLoader;
import com.obtatec.gameservice.utils.GameUtils;

public class WelfareGuideListAdapt extends GameBaseAdapter<WelfareGuideItemData> {
    private View.OnClickListener mClickListener;

    public WelfareGuideListAdapt(AbstractGameListView<WelfareGuideItemData> gameListView, int itemLayoutId, View.OnClickListener listener) {
        super(gameListView, itemLayoutId);
        mClickListener = listener;
    }

    @Override
    protected ViewHolder createHolder() {
        // No holder is supplied here because getView is overridden and builds its own
        // WelfareGuideListViewHolder.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WelfareGuideListViewHolder holder = null;
        // A new row is inflated and its child views are looked up once, with the holder stored in
        // the tag. A recycled row gets its holder back from the tag instead.
        if (null == convertView) {
            holder = new WelfareGuideListViewHolder();
            // This always inflates the dialog item layout id, not the itemLayoutId given to the
            // constructor.
            convertView = GameUtils.getLayoutInflater().inflate(GameSdkR.layout.zzz_welfare_guide_dialog_item, null);
            holder.bindView(convertView, mIconsManager, mClickListener);
            convertView.setTag(holder);
        } else {
            holder = (WelfareGuideListViewHolder) convertView.getTag();
        }

        WelfareGuideItemData info = getItem(position);
        // Rebinding on every call is needed because a recycled row may now show a different entry
        // and position.
        holder.bindData(position, info);
        return convertView;
    }

    private static class WelfareGuideListViewHolder extends ViewBinder {
        private View mTitleLayout;
        private View mContentLayout;
        private TextView mTitle;
        private ImageView mIcon;
        private TextView mContent;
        private TextView mButton;
        private WelfareGuideItemData mItemData;
        private View.OnClickListener mClickListener;

        /**
         * Caches the child views and the shared click listener. The icons manager is accepted but
         * not used.
         */
        public void bindView(View convertView, MemoryCacheLoader iconsManager, View.OnClickListener listener) {
            mClickListener = listener;
            mTitleLayout = convertView.findViewById(GameSdkR.id.zzz_welfare_guide_item_title_layout);
            mTitle = (TextView) convertView.findViewById(GameSdkR.id.zzz_welfare_guide_item_text);
            mIcon = (ImageView) convertView.findViewById(GameSdkR.id.zzz_welfare_guide_item_icon);
            mContentLayout = convertView.findViewById(GameSdkR.id.zzz_welfare_guide_item_content_layout);
            mContent = (TextView) convertView.findViewById(GameSdkR.id.zzz_welfare_guide_item_content);
            mButton = (TextView) convertView.findViewById(GameSdkR.id.zzz_welfare_guide_item_detail_button);

        }

        @Override
        public void bindData(int position, Object data) {
            mItemData = (WelfareGuideItemData) data;
            setContent();
            // Positions are set again on every bind because recycled rows move; a stale tag would
            // make a click act on the wrong entry.
            mTitleLayout.setTag(position);
            mContentLayout.setTag(position);
            mTitleLayout.setOnClickListener(mClickListener);
            mContentLayout.setOnClickListener(mClickListener);
        }

        private void setContent() {
            mTitle.setText(mItemData.mTitle);
            mContent.setText(mItemData.mContent);
            mButton.setText(mItemData.mButtonText);
            // An expanded entry shows its content with the close icon. A collapsed entry hides the
            // content and shows the normal icon.
            if (mItemData.mCloseFlag) {
                GameUtils.setViewVisible(mContentLayout, true);
                mIcon.setBackgroundResource(GameSdkR.drawable.zzz_welfare_guide_item_close);
            } else {
                GameUtils.setViewVisible(mContentLayout, false);
                mIcon.setBackgroundResource(GameSdkR.drawable.zzz_welfare_guide_item_normal);
            }
        }
    }
}
