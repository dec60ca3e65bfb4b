/*
 * Plain holder for account data, filled by GamePlatformInner from the login result and passed to
 * LoginListener.onSuccess.
 */
package com.obtatec.gamesdk;

/**
 *	帐号有关的参数
 */
public class AccountInfo {
    public String mPlayerId;
    public String mToken;
    public String mPhone;
    public String mNickName;
    public String mUserId;

    @Override
    public String toString() {
        return "mPlayerId = " + mPlayerId + " mToken = " + mToken +
                " mPhone = " + mPhone + " mNickName = " + mNickName;
    }
}
