package com.obtatec.account.sdk.core.vo.httpParVo.userLevel;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.BaseMacVerifyHttpParVo;

import java.io.Serializable;

/** Reports the signed-in account active on device model md. */
public class ActiveHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {
    private static final long serialVersionUID = 5117840377385472163L;
    private String md;

    public ActiveHttpParVo(String md) {
        super();
        this.md = md;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.ACTIVE_URL;
    }
}
