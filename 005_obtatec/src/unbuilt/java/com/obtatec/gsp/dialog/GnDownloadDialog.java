/*
 * Refreshes a download dialog's progress bar, status text and re-download button from any thread
 * by posting the change to the activity's UI thread. The two updateDialog overloads differ in the
 * text they take, spannable or plain string, and only the string one also sets the button label.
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

public class GnDownloadDialog extends GnDialogBase {

    public GnCallbackListener<String> mdownloadCb;

    public GnDownloadDialog(Context context) {
        super(context);
    }
    /**
     * Views are looked up by id on every call, so the dialog must already hold views with
     * download_progress_bar, download_text_view and re_download_button, or findViewById returns
     * null.
     */
    public static void updateDialog(final Activity activity,
            final GnDownloadDialog gnDownloadDialog, final String message, final int progress,
            final int secondaryProgress, final SpannableStringBuilder spannableStringBuilder, final boolean isReDownload){
        
        // The work is posted because view setters must run on the UI thread while progress may be
        // reported from another thread; the captured final values are read when the Runnable runs.
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ProgressBar downloadProgressBar = (ProgressBar) gnDownloadDialog.findViewById(GnPublic.id.download_progress_bar);
                downloadProgressBar.setProgress(progress);
                downloadProgressBar.setSecondaryProgress(secondaryProgress);
                
                TextView downloadTextView = (TextView) gnDownloadDialog.findViewById(GnPublic.id.download_text_view);
                downloadTextView.setText(spannableStringBuilder);

                // Red text marks the re-download state, and the same flag enables the button, so
                // the button is clickable only while the text is red.
                if (isReDownload){
                    downloadTextView.setTextColor(Color.RED);
                } else {
                    downloadTextView.setTextColor(Color.BLACK);
                }
                gnDownloadDialog.findViewById(GnPublic.id.re_download_button).setEnabled(isReDownload);
            }
            
        });
              
    }
    public static void updateDialog(final Activity activity,
            final GnDownloadDialog gnDownloadDialog, final String message, final int progress,
            final int secondaryProgress, final String spannableStringBuilder, final boolean isReDownload){
        
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ProgressBar downloadProgressBar = (ProgressBar) gnDownloadDialog.findViewById(GnPublic.id.download_progress_bar);
                downloadProgressBar.setProgress(progress);
                downloadProgressBar.setSecondaryProgress(secondaryProgress);
                
                TextView downloadTextView = (TextView) gnDownloadDialog.findViewById(GnPublic.id.download_text_view);
                downloadTextView.setText(spannableStringBuilder);

                if (isReDownload){
                    downloadTextView.setTextColor(Color.RED);
                } else {
                    downloadTextView.setTextColor(Color.BLACK);
                }
                gnDownloadDialog.findViewById(GnPublic.id.re_download_button).setEnabled(isReDownload);
                ((Button)gnDownloadDialog.findViewById(GnPublic.id.re_download_button)).setText("重新下载");
            }
            
        });
              
    }
    

}
