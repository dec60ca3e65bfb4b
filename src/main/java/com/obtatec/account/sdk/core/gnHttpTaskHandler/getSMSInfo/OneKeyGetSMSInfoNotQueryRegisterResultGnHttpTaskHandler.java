package com.obtatec.account.sdk.core.gnHttpTaskHandler.getSMSInfo;

import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.emun.RegisteType;

/**
 * One-key register's SMS step alone: sends the register SMS and returns the session
 * ({"session":...} or {"fail":...}); the caller asks for the result later.
 */
public class OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler extends BaseGetSMSInfoGnHttpTaskHandler {

    public OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    protected void getRegisterResult(String session) {
    }

    @Override
    protected RegisteType getRegisteType() {
        return RegisteType.ONE_KEY;
    }

    @Override
    protected void setResult() {
        setResult(resultString);
    }
}
