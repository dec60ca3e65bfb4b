package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;

/** The user rank: AIDL request(GET_UR) on the account app, or GioneeCoreAccount when nothing is bound. */
public class GetUrTask extends BaseGetUrTask {

    public GetUrTask(AmiAccResultListener listener, Context c) {
        super(listener, c);
    }

    /** Binds only where the account app serves the request. */
    @Override
    protected boolean needBind() {
        return GioneeAccount.isAmigoAccountSupport(mContext);
    }

    @Override
    protected String requestUrInfo() throws Exception {
        if (!needBind()) {
            return GioneeCoreAccount.getInstance().freshUrInfo();
        }
        return mGNAccountInterface.request(GET_UR, "", null);
    }
}
