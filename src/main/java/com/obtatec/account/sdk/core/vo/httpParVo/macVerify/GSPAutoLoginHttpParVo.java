package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import com.obtatec.account.sdk.core.constants.AccountConstants;

import java.io.Serializable;

/** Sign-in of a stored account (u with its pass key) for a game (a), MAC-signed with that pass key. */
public class GSPAutoLoginHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {
    private static final long serialVersionUID = -2203349326468436475L;
    private String ch;

    public GSPAutoLoginHttpParVo(String a, String u, String pk) {
        super();
        this.a = a;
        this.u = u;
        this.pk = pk;
    }

    public GSPAutoLoginHttpParVo(String a, String u, String pk, String channel) {
        this(a, u, pk);
        this.ch = channel;
    }

    @Override
    protected String getUserId() {
        return u != null ? u : super.getUserId();
    }

    @Override
    protected String getPkForMacVerify() {
        return pk != null ? pk : super.getPkForMacVerify();
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GSP_AUTO_LOGIN_URL;
    }
}
