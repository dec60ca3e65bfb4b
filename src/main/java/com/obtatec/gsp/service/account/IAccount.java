package com.obtatec.gsp.service.account;

import android.app.Activity;
import android.content.Context;

import com.obtatec.gsp.service.account.sdk.listener.AmigoTokenListener;
import com.obtatec.gsp.service.account.sdk.listener.IGetPlayerIdListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCommonListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;

/**
 * The account calls of the platform.
 */
public interface IAccount {

	void loginAccount(Activity activity, int requestCode, boolean isAutoLogin, IGnUiListener gnUiListener);

	boolean isAccountLogin(Context context);

	void getPlayerId(Context context, IGetPlayerIdListener getPlayerIdListener);

	void getAmigoToken(Activity activity, AmigoTokenListener listener);

	void getGoldCoinForGameSDK(Activity activity, IGnCommonListener gnCommonListener);

	void getPhoneNumberForGameSDK(Activity activity, IGnCommonListener gnCommonListener);
}
