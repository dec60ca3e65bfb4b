package com.obtatec.account.sdk.core.factory;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetTokenGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.getRegisterResult.GetOneKeyRegisterResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.gvc.RefreshGVCGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPAutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.portrait.GetPortraitGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.portrait.UploadPortraitGnHttpTaskHandler;

/** The handler that runs a command in AccountService, by command id. */
public class GnHttpTaskHandlerFactory {
    public static final int GSP_LOGIN = 1;
    public static final int GSP_AUTO_LOGIN = 2;
    public static final int GET_TOKEN = 3;
    public static final int REFRESH_GVC = 4;
    public static final int GET_PORTRAIT = 5;
    public static final int UPLOAD_PORTRAIT = 6;
    public static final int ONE_KEY_REGISTER = 22;

    public static GnHttpTaskBaseHandler getGnHttpTaskHandler(int commondID, HttpTaskCommand command) {
        switch (commondID) {
            case GSP_LOGIN:
                return new GSPLoginGnHttpTaskHandler(command);
            case GSP_AUTO_LOGIN:
                return new GSPAutoLoginGnHttpTaskHandler(command);
            case GET_TOKEN:
                return new GetTokenGnHttpTaskHandler(command);
            case REFRESH_GVC:
                return new RefreshGVCGnHttpTaskHandler(command);
            case GET_PORTRAIT:
                return new GetPortraitGnHttpTaskHandler(command);
            case UPLOAD_PORTRAIT:
                return new UploadPortraitGnHttpTaskHandler(command);
            case ONE_KEY_REGISTER:
                return new GetOneKeyRegisterResultGnHttpTaskHandler(command);
            default:
                throw new IllegalArgumentException("no handler for command " + commondID);
        }
    }
}
