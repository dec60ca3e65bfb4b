/*
 * List view for ticket rows that wires a GameTicketListAdapter (using the ticket item layout) to a
 * GameTicketDataManager for paging. It uses the default footer only while the first page is loaded
 * and hides the footer on later pages.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

public class GameTicketListView extends AbstractGameListView<GameTicketItemData> {
    public GameTicketListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GameTicketListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAdapter() {
        mAdapter = new GameTicketListAdapter(this, GameSdkR.layout.zzz_game_ticket_item);
    }

    @Override
    protected void initDataManager() {
        mDataManager = new GameTicketDataManager(this);
    }

    /**
     * 非首页时隐藏底部加载图标和tips文案
     */
    @Override
    protected void showFooterText() {
        if (mDataManager.isFirstPage()) {
            super.showFooterText();
        } else {
            // On later pages the tip text is still set and made unclickable, even though it ends
            // up hidden.
            mLoadingImageView.setVisibility(View.GONE);
            mFooterText.setClickable(false);
            mFooterText.setText(GameSdkR.string.zzz_game_list_bottomtips);
            mFooterText.setVisibility(View.GONE);
        }
    }
}
