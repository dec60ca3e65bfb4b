/*
 * Opens the welfare guide as a dialog-themed activity. It builds a WelfareGuideContainerView for
 * the guide index endpoint, places its root view in the content area and shows it. It also sends
 * statistics events on open and close.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class WelfareGuideActivity extends DialogThemeBaseActivity {
    private WelfareGuideContainerView mContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the floating window to its status background before any content is laid out.
        FloatingWindowService.setFloatViewStatusBackground(true);
        setContentView(GameSdkR.layout.zzz_welfare_guide_dialog);
        showTitle(GameUtils.getString(GameSdkR.string.zzz_welfare_guide));
        hideBackView();
        initContainerView();
        StatisHelper.get().send("福利指引", "访问福利指引");
    }

    private void initContainerView() {
        mContainerView = new WelfareGuideContainerView(this, "http://api.gamesdk.example/Api/Sdk_Wealguide/index");
        // The container's root view is added to this RelativeLayout so that it fills the whole
        // content area.
        RelativeLayout content = (RelativeLayout) findViewById(GameSdkR.id.zzz_welfare_guide_content);
        content.addView(mContainerView.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // show is called only after the root view is attached to the layout.
        mContainerView.show();
    }
    
    @Override
    protected void onCloseClicked() {
        StatisHelper.get().send("福利指引", "关闭福利指引");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The container is destroyed and then its cache is cleared, after the base class's own
        // teardown.
        mContainerView.destroy();
        mContainerView.clearCache();
    }
}
