package com.obtatec.account.sdk.core.gnHttpTaskHandler.gvc;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/** A new captcha: its id "vid" and Base64 image "vda" go into the bundle and the result. */
public class RefreshGVCGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public RefreshGVCGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable, Exception {
        super.handleResponseSuccess();
        mBundle.putString("vid", mResponseJSONObject.getString("vid"));
        mBundle.putString("vda", mResponseJSONObject.getString("vda"));
        setResult(mBundle);
    }

    @Override
    public int getSuccessCode() {
        return 180;
    }

    @Override
    public int getFailCode() {
        return 80;
    }
}
