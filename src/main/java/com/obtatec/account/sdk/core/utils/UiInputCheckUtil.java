/*
 * Checks that a username string is not null or empty; if it is, the method focuses the given
 * EditText, shows a localized error on it and returns false, otherwise true.
 */
package com.obtatec.account.sdk.core.utils;

import android.widget.EditText;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

/**
 * 对UI进行参数检测
 */
public class UiInputCheckUtil {
	private static final int PHONE_NUM_LENGTH = 11;

	/**
	 * 检查用户名是否为空，为空时在输入框上提示错误
	 * 
	 * @param usernameEt
	 * @return 用户名不为空返回true，否则返回false
	 */
	public static boolean checkUsernameIsEmpty(String username, EditText usernameEt) {
		String username_text = null;
		if (username != null) {
			username_text = username;
		}
		// Whitespace-only text passes here, unlike the trimmed check in InputHelper.
		if (username_text == null || "".equals(username_text)) {
			usernameEt.requestFocus();
			// The message is looked up by resource name through ResourceUtil.
			usernameEt.setError(GNAccountSDKApplication.getInstance().getContext()
					.getString(ResourceUtil.getStringId("gn_account_login_accounts_not_null")));
			return false;
		}
		return true;
	}
}
