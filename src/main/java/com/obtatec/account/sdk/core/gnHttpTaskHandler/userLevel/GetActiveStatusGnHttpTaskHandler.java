package com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/** Whether the account is active on this device: the response JSON ("st") is the result. */
public class GetActiveStatusGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public GetActiveStatusGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        setResult(mResponseJSONObject);
    }

    @Override
    public int getSuccessCode() {
        return 251;
    }

    @Override
    public int getFailCode() {
        return 250;
    }
}
