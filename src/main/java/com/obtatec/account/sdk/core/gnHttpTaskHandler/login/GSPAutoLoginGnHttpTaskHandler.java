package com.obtatec.account.sdk.core.gnHttpTaskHandler.login;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/**
 * Sign-in of a stored account with its pass key. On success the response is stored like a login
 * and is the result; on failure the result stays null and the bundle carries "r" and "info".
 */
public class GSPAutoLoginGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public GSPAutoLoginGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        GSPLoginGnHttpTaskHandler.saveLogin(httpParVo, mResponseContent, null);
        setResult(mResponseContent);
    }

    @Override
    public int getSuccessCode() {
        return 110;
    }

    @Override
    public int getFailCode() {
        return 10;
    }
}
