/*
 * Header row of the notice window. It has a single-line title on the left, cut with an ellipsis at
 * the end, and a cross icon on the right whose image changes while pressed. Clicking the cross
 * dismisses the notice through NoticeManager and sends analytics events. setData fills in the
 * title once NoticeView passes along the parsed JSON.
 */
package com.obtatec.gamesdk.notice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.StatisHelper;
import com.obtatec.gamesdk.utils.Util;

import org.json.JSONObject;

public class NoticeTitleView extends RelativeLayout implements NoticeView.SetDataApi {

    /**
     * This fixed id lets setData find the title later through findViewById, so no other child here
     * may reuse it.
     */
    private static final int TITLE_VIEW_ID = 111;

    public NoticeTitleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The background is set first, then the title and the cross icon are added in that order.
     */
    private void init(Context context) {
        setBackgroundColor();
        addTitleText(context);
        addCrossIcon(context);
    }

    private void setBackgroundColor() {
        // The argument picks the framework's setBackgroundColor(int) rather than this no-argument
        // method, so there is no recursion.
        setBackgroundColor(R.color.notice_title_view_bg_color);
    }

    /**
     * The title is not laid out relative to the cross icon; only its left and right margins keep
     * it apart.
     */
    private void addTitleText(Context context) {
        TextView titleTextView = new TextView(context);
        titleTextView.setIncludeFontPadding(false);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.notice_title_text_view_size);
        titleTextView.setId(TITLE_VIEW_ID);
        titleTextView.setSingleLine();
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = R.dimen.notice_title_text_margin_left;
        params.rightMargin = R.dimen.notice_title_text_margin_right;
        addView(titleTextView, params);
    }

    private void addCrossIcon(Context context) {
        ImageView crossIcon = new ImageView(context);
        crossIcon.setImageDrawable(createCrossDrawable());
        crossIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // The notice is dismissed first. A second event is then sent when the ignore flag reads
        // true. That happens when the user ticked the box before closing, or when the notice had
        // no id or timestamp, because getNoticePref returns true then.
        crossIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NoticeManager.getInstance().dismissNotice();
                StatisHelper.get().send("公告", "点击关闭");
                if(NoticeManager.getInstance().getNoticePref()){
                    StatisHelper.get().send("公告", "点击不再显示");
                }
            }
        });
        LayoutParams params = new LayoutParams(R.dimen.notice_title_cross_icon_size,
                R.dimen.notice_title_cross_icon_size);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.rightMargin = R.dimen.notice_title_cross_icon_margin_right;
        addView(crossIcon, params);
    }

    /**
     * StateListDrawable uses the first state set that matches, so the pressed entry must come
     * before the empty set. The empty set matches every state and would otherwise always win.
     */
    private Drawable createCrossDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
                Util.getDrawable("notice_cross_pressed.png"));
        stateListDrawable.addState(new int[] {}, Util.getDrawable("notice_cross_normal.png"));
        return stateListDrawable;
    }

    @Override
    public void setData(JSONObject object) {
        TextView title = (TextView) findViewById(TITLE_VIEW_ID);
        // optString yields "" when noticeTitle is absent, leaving the title blank.
        title.setText(object.optString("noticeTitle"));
    }
}
