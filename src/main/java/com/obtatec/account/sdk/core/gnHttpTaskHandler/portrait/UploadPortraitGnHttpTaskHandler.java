package com.obtatec.account.sdk.core.gnHttpTaskHandler.portrait;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/** Uploads the new portrait; success and failure go to the personal-data screen. */
public class UploadPortraitGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public UploadPortraitGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable, Exception {
        super.handleResponseSuccess();
        setResult(Boolean.TRUE);
    }

    @Override
    public int getSuccessCode() {
        return 2022;
    }

    @Override
    public int getFailCode() {
        return 2023;
    }
}
