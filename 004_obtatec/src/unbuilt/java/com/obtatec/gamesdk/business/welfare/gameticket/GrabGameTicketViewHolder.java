/*
 * Ticket row with a grab button. On each bind it remembers the bound item and asks
 * GrabGameTicketManager to style the button and the progress view. A click logs a statistic and
 * then starts the grab for that item through the same manager.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.common.IconsManager;
import com.obtatec.gameservice.utils.Utils;

public class GrabGameTicketViewHolder extends GameTicketViewHolder {
    private Button mGrabButton;
    private View mProgressView;
    /**
     * The most recently bound item. The click listener is set only once, in initView, so it reads
     * this field to act on whichever ticket the recycled row is showing now.
     */
    private GameTicketItemData itemData;

    @Override
    public void initView(final View view, final IconsManager iconsManager) {
        super.initView(view, iconsManager);
        mProgressView = view.findViewById(GameSdkR.id.zzz_gift_grabbing);
        mGrabButton = (Button) view.findViewById(GameSdkR.id.zzz_gift_grab);
        mGrabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGrabClick();
            }
        });
    }

    @Override
    public void setItemView(int position, Object data) {
        super.setItemView(position, data);
        itemData = (GameTicketItemData) data;
        setGrabButton(itemData);
    }

    private void setGrabButton(GameTicketItemData item) {
        GrabGameTicketManager.setGrabButtonStatus(item, mGrabButton, mProgressView);
    }

    private void onGrabClick() {
        String btnText = mGrabButton.getText().toString();
        // The button shows the try-again text after a grab attempted while offline, so this text
        // separates a retry from a first tap in the statistics.
        if (TextUtils.equals(btnText, Utils.getString(GameSdkR.string.zzz_try_again))) {
            StatisHelper.get().send("福利", "重试抢游戏券");
        } else {
            StatisHelper.get().send("福利", "抢游戏券");
        }
        GrabGameTicketManager.startGrabTicket(itemData, mGrabButton, mProgressView);
    }
}
