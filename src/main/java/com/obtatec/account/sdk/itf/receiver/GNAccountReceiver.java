/*
 * Broadcast receiver for account events that declares the shared action names and extra keys. It
 * routes a number change to ChangeMobileListener as a Phone, and a login result to
 * LoginStatusListener's onLogin or onLoginout. Listeners are fetched from the account class's
 * static map on each broadcast. GNAccountChangePhoneReceiver inherits these constants and
 * overrides onReceive to add token fetching.
 */
package com.obtatec.account.sdk.itf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Phone;

public class GNAccountReceiver extends BroadcastReceiver {
    
    /**
     * These actions are public so the subclass can compare against them.
     */
    public static final String CHANGE_MOBILE_SUCESS_BROADCAST_ACTION = "com.obtatec.changeMobileSucess";
    public static final String ACCOUNT_LOGIN_MSG_BROADCAST_ACTION = "com.obtatec.account.broadcast.loginresult";
    // 编辑本机号码
    private static final String NEW_PHONE_NUMBER = "newPhoneNumber";
    private static final String NEW_PHONE_UID = "newPhoneUid";
    
    /**
	 * 登录结果
	 */
	public static final String LOGIN_RESULT = "login_result";
	public static final String LOGIN = "login";
	public static final String UID = "u";
	public static final String TN = "tn";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Any exception, such as a null action or null extras, is caught by the outer handler
            // and logged.
            LogUtil.e(intent.getAction());
            if (intent.getAction().equals(CHANGE_MOBILE_SUCESS_BROADCAST_ACTION)) {
                String phoneNumber = intent.getExtras().getString(NEW_PHONE_NUMBER);
                String uid = intent.getExtras().getString(NEW_PHONE_UID);
                GioneeAccount.getInstance(context.getApplicationContext());
                ChangeMobileListener listener = (ChangeMobileListener) GioneeAccount.GioneeAccountBaseListenerMap.get(GioneeAccount.CHANGE_MOBILE_RECEIVER);
                if (listener != null) {
                    // The number is stored as the Phone's name, together with its uid.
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
                   LoginStatusListener listener = (LoginStatusListener) GioneeAccount.GioneeAccountBaseListenerMap.get(GioneeAccount.LOGIN_RECEIVER);
                   
	               // Any value other than "login", including null, is treated as a logout.
	               if(LOGIN.equals(loginMsg)) {
		        	   if(listener != null){
			        	   listener.onLogin(phoneUid);
		        	   }
		           } else {
		        	   if(listener != null){
			        	   listener.onLoginout(phoneUid);
		        	   }
		           }
               }catch(Exception e) {
               	// Errors here are printed and not passed to the outer catch.
               	e.printStackTrace();
               } 
           }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
    
}
