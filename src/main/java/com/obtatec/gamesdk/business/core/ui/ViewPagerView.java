/*
 * A game view that gets its content from a URL through AbstractGameView. When the response is
 * valid, it builds a paged list from the response's data field. Pull-to-refresh is turned off at
 * construction, and destroy releases the pager's fragments and removes its view.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.view.View;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

import org.json.JSONObject;

public class ViewPagerView extends AbstractGameView {
    private ListPagerView pagerList;
    private View pagerView;

    public ViewPagerView(Context context, String url) {
        super(context, url);
        disablePullRefresh();
    }

    @Override
    protected void bindPullView() {
        pageState.attachView(pullView);
    }

    @Override
    protected boolean isResponseValid(String response) {
        // Validation doubles as setup: the response counts as valid only if it is JSON with a data
        // key, and in that case the pager layout is inflated, given the data string and added to
        // this view. Any exception, including one from ListPagerView, makes the response invalid.
        try {
            JSONObject jsonObj = new JSONObject(response);
            String jsonData = jsonObj.getString("data");
            pagerView = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.pagerLayout,null);
            pagerList = new ListPagerView(activity, pagerView, jsonData);
            addView(pagerView);
            return true;
        } catch (Exception e) {
            LogUtils.warnWithThrowable("ViewPagerView", LogUtils.getCallerMethod(), e);
            return false;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // pagerList is null when no valid response arrived, so there is nothing extra to clean up.
        if (pagerList != null) {
            pagerList.destroyFragments();
            removeView(pagerView);
            pagerView = null;
            pagerList = null;
        }
    }
}
