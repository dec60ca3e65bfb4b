/*
 * Draws one ticket: a background image with a bold white number at the bottom left and a fixed
 * suffix label just right of it on the same baseline. The number TextView carries the
 * R.id.ticket_num id. TicketManager uses that id to set the first value through the parent, and
 * setATicketNum uses it for each later value.
 */
package com.obtatec.gamesdk.ticket;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.Util;

public class TicketView extends RelativeLayout {

    public TicketView(Context context) {
        super(context);
        setBackgroundDrawable(Util.getDrawable("ticket_bg.png"));
        addTicketNumText(context);
        addTicketSuffix(context);
    }

    public void setATicketNum(int aTicketNum) {
        // Finds the number view by id on each call instead of keeping a field; this depends on
        // addTicketNumText having set that id in the constructor.
        TextView ticketNum = (TextView) findViewById(R.id.ticket_num);
        ticketNum.setText(String.valueOf(aTicketNum));
    }

    private void addTicketNumText(Context context) {
        TextView ticketNum = new TextView(context);
        ticketNum.setId(R.id.ticket_num);
        ticketNum.setTextColor(Color.WHITE);
        TextPaint textPaint = ticketNum.getPaint();
        // Fake bold thickens the strokes without needing a bold typeface.
        textPaint.setFakeBoldText(true);
        ticketNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.ticket_num_text_size);
        ticketNum.setIncludeFontPadding(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.leftMargin = R.dimen.ticket_num_margin_left;
        params.bottomMargin = R.dimen.ticket_num_margin_bottom;
        addView(ticketNum, params);
    }

    private void addTicketSuffix(Context context) {
        TextView ticketSuffix = new TextView(context);
        ticketSuffix.setText("A券");
        ticketSuffix.setTextColor(Color.WHITE);
        ticketSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.ticket_suffix_text_size);
        ticketSuffix.setIncludeFontPadding(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // RIGHT_OF and ALIGN_BASELINE refer to the number view's id, so the suffix follows the
        // number as its width changes.
        params.addRule(RIGHT_OF, R.id.ticket_num);
        params.addRule(ALIGN_BASELINE, R.id.ticket_num);
        params.leftMargin = R.dimen.ticket_suffix_margin_left;
        addView(ticketSuffix, params);
    }
}
