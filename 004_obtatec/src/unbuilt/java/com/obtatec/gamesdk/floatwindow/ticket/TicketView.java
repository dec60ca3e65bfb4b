/*
 * A ticket badge: a background drawable with a bold white number at its bottom left and a suffix
 * label to the right of the number on the same baseline. setATicketNum changes the number later by
 * finding it through the resource id assigned when it was created.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public class TicketView extends RelativeLayout {

    public TicketView(Context context) {
        super(context);
        setBackgroundDrawable(Util.getDrawable(GameSdkR.drawable.zzz_float_ticket_bg));
        addTicketNumText(context);
        addTicketSuffix(context);
    }

    // 根据不同的a影币数修改显示
    public void setATicketNum(String aTicketNum) {
        // The constructor always adds a view with this id, so the lookup finds the number text.
        TextView ticketNum = (TextView) findViewById(GameSdkR.id.zzz_ticket_num);
        ticketNum.setText(aTicketNum);
    }

    private void addTicketNumText(Context context) {
        TextView ticketNum = new TextView(context);
        ticketNum.setId(GameSdkR.id.zzz_ticket_num);
        // Opaque white in ARGB.
        ticketNum.setTextColor(0xffffffff);
        TextPaint textPaint = ticketNum.getPaint();
        // Bold is faked on the paint because no bold typeface is set.
        textPaint.setFakeBoldText(true);
        ticketNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parsePxByDp(GameSdkR.dimen.zzz_ticket_num_text_size));
        // Dropping font padding lets the bottom margin measure from the glyphs, not from extra
        // space the font adds.
        ticketNum.setIncludeFontPadding(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_ticket_num_margin_left);
        params.bottomMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_ticket_num_margin_bottom);
        addView(ticketNum, params);
    }

    private void addTicketSuffix(Context context) {
        TextView ticketSuffix = new TextView(context);
        ticketSuffix.setText(GameSdkR.string.zzz_a_ticket);
        ticketSuffix.setTextColor(0xffffffff);
        ticketSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parsePxByDp(GameSdkR.dimen.zzz_ticket_suffix_text_size));
        ticketSuffix.setIncludeFontPadding(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // RIGHT_OF and ALIGN_BASELINE both refer to the number's id, so that id must stay as set
        // in addTicketNumText.
        params.addRule(RelativeLayout.RIGHT_OF, GameSdkR.id.zzz_ticket_num);// 放在数字右边
        // Baseline alignment keeps the smaller suffix on the same text line as the larger number.
        params.addRule(RelativeLayout.ALIGN_BASELINE, GameSdkR.id.zzz_ticket_num);// 与数字基线对齐
        params.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_ticket_suffix_margin_left);
        addView(ticketSuffix, params);
    }
}
