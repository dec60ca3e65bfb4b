/*
 * Packages one HTTP request, its auxiliary info plus its parameter object, as a serializable
 * command and hands it to AccountService. The command travels as an Intent extra under the key
 * "commondVo", so the receiving side must read it with that exact key. Both held objects must be
 * serializable for the Intent to be written.
 */
package com.obtatec.account.sdk.core.commond;

import android.content.Intent;

import com.obtatec.account.sdk.core.AccountService;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;

import java.io.Serializable;

public class HttpTaskCommand implements Serializable {

    private static final long serialVersionUID = -595195312064649657L;

    /**
     * Http请求的辅助信息
     */
    private HttpTaskCommandAssistInfo httpTaskCommondAssistInfo;
    /**
     * Http请求所需要的参数
     */
    private BaseHttpParVo httpParVo;

    public HttpTaskCommand(HttpTaskCommandAssistInfo httpTaskCommondAssistInfo, BaseHttpParVo httpParVo) {
        super();
        this.httpTaskCommondAssistInfo = httpTaskCommondAssistInfo;
        this.httpParVo = httpParVo;
    }

    /**
     * Uses the shared application context, so GNAccountSDKApplication must be set up first.
     * startService only delivers the Intent; nothing here waits for or returns a result.
     */
    public void excute() {
        Intent intent = new Intent(GNAccountSDKApplication.getInstance().getContext(), AccountService.class);
        intent.putExtra("commondVo", this);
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
