/*
 * Subclass of GNAccountReceiver that reuses its action and extra-key constants and replaces its
 * onReceive. A number-change broadcast is wrapped in a Phone, with the number as name plus the
 * uid, and passed to the change-mobile listener. A login-result broadcast calls the login
 * listener's onLogin or onLoginout. On login it also starts GetGioneeTokenLimitSucessTask for the
 * token listener when a listened app id is set. Listeners are looked up in the static map on every
 * broadcast, so listeners registered later are still reached.
 */
package com.obtatec.account.sdk.itf.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenLimitSucessTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Phone;

/**
 * super.onReceive is not called, so the parent's dispatch does not also run.
 */
public class GNAccountChangePhoneReceiver extends GNAccountReceiver {

    // 编辑本机号码
    private static final String NEW_PHONE_NUMBER = "newPhoneNumber";
    /**
     * The parent's extra keys are private, so they are declared again here with the same values.
     */
    private static final String NEW_PHONE_UID = "newPhoneUid";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a null extras bundle, is caught and logged here instead of
        // escaping onReceive.
        try {
            LogUtil.e(intent.getAction());
            if (intent.getAction().equals(CHANGE_MOBILE_SUCESS_BROADCAST_ACTION)) {
                String phoneNumber = intent.getExtras().getString(NEW_PHONE_NUMBER);
                String uid = intent.getExtras().getString(NEW_PHONE_UID);
                GioneeAccount.getInstance(context.getApplicationContext());
                ChangeMobileListener listener = (ChangeMobileListener) GioneeAccount.GioneeAccountBaseListenerMap.get(GioneeAccount.CHANGE_MOBILE_RECEIVER);
                if (listener != null) {
                    // The Phone's name field carries the new number.
                    Phone phone = new Phone();
                    phone.setName(phoneNumber);
                    phone.setUid(uid);
                    listener.onChange(phone);
                }
            }else if(intent.getAction().equals(ACCOUNT_LOGIN_MSG_BROADCAST_ACTION)) {
               try{
            	   String loginMsg = intent.getExtras().getString(LOGIN_RESULT);
                   String phoneUid = intent.getExtras().getString(UID);
                   GioneeAccount.getInstance(context.getApplicationContext());
                   LoginStatusListener loginListener = (LoginStatusListener) GioneeAccount.GioneeAccountBaseListenerMap.get(GioneeAccount.LOGIN_RECEIVER);
                   GioneeAccount.getInstance(context.getApplicationContext());
                   // Login state and token delivery use two separately registered listeners, both
                   // cast to LoginStatusListener.
                   LoginStatusListener tokenListener = (LoginStatusListener) GioneeAccount.GioneeAccountBaseListenerMap.get(GioneeAccount.GET_LOGINED_TOKEN_LISTENER);
	               // Only the exact value "login" counts as a login. Any other value, including a
	               // missing extra, takes the logout branch.
	               if(LOGIN.equals(loginMsg)) {
		        	   if(loginListener != null){
			        	   loginListener.onLogin(phoneUid);
		        	   }
		        	   // The token task runs only after a login, only with a token listener
		        	   // registered, and only when the static app id is non-empty. That app id is
		        	   // passed to execute.
		        	   if(tokenListener != null && !TextUtils.isEmpty(GioneeAccount.mListenedAppId)) {
		        		   new GetGioneeTokenLimitSucessTask(tokenListener, context).execute(GioneeAccount.mListenedAppId);
		        	   }
		           } else {
		        	   // On logout only the login listener is told; the token listener is not
		        	   // called.
		        	   if(loginListener != null){
			        	   loginListener.onLoginout(phoneUid);
		        	   }
		           }
               }catch(Exception e) {
               	// Failures in this branch are printed as a stack trace and do not reach the outer
               	// LogUtil handler.
               	e.printStackTrace();
               } 
           }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

}
