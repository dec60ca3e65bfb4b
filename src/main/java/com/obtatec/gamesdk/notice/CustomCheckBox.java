package com.obtatec.gamesdk.notice;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.Util;

/**
 * "本条不再提示": a check box image (id R.id.no_more_hint_btn, checked while selected) and its text.
 */
public class CustomCheckBox extends LinearLayout {

    public CustomCheckBox(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView box = new ImageView(context);
        box.setId(R.id.no_more_hint_btn);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_selected}, Util.getDrawable(R.drawable.check_box_on));
        drawable.addState(new int[] {}, Util.getDrawable(R.drawable.check_box_off));
        box.setImageDrawable(drawable);
        addView(box);
        TextView text = new TextView(context);
        text.setText(R.string.no_hint_more);
        text.setTextColor(R.color.notice_bottom_checkbox_text_color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.notice_bottom_text_size);
        addView(text);
    }
}
