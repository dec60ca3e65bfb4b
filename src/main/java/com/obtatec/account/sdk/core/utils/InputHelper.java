/*
 * Keeps a submit button enabled only while every visible EditText has non-blank text.
 * handleSubmitButton sets the initial state, then attaches a watcher to each field that re-runs
 * the same check over all fields on every text change. Hidden fields are skipped, but a change in
 * visibility alone does not trigger a recheck.
 */
package com.obtatec.account.sdk.core.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class InputHelper {

	/**
	 * 监控EditText的输入框情况，以设置button是否可用。
	 */
	public static void handleSubmitButton(final Button bt, final EditText... editTexts) {
		check(bt, editTexts);
		// Each watcher checks every field, not just its own, because clearing any one field must
		// disable the button.
		for (EditText et : editTexts) {
			TextWatcher watcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					check(bt, editTexts);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			et.addTextChangedListener(watcher);
		}
	}

	private static void check(final Button bt, final EditText... editTexts) {
		boolean isTextAllEmpty = isEtHasTextEmpty(editTexts);

		if(isTextAllEmpty) {
			bt.setEnabled(false);
		} else {
			bt.setEnabled(true);
		}
	}

	/**
	 * 判断可见的EditText中是否有未输入文字的
	 * 
	 * @param editTexts
	 * @return 任一可见输入框为空返回true，否则返回false
	 */
	private static boolean isEtHasTextEmpty(final EditText[] editTexts) {
		boolean isEtHasTextEmpty = false;

		for (EditText et : editTexts) {
			if (et.getVisibility() == View.VISIBLE 
					&& TextUtils.isEmpty(et.getText().toString().trim())) {
				return true;
			}
		}

		// With no fields passed the result is false, so the button is enabled.
		return isEtHasTextEmpty;
	}
}
