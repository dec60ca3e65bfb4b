/*
 * Extends the ticket row with a grab button and a status view, and hands their state and click
 * handling to GrabTicketActions. The click listener is registered once in bindView, while bindData
 * stores the current item, so a click always acts on the ticket the recycled row shows now. Rows
 * whose ticket has no ticketId are hidden.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import app.lorvotra.support.MemoryCacheLoader;
import sdk.stats.report.event.StatisHelper;

public class GrabGameTicketViewHolder extends GameTicketViewHolder {

    private Button grabButton;
    private View statusView;
    private View ticketView;
    /**
     * Replaced on every bindData and read by onGrabClicked.
     */
    private GameTicketInfo ticketInfo;

    @Override
    public void bindView(View view, MemoryCacheLoader memoryCacheLoader) {
        super.bindView(view, memoryCacheLoader);
        ticketView = view;
        statusView = view.findViewById(FloatWindowRes.IdRes.grab_ticket_status);
        grabButton = (Button) view.findViewById(FloatWindowRes.IdRes.grab_ticket_button);
        grabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGrabClicked();
            }
        });
    }

    @Override
    public void bindData(int position, Object data) {
        super.bindData(position, data);
        ticketInfo = (GameTicketInfo) data;
        // Runs after super.bindData so the button state is applied on top of the base binding.
        updateButtonState(ticketInfo);
        hideWhenNoTicketId(ticketInfo);

    }

    private void hideWhenNoTicketId(GameTicketInfo ticketInfo) {
        if (TextUtils.isEmpty(ticketInfo.ticketId)) {
            // GONE frees the row's space, and the VISIBLE branch is needed to show a reused row
            // again.
            ticketView.setVisibility(View.GONE);
        } else {
            ticketView.setVisibility(View.VISIBLE);
        }
    }

    private void updateButtonState(GameTicketInfo ticketInfo) {
        GrabTicketActions.updateGrabButton(ticketInfo, grabButton, statusView);
    }

    private void onGrabClicked() {
        // The button label tells a retry from a first attempt, so each one is reported as its own
        // stats event. Both paths then run the same grab action.
        String buttonText = grabButton.getText().toString();
        if (TextUtils.equals(buttonText, GameUtils.getStringRes(FloatWindowRes.StringRes.grab_ticket_retry))) {
            StatisHelper.getInstance().onEvent("福利", "重试抢游戏券");
        } else {
            StatisHelper.getInstance().onEvent("福利", "抢游戏券");
        }

        GrabTicketActions.onGrabClick(ticketInfo, grabButton, statusView);
    }
}
