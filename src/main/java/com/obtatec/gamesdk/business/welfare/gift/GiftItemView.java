/*
 * Binds one gift row. bindView looks up the child views once and wires the grab button to
 * GiftGrabHelper.onGiftGrabClick. bindData stores the row's GiftGrabState, fills the title,
 * progress text and name, hides the subtitle, and lets GiftGrabHelper style the button. The click
 * handler reads the stored gift, so a recycled holder acts on whichever gift was bound last.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.BaseItemHolder;
import com.obtatec.gamesdk.business.core.ui.BaseItemView;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import app.lorvotra.support.MemoryCacheLoader;

/**
 * 礼包列表Item控件
 */
public class GiftItemView extends BaseItemView<GiftGrabState> {
    public GiftItemView(AbstractGameListView<GiftGrabState> gameListView, MemoryCacheLoader memoryCacheLoader,
            int layoutId) {
        super(gameListView, memoryCacheLoader, layoutId);
    }

    @Override
    protected BaseItemHolder createHolder() {
        return new GiftItemHolder();
    }

    private static class GiftItemHolder extends BaseItemHolder {
        /**
         * Replaced on each bindData. It is null before the first bind, and onGrabButtonClick
         * passes it on as is.
         */
        private GiftGrabState gift;
        private TextView descView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView countView;
        private Button grabButton;
        private View container;

        private void bindTitle(GiftGrabState gift) {
            titleView.setText(gift.giftTitle);
        }

        private void updateSubtitleVisibility(GiftGrabState gift) {
            // The subtitle is hidden for every gift; the argument is not read.
            GameUtils.setViewVisible(subtitleView, false);
        }

        private void bindDescription(GiftGrabState gift) {
            descView.setText(GiftListDataSource.buildProgressText(gift));
        }

        private void bindGrabButton(GiftGrabState gift) {
            GiftGrabHelper.refreshGiftState(gift, grabButton, container);
        }

        private void onGrabButtonClick() {
            GiftGrabHelper.onGiftGrabClick(gift, grabButton, container);
        }

        /**
         * Shows the gift's name through a format resource. Despite the field name, it does not
         * show the grabbed or total counts.
         */
        private void bindCount(GiftGrabState gift) {
            countView.setText(GameUtils.getFormattedString(FloatWindowRes.StringRes.giftNameFormat,
                    gift.giftName));
        }

        @Override
        public void bindView(View view, MemoryCacheLoader memoryCacheLoader) {
            titleView = (TextView) view.findViewById(FloatWindowRes.IdRes.giftTitle);
            subtitleView = (TextView) view.findViewById(FloatWindowRes.IdRes.giftSubtitle);
            descView = (TextView) view.findViewById(FloatWindowRes.IdRes.giftDescription);
            grabButton = (Button) view.findViewById(FloatWindowRes.IdRes.giftGrabButton);
            countView = (TextView) view.findViewById(FloatWindowRes.IdRes.giftCount);
            container = view.findViewById(FloatWindowRes.IdRes.giftStateContainer);
            // One listener per holder, installed once. It reads the gift field at click time, so
            // rebinding needs no new listener.
            grabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGrabButtonClick();
                }
            });
        }

        @Override
        public void bindData(int position, Object data) {
            this.gift = (GiftGrabState) data;
            bindTitle(this.gift);
            updateSubtitleVisibility(this.gift);
            bindDescription(this.gift);
            // The button is styled after the title and description are set, using the gift's
            // current tag, key and grabbedCount.
            bindGrabButton(this.gift);
            bindCount(this.gift);
        }
    }
}
