package com.obtatec.account.sdk.core.vo.httpParVo.userLevel;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.BaseMacVerifyHttpParVo;

import java.io.Serializable;

/** The signed-in account's growth value and rank (ur, gv), with the rank table when gurver is old. */
public class GetGrowthvalueHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {
    private static final long serialVersionUID = -4000815386410862315L;
    private String md;
    private int gurver;

    public GetGrowthvalueHttpParVo(String md, int gurver) {
        super();
        this.md = md;
        this.gurver = gurver;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GET_GROWTH_VALUE_URL;
    }
}
