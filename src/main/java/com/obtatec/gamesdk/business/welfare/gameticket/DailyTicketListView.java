/*
 * Ticket list adapter that differs from TicketListView only in the holder it creates: each row is
 * built with a GrabGameTicketViewHolder instead of a GameTicketViewHolder.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;

public class DailyTicketListView extends TicketListView {

    public DailyTicketListView(AbstractGameListView<GameTicketInfo> gameListView,
            int imageWidth) {
        super(gameListView, imageWidth);
    }

    @Override
    protected ViewHolder createHolder() {
        return new GrabGameTicketViewHolder();
    }
}
