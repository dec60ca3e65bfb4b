package com.obtatec.account.sdk.core.gnHttpTaskHandler.profile;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/** Returns the profile response ({"md":{...}}) as it came; the bundle gets it under "content". */
public class GetUserProfileParTaskHandler extends GnHttpTaskBaseHandler {

    public GetUserProfileParTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable, Exception {
        super.handleResponseSuccess();
        mBundle.putString("content", mResponseContent);
        setResult(mResponseContent);
    }

    @Override
    public int getSuccessCode() {
        return 2026;
    }

    @Override
    public int getFailCode() {
        return 2027;
    }
}
