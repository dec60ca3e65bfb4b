/*
 * A full-screen frame that shows a start-page image. It picks the landscape or portrait drawable
 * from the current configuration when it is built, and picks again whenever the configuration
 * changes.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public class SplashScreenView extends FrameLayout{

    public SplashScreenView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        Configuration config = context.getResources().getConfiguration();
        setBackground(config);
        // swallow clicks so they don't reach the views underneath
        setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The choice depends only on orientation. Any orientation other than landscape, including
     * undefined, gets the portrait image.
     */
    private void setBackground(Configuration config) {
        int background;
        if(isLandscape(config)){
            background = GameSdkR.drawable.zzz_float_start_page_landscape;
        }else {
            background = GameSdkR.drawable.zzz_float_start_page_portrait;
        }
        setBackgroundDrawable(Util.getDrawable(background));
    }

    private boolean isLandscape(Configuration config) {
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
    
    /**
     * Re-runs the background choice, so rotating the device while the frame is visible swaps the
     * image without recreating the view.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setBackground(newConfig);
    }

}
