/*
 * Handles the reply to a user-properties update: success runs the base handling, stores the raw
 * response under "content" in the bundle and reports TRUE, while a wrong content type reports
 * FALSE after the base handling; codes 2028 and 2029 mark the outcome.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.profile;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

public class SetUserPropertiesTaskHandler extends GnHttpTaskBaseHandler {

    public SetUserPropertiesTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable, Exception {
        super.handleResponseSuccess();
        mBundle.putString("content", mResponseContent);
        setResult(Boolean.TRUE);
    }

    @Override
    protected void handleContentTypeIsWrong() {
        super.handleContentTypeIsWrong();
        setResult(Boolean.FALSE);
    }

    @Override
    public int getSuccessCode() {
        return 2028;
    }

    @Override
    public int getFailCode() {
        return 2029;
    }

}
