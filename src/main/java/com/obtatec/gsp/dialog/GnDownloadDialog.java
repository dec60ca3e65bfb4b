/*
 * Download progress dialog built on the shared base layout; the static updateDialog overloads let
 * any thread push progress, status text and re-download state into a given dialog by posting the
 * view changes to the activity's UI thread.
 */
package com.obtatec.gsp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.ui.values.GnPublic;

/**
 * 下载Dialog
 *
 */

public class GnDownloadDialog extends GnDialogBase {

	public GnCallbackListener<String> mdownloadCb;

	public GnDownloadDialog(Context context) {
		super(context);
	}

	/**
	 * 更新Dialog显示对应的进程
	 * 
	 * @param activity
	 * @param dialog
	 * @param type
	 * @param progress
	 * @param secondaryProgress
	 * @param text
	 * @param isRedownLoadEnable
	 */
	public static void updateDialog(Activity activity,
			final GnDownloadDialog dialog, final String type,
			final int progress, final int secondaryProgress,
			final SpannableStringBuilder text, final boolean isRedownLoadEnable) {

		// Views may only be changed on the UI thread, so callers on worker threads can use this;
		// the changes apply once the posted runnable runs.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ProgressBar bar = (ProgressBar) dialog
						.findViewById(GnPublic.id.download_progress_bar);
				bar.setProgress(progress);
				bar.setSecondaryProgress(secondaryProgress);

				TextView view = (TextView) dialog
						.findViewById(GnPublic.id.download_text_view);
				view.setText(text);
				// Red text marks the state where re-download is enabled and black marks the rest,
				// so a later normal update resets the colour.
				if (isRedownLoadEnable){
				    view.setTextColor(Color.RED);
				}else{
			        view.setTextColor(Color.BLACK);
				}
				// The button is enabled only together with the red state.
				dialog.findViewById(GnPublic.id.re_download_button).setEnabled(
						isRedownLoadEnable);
			}
		});

	}

	/**
	 * 更新Dialog显示对应的进程
	 * 
	 * @param activity
	 * @param dialog
	 * @param type
	 * @param progress
	 * @param secondaryProgress
	 * @param text
	 * @param isRedownLoadEnable
	 */
	public static void updateDialog(Activity activity,
			final GnDownloadDialog dialog, final String type,
			final int progress, final int secondaryProgress,
			final String text, final boolean isRedownLoadEnable) {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ProgressBar bar = (ProgressBar) dialog
						.findViewById(GnPublic.id.download_progress_bar);
				bar.setProgress(progress);
				bar.setSecondaryProgress(secondaryProgress);
				
				TextView view = (TextView) dialog
						.findViewById(GnPublic.id.download_text_view);
				view.setText(text);
				if (isRedownLoadEnable){
				    view.setTextColor(Color.RED);
				}else{
			        view.setTextColor(Color.BLACK);
				}
				
				dialog.findViewById(GnPublic.id.re_download_button).setEnabled(
						isRedownLoadEnable);
				
				// Unlike the SpannableStringBuilder overload, this one also relabels the button
				// with a fixed re-download caption, overwriting any label set earlier.
				final Button reDownloadButton = (Button) dialog
						.findViewById(GnPublic.id.re_download_button);
				reDownloadButton.setText("重新下载");
			}
		});

	}

}
