/*
 * Runs a permission request for its host activity. On creation it reads the request code and
 * permission names from the activity's intent extras and passes them, with itself, to the shared
 * PermissionChecker from a separate thread. When the system reports the outcome, it forwards the
 * result to the same checker and finishes the host activity.
 */
package com.obtatec.permission;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

public class AssistFragment extends Fragment {

	private void startPermissionRequest() {
		Intent activityIntent = this.getActivity().getIntent();
		// If the extra is absent, the request code falls back to 0.
		final int requestCode = activityIntent.getIntExtra("requestCode", 0);
		final String[] permissions = activityIntent.getStringArrayExtra("permissions");

		//在子线程中发起权限请求
		new Thread(new Runnable() {
			@Override
			public void run() {
				PermissionChecker checker = PermissionChecker.getInstance();
				checker.requestPermissions(AssistFragment.this,requestCode,permissions);
			}
		}).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startPermissionRequest();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionChecker checker = PermissionChecker.getInstance();
		checker.onRequestPermissionsResult(requestCode,permissions,grantResults);
		
		//结束宿主Activity
		this.getActivity().finish();
	}
}
