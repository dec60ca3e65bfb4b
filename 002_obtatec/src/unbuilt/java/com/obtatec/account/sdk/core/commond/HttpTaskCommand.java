/*
 * Packs one HTTP request's parameter object and its assist info into a serializable command;
 * excute() then hands the whole command to AccountService by starting that service with the
 * command as an Intent extra.
 */
package com.obtatec.account.sdk.core.commond;

import android.content.Intent;

import com.obtatec.account.AccountService;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.constants.StringConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;

import java.io.Serializable;

public class HttpTaskCommand implements Serializable {
    /**
     * Fixed so that a command serialized into an Intent still reads back after the class changes
     * in a compatible way.
     */
    private static final long serialVersionUID = -595195312064649657L;
    private HttpTaskCommandAssistInfo httpTaskCommondAssistInfo;
    private BaseHttpParVo httpParVo;
    

    public HttpTaskCommand(HttpTaskCommandAssistInfo httpTaskCommondAssistInfo, BaseHttpParVo httpParVo) {
        this.httpTaskCommondAssistInfo = httpTaskCommondAssistInfo;
        this.httpParVo = httpParVo;
    }

    public void excute() {
        Intent intent = new Intent(GNAccountSDKApplication.getInstance().getContext(), AccountService.class);
        // The command itself is the extra, so both fields are serialized with it and must
        // themselves be serializable; the service reads the command back under COMMOND_VO.
        intent.putExtra(StringConstants.COMMOND_VO, this);
        GNAccountSDKApplication.getInstance().getContext().startService(intent);
    }

    public BaseHttpParVo getHttpParVo() {
        return httpParVo;
    }

    public HttpTaskCommandAssistInfo getHttpTaskCommondAssistInfo() {
        return httpTaskCommondAssistInfo;
    }

    public void setHttpTaskCommondAssistInfo(HttpTaskCommandAssistInfo httpTaskCommondAssistInfo) {
        this.httpTaskCommondAssistInfo = httpTaskCommondAssistInfo;
    }
}
