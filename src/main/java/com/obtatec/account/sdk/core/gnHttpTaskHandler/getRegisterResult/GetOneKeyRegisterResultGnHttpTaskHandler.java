package com.obtatec.account.sdk.core.gnHttpTaskHandler.getRegisterResult;

import android.text.TextUtils;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.getSMSInfo.OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.GetOneKeyRegisterResultHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.getSmsInfoParVo.OneKeyGetSMSInfoHttpParVo;

/**
 * One-key register (command 22): without a session it first sends the register SMS, then polls
 * the register result with the session; the new account's password is the result's "pt".
 */
public class GetOneKeyRegisterResultGnHttpTaskHandler extends BaseGetRegisterResultGnHttpTaskHandler {

    public GetOneKeyRegisterResultGnHttpTaskHandler(HttpTaskCommand commondVo) {
        super(commondVo);
    }

    private GetOneKeyRegisterResultHttpParVo parVo() {
        return (GetOneKeyRegisterResultHttpParVo) commondVo.getHttpParVo();
    }

    @Override
    boolean sessionIsNullAndNeedRegister() {
        return TextUtils.isEmpty(parVo().getS());
    }

    @Override
    protected String getPtWhenSuccess() {
        try {
            return mResponseJSONObject.has("pt") ? mResponseJSONObject.getString("pt") : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void getSMSInfo(String carrier, int simId) {
        HttpTaskCommandAssistInfo info = new HttpTaskCommandAssistInfo().setActivityName(activityName).setRegisterSimId(simId)
                .setSource(source);
        String result = (String) new OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler(
                new HttpTaskCommand(info, new OneKeyGetSMSInfoHttpParVo(carrier))).excute();
        try {
            String session = new org.json.JSONObject(result).getString("session");
            parVo().setS(session);
            excute();
        } catch (Exception e) {
            // no session: the SMS step has already reported the failure
        }
    }

    @Override
    protected boolean isNeedAutoRegisterAgainIfFail() {
        return parVo().isNeedAutoRegisterAgainIfFail();
    }
}
