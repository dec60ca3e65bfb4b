/*
 * Base for dialog-styled activities. showTitle sets the title text, then wires a close button that
 * runs onCloseClicked and finishes this activity, and an action button that runs onActionClicked
 * and asks GameSdk to finish its game activities. Subclasses override the two empty hooks to act
 * before those steps.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;
import android.widget.TextView;

import app.sdk.core.GameSdk;
import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gsp.demo.R;

public abstract class DialogThemeBaseActivity extends BaseActivity {

    private View closeView;

    private void bindCloseButton() {
        closeView = findViewById(R.id.dialog_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onCloseClicked();
                finish();
            }
        });
    }

    private void bindActionButton() {
        findViewById(R.id.dialog_action).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onActionClicked();
                        GameSdk.getInstance().finishGameActivities();
                    }
                });
    }

    /**
     * Buttons get their listeners only here, so without a call to showTitle the buttons do nothing
     * and closeView stays null.
     */
    @Override
    public void showTitle(String title) {
        TextView titleTextView = (TextView) 
                findViewById(R.id.app_view_MiniGame_TitleTextView);
        titleTextView.setText(title);

        bindCloseButton();
        bindActionButton();
    }

    /** Hides the close button; showTitle must have run. */
    protected void hideBackView() {
        closeView.setVisibility(View.GONE);
    }

    protected void onCloseClicked() {
        // do nothing
    }

    protected void onActionClicked() {
        // do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
