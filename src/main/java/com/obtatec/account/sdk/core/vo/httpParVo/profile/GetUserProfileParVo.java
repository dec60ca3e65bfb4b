/*
 * Builds the request parameters for the user-profile fetch on top of the base MAC-verify parameter
 * class. Each getter prefers the value set on this object and falls back when it is null.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.profile;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.BaseMacVerifyHttpParVo;

import java.io.Serializable;

public class GetUserProfileParVo extends BaseMacVerifyHttpParVo implements Serializable {

    private static final long serialVersionUID = 5359321838165742118L;

    public GetUserProfileParVo() {

    }

    public GetUserProfileParVo(String a) {
        this.a = a;
    }

    public GetUserProfileParVo(String a, String u, String pk) {
        this.a = a;
        this.u = u;
        this.pk = pk;
    }

    @Override
    public String getPk() {
        return pk;
    }

    @Override
    public void setPk(String pk) {
        this.pk = pk;
    }

    @Override
    public void setU(String u) {
        this.u = u;
    }

    @Override
    public String getU() {
        // A u set here wins, and null defers to the inherited lookup.
        if (u != null) {
            return u;
        } else {
            return super.getU();
        }
    }

    @Override
    public void prepareBodyPar() {
        super.prepareBodyPar();
        // Clearing u after the base class prepares the body means later getU calls return the
        // inherited value.
        u = null;
    }

    @Override
    protected String getPkForMacVerify() {
        // The three-argument constructor sets pk, so MAC verification uses it; a null pk falls
        // back to the base class's key.
        if (pk != null) {
            return pk;
        } else {
            return super.getPkForMacVerify();
        }
    }

    @Override
    public void setA(String a) {
        this.a = a;
    }

    @Override
    public String getA() {
        // With a null a, as after the no-argument constructor, the application singleton's app id
        // is returned.
        if (a == null) {
            return GNAccountSDKApplication.getInstance().getAppid();
        }
        return a;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GET_USER_PROFILE_URL;
    }
}
