/*
 * Ticket list for the grab page.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

public class GrabGameTicketListView extends GameTicketListView {
    public GrabGameTicketListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GrabGameTicketListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAdapter() {
        // Only the adapter changes; the data manager and the footer handling are inherited from
        // GameTicketListView.
        mAdapter = new GrabGameTicketListAdapter(this, GameSdkR.layout.zzz_grab_game_ticket_item);
    }
}
