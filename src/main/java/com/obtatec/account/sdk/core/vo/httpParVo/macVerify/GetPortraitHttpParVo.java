package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import com.obtatec.account.sdk.core.constants.AccountConstants;

import java.io.Serializable;

/** The signed-in account's portrait image, asked for app a. */
public class GetPortraitHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {
    private static final long serialVersionUID = 6512083411029873415L;

    public GetPortraitHttpParVo(String a) {
        super();
        this.a = a;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GET_PORTRAIT_URL;
    }
}
