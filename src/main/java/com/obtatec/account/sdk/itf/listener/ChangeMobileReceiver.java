/*
 * Receives the phone-number-changed broadcast and passes the new number string to the
 * ChangeMobileListener stored under CHANGE_MOBILE_RECEIVER in the account class's static listener
 * map.
 */
package com.obtatec.account.sdk.itf.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class ChangeMobileReceiver extends BroadcastReceiver{
    
    private static final String CHANGE_MOBILE_SUCESS_BROADCAST_ACTION = "com.obtatec.changeMobileSucess";
    private static final String NEW_PHONE_NUMBER = "newPhoneNumber";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e(intent.getAction());
        // Any other action is ignored. The number is read from the newPhoneNumber extra.
        if(intent.getAction().equals(CHANGE_MOBILE_SUCESS_BROADCAST_ACTION)){
            String phoneNumber = intent.getExtras().getString(NEW_PHONE_NUMBER);
            // The account instance is requested before the static map is read, and the return
            // value is discarded.
            GioneeAccount.getInstance(context);
            ChangeMobileListener listener = (ChangeMobileListener) GioneeAccount.GioneeAccountBaseListenerMap.get(GioneeAccount.CHANGE_MOBILE_RECEIVER);
            // With no listener registered, the broadcast is dropped without notice.
            if (listener != null) {
                listener.onChange(phoneNumber);
            }
        }
    }

}
