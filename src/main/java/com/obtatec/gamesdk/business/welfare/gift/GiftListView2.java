/*
 * Binds one row of an obtained gift. data is cast to GiftInfo whatever T is. The row shows title,
 * validity and key, and tags the action button with the key so the shared click listener copies it
 * to the clipboard. setImageType picks a type icon from gainType, and bindView must have run
 * before bindData so the view fields are set.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.BaseItemHolder;
import com.obtatec.gamesdk.business.core.ui.BaseItemView;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import app.lorvotra.support.MemoryCacheLoader;

/**
 * 福利列表Item控件
 */
public class GiftListView2<T> extends BaseItemView<T> {
    public GiftListView2(AbstractGameListView<T> gameListView, MemoryCacheLoader memoryCacheLoader, int layoutId) {
        super(gameListView, memoryCacheLoader, layoutId);
    }

    @Override
    protected BaseItemHolder createHolder() {
        return new GiftInfoHolder();
    }

    private static class GiftInfoHolder extends BaseItemHolder {
        private TextView subtitleView;
        private TextView titleView;
        private TextView detailView;
        private Button actionButton;
        private ImageView imageView;
        /**
         * One listener is shared by every row. It copies the tapped button's tag, which bindData
         * sets to that row's gift key, then shows a toast.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                GameUtils.copyToClipboard((String) view.getTag());
                ToastUtil2.show2(FloatWindowRes.StringRes.copySuccessToast);
            }
        };

        /**
         * An empty type or "grab" hides the icon. "activitySend" and "vipSend" each set their own
         * icon. Any other non-empty type makes the icon visible without setting an image, so it
         * keeps whatever image the view already held from the layout or an earlier bind.
         */
        private void setImageType(String imageType) {
            if (TextUtils.isEmpty(imageType) || "grab".equals(imageType)) {
                GameUtils.setViewVisible(imageView, false);
                return;
            }
            if (!"activitySend".equals(imageType)) {
                if ("vipSend".equals(imageType)) {
                    imageView.setImageResource(FloatWindowRes.DrawableRes.vipSendIcon);
                }
            } else {
                imageView.setImageResource(FloatWindowRes.DrawableRes.activitySendIcon);
            }
            GameUtils.setViewVisible(imageView, true);
        }

        @Override
        public void bindView(View view, MemoryCacheLoader memoryCacheLoader) {
            titleView = (TextView) view.findViewById(FloatWindowRes.IdRes.welfareTitle);
            subtitleView = (TextView) view.findViewById(FloatWindowRes.IdRes.welfareSubtitle);
            detailView = (TextView) view.findViewById(FloatWindowRes.IdRes.welfareDetail);
            actionButton = (Button) view.findViewById(FloatWindowRes.IdRes.welfareActionButton);
            imageView = (ImageView) view.findViewById(FloatWindowRes.IdRes.welfareTypeIcon);
        }

        @Override
        public void bindData(int position, Object data) {
            // The cast ignores T, so passing anything other than a GiftInfo throws
            // ClassCastException here.
            GiftInfo giftInfo = (GiftInfo) data;
            titleView.setText(giftInfo.title);
            subtitleView.setText(giftInfo.validity);
            detailView.setText(giftInfo.giftKey);
            // The listener is the same each time; only the tag changes. Setting the tag on every
            // bind makes a recycled row copy the key of the gift it currently shows.
            actionButton.setOnClickListener(clickListener);
            actionButton.setTag(giftInfo.giftKey);
            setImageType(giftInfo.gainType);
        }
    }
}
