package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.AbstractGameViewHolder;

/**
 * Reuses the ticket adapter but creates holders that add a grab button to each row.
 */
public class GrabGameTicketListAdapter extends GameTicketListAdapter {
    public GrabGameTicketListAdapter(AbstractGameListView<GameTicketItemData> gameListView, int itemLayoutId) {
        super(gameListView, itemLayoutId);
    }

    @Override
    protected AbstractGameViewHolder createHolder() {
        return new GrabGameTicketViewHolder();
    }
}
