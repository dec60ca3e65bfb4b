/*
 * Adapter for the grab list that reuses GameTicketListAdapter and only swaps in
 * GrabGameTicketViewHolder, so that each row gets a grab button.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;

public class GrabGameTicketListAdapter extends GameTicketListAdapter {
    public GrabGameTicketListAdapter(AbstractGameListView<GameTicketItemData> gameListView, int itemLayoutId) {
        super(gameListView, itemLayoutId);
    }

    @Override
    protected ViewHolder createHolder() {
        return new GrabGameTicketViewHolder();
    }
}
