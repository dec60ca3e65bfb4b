/*
 * A full-screen splash layer whose background image follows the screen orientation. The image is
 * chosen at construction and chosen again whenever the configuration changes, and the layer also
 * swallows taps.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

public class SplashScreenView extends FrameLayout {

	public SplashScreenView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		setBackground(context.getResources().getConfiguration());
		this.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 仅消费点击事件
			}
		});
	}
	
	private void setBackground(Configuration configuration) {
		// Any orientation other than landscape, including an undefined one, gets the portrait
		// image.
		int drawableResId = isLandscape(configuration) ?
				FloatWindowRes.DrawableRes.splashLandscapeBg : FloatWindowRes.DrawableRes.splashPortraitBg;
		Drawable background = GameUtils.getDrawableRes(drawableResId);
		this.setBackgroundDrawable(background);
	}

	private boolean isLandscape(Configuration configuration) {
		return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Without this, rotating while the splash shows would keep the previous orientation's
		// image.
		setBackground(newConfig);
	}
}
