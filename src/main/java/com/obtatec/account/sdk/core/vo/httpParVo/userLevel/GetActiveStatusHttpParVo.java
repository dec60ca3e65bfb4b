package com.obtatec.account.sdk.core.vo.httpParVo.userLevel;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.BaseMacVerifyHttpParVo;

import java.io.Serializable;

/** Whether the signed-in account is active on device model md (reply st). */
public class GetActiveStatusHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {
    private static final long serialVersionUID = 7265533917412090364L;
    private String md;

    public GetActiveStatusHttpParVo(String md) {
        super();
        this.md = md;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GET_ACTIVE_STATUS_URL;
    }
}
