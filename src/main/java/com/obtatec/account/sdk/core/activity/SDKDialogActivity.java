/*
 * Shows a blank screen with a single non-cancelable dialog holding a time-related SSL error
 * message; its only confirm button closes the activity.
 */
package com.obtatec.account.sdk.core.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class SDKDialogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId("gn_account_sdk_null_layout"));
		CustomDialog.Builder builder = new CustomDialog.Builder(SDKDialogActivity.this);
		builder.setPositiveButton(
				ResourceUtil.getStringId("gn_account_confirm"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LogUtil.i("positiveButton onclick");
						finish();
					}
				});
		builder.setTitle("");
		builder.setMessage(ResourceUtil.getStringId("gn_account_ssl_time_error"));
		CustomDialog customDialog = builder.create();
		// Making the dialog non-cancelable leaves the confirm button as the only way to dismiss
		// it.
		customDialog.setCancelable(false);
		customDialog.show();
	}

}
