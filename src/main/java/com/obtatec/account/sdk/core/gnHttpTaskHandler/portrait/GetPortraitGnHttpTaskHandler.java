package com.obtatec.account.sdk.core.gnHttpTaskHandler.portrait;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/** The portrait image: HttpRequest saves it and answers {"path":...}; the path goes into the bundle. */
public class GetPortraitGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public GetPortraitGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable, Exception {
        super.handleResponseSuccess();
        if (mResponseJSONObject.has("path")) {
            mBundle.putString("path", mResponseJSONObject.getString("path"));
        }
        setResult(mResponseContent);
    }

    @Override
    public int getSuccessCode() {
        return 2024;
    }

    @Override
    public int getFailCode() {
        return 2025;
    }
}
