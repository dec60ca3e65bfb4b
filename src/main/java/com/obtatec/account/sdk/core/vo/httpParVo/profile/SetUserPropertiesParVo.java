/*
 * Builds the request parameters for the user-properties update, adding an Md value to the base
 * MAC-verify parameters. Getters for u, a and the MAC-verify key return the value set here and
 * fall back when it is null.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.profile;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.BaseMacVerifyHttpParVo;
import com.obtatec.account.sdk.itf.vo.Md;

import java.io.Serializable;

public class SetUserPropertiesParVo extends BaseMacVerifyHttpParVo implements Serializable {


    private static final long serialVersionUID = 5359838165742118L;
    /**
     * The Md value is set only through setMd.
     */
    private Md md;

    public SetUserPropertiesParVo(String a, String u, String pk) {
        this.a = a;
        this.u = u;
        this.pk = pk;
    }

    public SetUserPropertiesParVo() {

    }

    @Override
    public String getU() {
        // When u is null, the inherited lookup decides the value. Because prepareBodyPar is not
        // overridden here, a u that was set here is kept.
        if(u!=null){
            return u;
        }else{
            return super.getU();
        }
    }

    @Override
    protected String getPkForMacVerify() {
        // The key from the constructor or setPk takes priority, and the base class's key is the
        // fallback.
        if(pk!=null){
            return pk;
        }else{
            return super.getPkForMacVerify();
        }
    }

    @Override
    public void setU(String u) {
        this.u = u;
    }

    @Override
    public String getPk() {
        return pk;
    }

    @Override
    public void setPk(String pk) {
        this.pk = pk;
    }

    public Md getMd() {
        return md;
    }

    public void setMd(Md md) {
        this.md = md;
    }

    @Override
    public void setA(String a) {
        this.a = a;
    }

    @Override
    public String getA() {
        // With a null a, the app id comes from the application singleton.
        if (a == null) {
            return GNAccountSDKApplication.getInstance().getAppid();
        }
        return a;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.SET_USERPROPERTIES_URL;
    }
}
