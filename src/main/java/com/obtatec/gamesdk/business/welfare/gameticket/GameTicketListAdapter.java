/*
 * Adapter for the plain ticket list; its only addition is creating a GameTicketViewHolder for each
 * new row.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameBaseAdapter;

public class GameTicketListAdapter extends GameBaseAdapter<GameTicketItemData> {
    public GameTicketListAdapter(final AbstractGameListView<GameTicketItemData> gameListView, final int itemLayoutId) {
        super(gameListView, itemLayoutId);
    }

    @Override
    protected ViewHolder createHolder() {
        return new GameTicketViewHolder();
    }
}
