/*
 * List adapter for GameTicketInfo items on top of GameListAdapter; it passes the list view and
 * image width through and builds each row with a GameTicketViewHolder.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;

public class TicketListView extends GameListAdapter<GameTicketInfo> {

    public TicketListView(AbstractGameListView<GameTicketInfo> gameListView,
            int imageWidth) {
        super(gameListView, imageWidth);
    }

    @Override
    protected ViewHolder createHolder() {
        return new GameTicketViewHolder();
    }
}
