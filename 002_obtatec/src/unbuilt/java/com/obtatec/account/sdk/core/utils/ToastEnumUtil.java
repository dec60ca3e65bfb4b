/*
 * Single-instance enum holding one reusable Toast. init must run first; it builds the Toast around
 * a view taken from a makeText toast. The display methods then change text and duration and show
 * it again. Before init, toast is null, so each display call throws inside its try and is only
 * logged.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obtatec.account.sdk.utils.LogUtil;

public enum  ToastEnumUtil {
	builder;
	
	private View view;
	private Toast toast;
	
	public void init(Context context){
		try {
			// A Toast made with new has no view of its own, and setText would throw without the
			// view borrowed from makeText.
			view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
			toast = new Toast(context);
			toast.setView(view);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
	public void displayLong(CharSequence str) {
		try {
			toast.setText(str);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
	public void displayShort(CharSequence str) {
		try {
			toast.setText(str);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
	/**
	 * The int overloads take a string resource id instead of the text.
	 */
	public void displayLong(int Resid) {
		try {
			toast.setText(Resid);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
	public void displayShort(int Resid) {
		try {
			toast.setText(Resid);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
}
