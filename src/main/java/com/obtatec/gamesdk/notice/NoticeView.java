/*
 * Vertical white container for the notice. It builds the title, web content and bottom views in
 * that order and registers each one as a SetDataApi component. It then parses the JSON once and
 * passes the same JSONObject to every component. Each child spans the full width with a fixed
 * height from dimen values, and only the content view gets side margins.
 */
package com.obtatec.gamesdk.notice;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.utils.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeView extends LinearLayout {

    /**
     * The order of this list is the order in which the children are added, and components receive
     * data in that same order.
     */
    private List<SetDataApi> mComponents = new ArrayList<SetDataApi>();

    public NoticeView(Context context, String jsonStr) {
        super(context);
        init(context, jsonStr);
    }

    /**
     * setViewsData must run after addViews, or the component list is empty and no child gets data.
     */
    private void init(Context context, String jsonStr) {
        initSetting();
        addViews(context);
        setViewsData(jsonStr);
    }

    private void initSetting() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    private void addViews(Context context) {
        addNoticeTitleView(context);
        addNoticeContentView(context);
        addNoticeBottomView(context);
    }

    /**
     * Malformed JSON returns early, so no component receives data: the title stays empty and the
     * content blank.
     */
    private void setViewsData(String jsonStr) {
        JSONObject object = null;
        try {
            object = new JSONObject(jsonStr);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.get(i).setData(object);
        }
    }

    private void addNoticeTitleView(Context context) {
        NoticeTitleView titleView = new NoticeTitleView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                R.dimen.notice_title_view_height);
        titleView.setLayoutParams(params);
        mComponents.add(titleView);
        addView(titleView);
    }

    private void addNoticeContentView(Context context) {
        NoticeWebView contentView = new NoticeWebView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                R.dimen.notice_content_height);
        params.leftMargin = R.dimen.notice_content_margin_horizen;
        params.rightMargin = R.dimen.notice_content_margin_horizen;
        contentView.setLayoutParams(params);
        mComponents.add(contentView);
        addView(contentView);
    }

    private void addNoticeBottomView(Context context) {
        NoticeBottomView bottomView = new NoticeBottomView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                R.dimen.notice_bottom_height);
        bottomView.setLayoutParams(params);
        mComponents.add(bottomView);
        addView(bottomView);
    }

    /**
     * Each child pulls its own fields from the shared object, so adding a section means
     * implementing this interface and registering the child in mComponents.
     */
    public interface SetDataApi {
        void setData(JSONObject data);
    }
}
