/*
 * Holds the views of one ticket row and fills them from a GameTicketInfo. bindView looks up the
 * views once per layout, and bindData runs for each item shown, so bindView must come first. The
 * status drives the look: isStatusActive (used or expired) picks the background and the title and
 * rule colours, and getStatusIconRes picks the corner icon. The rule view's original colours are
 * kept so that a reused row can be set back after showing an active ticket.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import app.lorvotra.support.MemoryCacheLoader;

public class GameTicketViewHolder extends ViewHolder {

    public View backgroundView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView ruleView;
    public TextView validityView;
    public TextView valueView;
    public ImageView statusIconView;
    /**
     * Captured from the layout in bindView and restored for inactive items, so a recycled row does
     * not keep the active rule colour.
     */
    private ColorStateList ruleDefaultColors;

    @Override
    public void bindView(View view, MemoryCacheLoader memoryCacheLoader) {
        backgroundView = view.findViewById(FloatWindowRes.IdRes.ticket_background);
        titleView = (TextView) view.findViewById(FloatWindowRes.IdRes.ticket_title);
        descriptionView = (TextView) view.findViewById(FloatWindowRes.IdRes.ticket_description);
        validityView = (TextView) view.findViewById(FloatWindowRes.IdRes.ticket_validity);
        valueView = (TextView) view.findViewById(FloatWindowRes.IdRes.ticket_value);
        ruleView = (TextView) view.findViewById(FloatWindowRes.IdRes.ticket_rule);
        // Read before any setTextColor call, so it holds the layout's own colours.
        ruleDefaultColors = ruleView.getTextColors();
        statusIconView = (ImageView) view.findViewById(FloatWindowRes.IdRes.ticket_status_icon);
    }

    @Override
    public void bindData(int position, Object data) {
        GameTicketInfo item = (GameTicketInfo) data;
        // getBackgroundRes also sets the rule text colour: active colour or the layout default.
        backgroundView.setBackgroundResource(getBackgroundRes(item));
        // Statuses without an icon get a transparent background, which clears an icon left over
        // from a reused row.
        statusIconView.setBackgroundResource(getStatusIconRes(item));
        titleView.setText(item.title);
        titleView.setTextColor(getTextColor(item));
        descriptionView.setText(item.description);
        validityView.setText(item.validity);
        // The value is shown without its fraction.
        valueView.setText(toIntegerString(item.value));
        ruleView.setText("( " + item.rule + " )");
    }

    /**
     * Float parsing then intValue truncates toward zero: "12.9" becomes "12" and "-3.7" becomes
     * "-3". Null or non-numeric input is logged and shown unchanged.
     */
    private String toIntegerString(String s) {
        try {
            int i = Float.valueOf(s).intValue();
            return i + "";
        } catch (Exception e) {
            LogUtils.warnWithThrowable("GameTicketViewHolder", LogUtils.getCallerMethod(), e);
            return s;
        }
    }

    /**
     * Besides returning the background, it sets the rule text colour on each call, so active and
     * inactive rows both reset it.
     */
    private int getBackgroundRes(GameTicketInfo ticketInfo) {
        if (isStatusActive(ticketInfo)) {
            ruleView.setTextColor(GameUtils.getColorRes(FloatWindowRes.ColorRes.ticket_rule_active));
            return FloatWindowRes.DrawableRes.ticket_bg_active;
        } else {
            ruleView.setTextColor(ruleDefaultColors);
            return FloatWindowRes.DrawableRes.ticket_bg_inactive;
        }
    }

    /**
     * Only the used, expired and nearly-expired constants have icons; every other status falls to
     * the transparent default.
     */
    private int getStatusIconRes(GameTicketInfo ticketInfo) {
        switch (ticketInfo.status) {
            case GameTicketItemData.GAME_TICK_USED:
                return FloatWindowRes.DrawableRes.ticket_icon_status2;
            case GameTicketItemData.GAME_TICK_EXPIRED:
                return FloatWindowRes.DrawableRes.ticket_icon_status3;
            case GameTicketItemData.STATUS_NEARLY_EXPIRED:
                return FloatWindowRes.DrawableRes.ticket_icon_expiring;
            default:
                break;
        }
        return android.R.color.transparent;
    }

    /**
     * Returns a resolved colour value for setTextColor, not a resource id.
     */
    private int getTextColor(GameTicketInfo ticketInfo) {
        if (isStatusActive(ticketInfo)) {
            return GameUtils.getColorRes(FloatWindowRes.ColorRes.ticket_title_active);
        } else {
            return GameUtils.getColorRes(FloatWindowRes.ColorRes.ticket_title_inactive);
        }
    }

    /**
     * True for used or expired tickets; these get the "active" resources.
     */
    private boolean isStatusActive(GameTicketInfo ticketInfo) {
        return (GameTicketItemData.GAME_TICK_USED == ticketInfo.status || GameTicketItemData.GAME_TICK_EXPIRED == ticketInfo.status);
    }
}
