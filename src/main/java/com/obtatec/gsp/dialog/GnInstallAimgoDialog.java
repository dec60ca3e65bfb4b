/*
 * Single shared install prompt dialog that reuses the download layout with its own description and
 * button text.
 */
package com.obtatec.gsp.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.ui.values.GnPublic;

/**
 * 安装dialog
 *
 */

public class GnInstallAimgoDialog extends GnDialogBase {

	public static GnInstallAimgoDialog sGnInstallAimgoDialog;

	public GnCallbackListener<String> mdownloadCb;

	/**
	 * Creates the dialog lazily on the first call; later calls return it whatever context is
	 * passed, so the first caller's context stays bound.
	 */
	public static synchronized GnInstallAimgoDialog getInstance(Context context) {
		if (null == sGnInstallAimgoDialog) {
			sGnInstallAimgoDialog = new GnInstallAimgoDialog(context);
		}
		return sGnInstallAimgoDialog;
	}

	private GnInstallAimgoDialog(Context context) {
		super(context);
		((TextView) findViewById(GnPublic.id.desc_info)).setText("无需流量安装金立钱包，获得更佳的安全使用体验。");
		((Button) findViewById(GnPublic.id.re_download_button)).setText("安装");
	}

}
