/*
 * Bottom strip of the notice window. It holds a checkbox that toggles the per-notice "don't show
 * again" flag kept by NoticeManager, and an underlined link at the bottom right that opens the
 * event list and sends an analytics event. It reads nothing from the notice JSON, so its setData
 * is empty.
 */
package com.obtatec.gamesdk.notice;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.StatisHelper;
import com.obtatec.gamesdk.utils.Util;

import org.json.JSONObject;

public class NoticeBottomView extends RelativeLayout implements NoticeView.SetDataApi {

    public NoticeBottomView(Context context) {
        super(context);
        addCustomCheckBox(context);
        addJumpView(context);
    }

    private void addCustomCheckBox(Context context) {
        CustomCheckBox customCheckBox = new CustomCheckBox(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(customCheckBox, params);
        customCheckBox.setOnClickListener(mOnClickListener);
    }

    /**
     * The click flips the flag stored in NoticeManager rather than reading the checkbox's own
     * state. If the notice lacks an id or timestamp, getNoticePref reads true and setNoticePref
     * writes nothing, so every click computes false and leaves the box unselected.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NoticeManager noticeManager = NoticeManager.getInstance();
            boolean shouldIgnoredStored = noticeManager.getNoticePref();
            boolean shouldIgnoredNew = !shouldIgnoredStored;
            noticeManager.setNoticePref(shouldIgnoredNew);
            // This needs a child carrying R.id.no_more_hint_btn inside this layout; findViewById
            // returns null otherwise.
            findViewById(R.id.no_more_hint_btn).setSelected(shouldIgnoredNew);
        }
    };

    private void addJumpView(Context context) {
        TextView jump = new TextView(context);
        jump.setText(Html.fromHtml("<u>全部活动</u>"));
        jump.setTextColor(R.color.notice_bottom_jump_text_color);
        jump.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.notice_bottom_text_size);
        jump.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.startEventListActivity("notice");
                StatisHelper.get().send("公告", "点击全部活动");
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The link is pinned to the bottom-right corner, and its right and bottom margins offset
        // it from that corner.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.rightMargin = R.dimen.notice_jump_margin_right;
        params.bottomMargin = R.dimen.notice_jump_margin_bottom;
        addView(jump, params);
    }

    /**
     * The strip shows no per-notice content, so it ignores the shared JSON.
     */
    @Override
    public void setData(JSONObject object) {
        // do nothing
    }
}
