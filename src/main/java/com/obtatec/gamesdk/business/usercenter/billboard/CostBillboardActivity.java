/*
 * Hosts a CostBillboardView inside this activity. onCreate sets the layout, hides the loading
 * view, sets the title, logs a visit event and then builds the billboard view in its container.
 * The loading view's visibility then follows the network state and the billboard's data-result
 * callbacks. onDestroy releases the billboard view.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import sdk.stats.report.event.StatisHelper;

public class CostBillboardActivity  extends BaseActivity {
    private View mLoadingView;
    private CostBillboardView costBillboardView;

    /**
     * Must run after mLoadingView is assigned in onCreate, since both the network check and the
     * listener use it.
     */
    private void addCostBillboardView() {
        final String URL = "http://game-api.example/api/Sdk_Consumerank/detail";
        final RelativeLayout parent = (RelativeLayout) findViewById(FloatWindowRes.IdRes.billboardContainer);
        costBillboardView = new CostBillboardView(this, URL, FloatWindowRes.LayoutRes.costBillboardView);
        parent.addView(costBillboardView.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // When offline, the loading view is shown before show() and stays visible until onSuccess
        // hides it.
        if (!GameUtils.isNetworkConnected()) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        costBillboardView.show();
        // onFailure shows the loading view and onSuccess hides it.
        costBillboardView.setOnGetDataResultListener(new CostBillboardView.OnGetDataResultListener() {
            @Override
            public void onFailure() {
                mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FloatWindowRes.LayoutRes.activityCostBillboard);
        mLoadingView = findViewById(FloatWindowRes.IdRes.loadingView);
        // Hidden by default; it is shown only when offline or when loading fails.
        mLoadingView.setVisibility(View.GONE);
        showTitle(GameUtils.getStringRes(FloatWindowRes.StringRes.costBillboardTitle));
        // Reports a statistics event with the intent's "id" extra as a string, or "0" when that
        // extra is absent.
        StatisHelper.getInstance().onEventWithParam("\u6d88\u8d39\u699c\u5355", "\u8bbf\u95ee\u6d88\u8d39\u699c\u5355", "id", String.valueOf(getIntent().getIntExtra("id", 0)));
        addCostBillboardView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billboard view that addCostBillboardView created during onCreate.
        costBillboardView.destroy();
    }

}
