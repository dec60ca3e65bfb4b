package com.obtatec.account.sdk.core.manager;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.factory.GnHttpTaskHandlerFactory;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;

/**
 * The screens' HTTP commands: each runs in AccountService (HttpTaskCommand.excute) and its result
 * comes back as a message to the handler of the activity name given.
 */
public class CommandManager {

    private static void excute(String activityName, int commondID, BaseHttpParVo vo) {
        new HttpTaskCommand(new HttpTaskCommandAssistInfo().setActivityName(activityName).setCommondID(commondID), vo).excute();
    }

    public static void gspLogin(String activityName, BaseHttpParVo vo) {
        excute(activityName, GnHttpTaskHandlerFactory.GSP_LOGIN, vo);
    }

    public static void gspAutoLogin(String activityName, BaseHttpParVo vo) {
        excute(activityName, GnHttpTaskHandlerFactory.GSP_AUTO_LOGIN, vo);
    }

    public static void getToken(String activityName, BaseHttpParVo vo) {
        excute(activityName, GnHttpTaskHandlerFactory.GET_TOKEN, vo);
    }

    public static void refreshGVC(String activityName, BaseHttpParVo vo) {
        excute(activityName, GnHttpTaskHandlerFactory.REFRESH_GVC, vo);
    }

    public static void getPortrait(String activityName, BaseHttpParVo vo) {
        excute(activityName, GnHttpTaskHandlerFactory.GET_PORTRAIT, vo);
    }

    public static void uploadPortrait(String activityName, BaseHttpParVo vo) {
        excute(activityName, GnHttpTaskHandlerFactory.UPLOAD_PORTRAIT, vo);
    }

    public static void oneKeyRegister(String activityName, int simId, BaseHttpParVo vo) {
        new HttpTaskCommand(new HttpTaskCommandAssistInfo().setActivityName(activityName)
                .setCommondID(GnHttpTaskHandlerFactory.ONE_KEY_REGISTER).setRegisterSimId(simId), vo).excute();
    }
}
