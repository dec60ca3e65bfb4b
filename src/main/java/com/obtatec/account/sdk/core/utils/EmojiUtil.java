/*
 * Reports whether a string holds a code point in a fixed set of ranges, or a U+20E3 keycap mark
 * after another character, by scanning one UTF-16 unit at a time.
 */
package com.obtatec.account.sdk.core.utils;

import android.text.TextUtils;

import com.obtatec.account.sdk.itf.utils.LogUtil;

public class EmojiUtil {
	/**
	 * @return 有emoji表情返回true，反之返回false
	 */
	public static boolean containsEmoji(String content) {
		if(TextUtils.isEmpty(content)) {
			return false;
		}

		int len = content.length();
		try{
			char hs;
			for (int i = 0; i < len; i++) {
				hs = content.charAt(i);
				// A high surrogate is combined with the next unit: U+D83D followed by U+DE00 gives
				// 0x1F600, which lies inside 0x1D000 to 0x1F77F.
				if (0xd800 <= hs && hs <= 0xdbff) {
					if (content.length() > 1) {
						char ls = content.charAt(i + 1);
						int uc = ((hs - 0xd800) * 0x400) + (ls - 0xdc00) + 0x10000;
						if (0x1d000 <= uc && uc <= 0x1f77f) {
							return true;
						}
					}
				} else {
					// non surrogate
					if (0x2100 <= hs && hs <= 0x27ff && hs!=0x263b) {
						return true;
					} else if (0x2B05 <= hs && hs <= 0x2b07) {
						return true;
					} else if (0x2934 <= hs && hs <= 0x2935) {
						return true;
					} else if (0x3297 <= hs && hs <= 0x3299) {
						return true;
					} else if (hs == 0xa9 || hs == 0xae || hs == 0x303d || hs == 0x3030
							|| hs == 0x2b55 || hs == 0x2b1c || hs == 0x2b1b
							|| hs == 0x2b50 || hs == 0x231a) {
						return true;
					}
					// A U+20E3 right after any non-surrogate unit also counts, as in "1" followed
					// by it.
					if (content.length() > 1 && i < content.length() - 1) {
						char ls = content.charAt(i + 1);
						if (ls == 0x20e3) {
							return true;
						}
					}
				}
			}
		}catch(Exception e) {
			// Errors are logged and give false.
			LogUtil.e(e);
		}
		return false;
	}

}
