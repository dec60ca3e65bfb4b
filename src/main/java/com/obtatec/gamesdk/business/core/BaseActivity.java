/*
 * Base for SDK screens: each instance registers itself with the shared GameSdkManager when it is
 * created and is passed back to it when destroyed, so the manager can track open screens.
 */
package com.obtatec.gamesdk.business.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSdkManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Needs a view with the title_text id in the current layout, so call it after setContentView;
     * tapping the title closes the screen.
     */
    protected void showTitle(String title) {
        TextView titleView = (TextView) findViewById(FloatWindowRes.IdRes.title_text);
        titleView.setText(title);
        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSdkManager.getInstance().finishActivity(this);
    }
}
