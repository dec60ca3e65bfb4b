/*
 * Serves as the base for the SDK's activities: each registers itself with the GameSdkApplication
 * singleton when created and removes itself when destroyed. Subclasses can call initTitle after
 * setting their layout to show a title that closes the screen on tap.
 */
package com.obtatec.gamesdk.business.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSdkApplication.getInstance().addGameActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Must run after setContentView, because before that findViewById returns null and setText
     * would throw.
     */
    public void initTitle(String title) {
        final TextView backText = (TextView) findViewById(GameSdkR.id.zzz_title_name);
        backText.setText(title);
        backText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSdkApplication.getInstance().removeGameActivity(this);
    }
}
