package com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/** Reports the account active on this device. */
public class ActiveGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public ActiveGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public int getSuccessCode() {
        return 261;
    }

    @Override
    public int getFailCode() {
        return 260;
    }
}
