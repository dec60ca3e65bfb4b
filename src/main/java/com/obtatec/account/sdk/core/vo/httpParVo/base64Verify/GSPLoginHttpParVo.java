package com.obtatec.account.sdk.core.vo.httpParVo.base64Verify;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Login with phone number (tn) and password for a game (a): the Basic header carries both, the
 * body the captcha, the channel, and, for a player login on behalf of an account, the player's name.
 */
public class GSPLoginHttpParVo extends BaseBase64VerifyPasswordHttpParVo implements Serializable {
    private static final long serialVersionUID = 3164085829346416720L;
    private String ch;
    private String na;
    private String fim;
    private String fam;

    public GSPLoginHttpParVo(String a, String vid, String vty, String vtx, String password, String tn, String channel) {
        super(vid, vty, vtx, password, tn);
        this.a = a;
        this.ch = channel;
    }

    public GSPLoginHttpParVo(String a, String playerNickname, String fim, String fam, String tn, String u) {
        super();
        this.a = a;
        this.na = playerNickname;
        this.fim = fim;
        this.fam = fam;
        this.tn = tn;
        this.u = u;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GSP_LOGIN_URL;
    }
}
