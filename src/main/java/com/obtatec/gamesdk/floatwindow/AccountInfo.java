/*
 * Holds a logged-in account and is passed to LoginListener.onSuccess; toString prints every field,
 * the token included.
 */
package com.obtatec.gamesdk.floatwindow;

public class AccountInfo {
	public String mPlayerId;
	public String mToken;
	public String mPhone;
	public String mNickName;
	public String mUserId;

	@Override
	public String toString() {
		return "mPlayerId = " + mPlayerId + " mToken = " + mToken
				+ " mPhone = " + mPhone + " mNickName = " + mNickName
				+ " mUserId=" + mUserId;
	}
}
