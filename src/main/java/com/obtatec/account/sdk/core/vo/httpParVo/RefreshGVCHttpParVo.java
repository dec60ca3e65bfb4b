package com.obtatec.account.sdk.core.vo.httpParVo;

import com.obtatec.account.sdk.core.constants.AccountConstants;

import java.io.Serializable;

/** A new captcha (graphic verify code) of type vty. */
public class RefreshGVCHttpParVo extends BaseHttpParVo implements Serializable {
    private static final long serialVersionUID = -1735960741180462163L;
    private String vty;

    public RefreshGVCHttpParVo(String vty) {
        super();
        this.vty = vty;
    }

    public String getVty() {
        return vty;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.REFRESH_GVC_URL;
    }
}
