/*
 * Base dialog with no title that the back key cannot dismiss, anchored to the bottom of the
 * screen: the constructor sets the code-built download layout as content, wires its cancel button
 * to dismiss, then sizes the window by the current orientation.
 */
package com.obtatec.gsp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.ui.layout.GnDownloadDialogLayout;
import com.obtatec.gsp.ui.values.GnPublic;
import com.obtatec.gsp.util.GnCommonUtil;

/**
 * 基础Dialog
 *
 */

public class GnDialogBase extends Dialog {

	Context mContext;

	public GnDialogBase(Context context) {
		super(context, GnCommonConfig.GLOBAL_DIALOG_THEME);
		mContext = context;
		// This must come before setContentView, because Android rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content is set before init so that findViewById there can find cancel_button.
		setContentView(new GnDownloadDialogLayout(mContext).getView());
		setCancelable(false);
		init();
		initRequestedOrientation(context);
	}

	protected void initRequestedOrientation(Context ctx) {

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		Configuration cre = ctx.getResources().getConfiguration();
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

		int offy = GnCommonUtil.parsePxByDp(ctx,8);
		if (cre.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape uses the screen height, the shorter side, so a 1920x1080 screen gives a
			// 1080 px wide dialog; other orientations keep the theme width.
			lp.width = dm.heightPixels;
		} else if (cre.orientation == Configuration.ORIENTATION_PORTRAIT) {
			lp.width = dm.widthPixels - offy * 2;
		}

		lp.height = GnCommonUtil.parsePxByDp(ctx,250);
		lp.gravity = Gravity.BOTTOM;

		// 偏移.
		lp.y = offy;

		getWindow().setAttributes(lp);
	}

	public void init() {

		findViewById(GnPublic.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

	}

}
