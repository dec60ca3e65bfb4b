/*
 * Parameters for the request sent to HTTP_GET_TOKEN_URL, signed through the parent's MAC header.
 * The (a, gt) constructor signs as the stored application user, and the (a, u, pk) constructor
 * signs as an explicitly given user and key. This works because getUserId and getPkForMacVerify
 * prefer the instance's u and pk when non-null. prepareBodyPar fills hapk with the host app's
 * package name and signature if it is still empty.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.utils.SignUtil;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetTokenHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {
    private static final long serialVersionUID = 8420845823646322675L;
    @Expose(deserialize = true, serialize = false) 
    private String gt;
    @Expose(deserialize = true, serialize = false) 
    private String callingPackageName;
    private String hapk;
   
    public GetTokenHttpParVo(String a, String gt) {
        super();
        this.a = a;
        // getUserId is the override below; u is still null here, so it falls back to the
        // application's user id and captures it. Later calls return this captured value unless it
        // was null.
        this.u = getUserId();
        this.gt = gt;
    }
    
    public GetTokenHttpParVo(String a, String u, String pk) {
        super();
        this.a = a;
        this.u = u;
        this.pk = pk;
    }
    
    @Override
    public String getUserId() {
        if(this.u != null) {
            return this.u;
        }
        return super.getUserId();
    }
    
    /**
     * Builds callingPackageName, a colon and its SignUtil signature when a calling package was
     * set; otherwise returns an empty string.
     */
    public String getHapk() {
        if(!TextUtils.isEmpty(callingPackageName)) {
            SignUtil signUtil = new SignUtil(GNAccountSDKApplication.getInstance().getContext());
            String sign = signUtil.getSign(callingPackageName);
            return callingPackageName + ":" + sign;
        } 
        return "";
    }

    public void setHapk(final String hapk) {
        this.hapk = hapk;
    }

    @Override
    public void prepareBodyPar() {
        super.prepareBodyPar();
        // Fills hapk only when it is empty, so a value given through setHapk is kept; the default
        // is this app's own package name, a colon and its SignUtil signature.
        if(TextUtils.isEmpty(hapk)) {
            SignUtil signUtil = new SignUtil(GNAccountSDKApplication.getInstance().getContext());
            String sign = signUtil.getSign(GNAccountSDKApplication.getInstance().getContext().getPackageName());
            hapk = GNAccountSDKApplication.getInstance().getContext().
                getPackageName() + ":" + sign;
        }
    }
    
    @Override
    protected String getPkForMacVerify() {
        if(this.pk != null) {
            return this.pk;
        }
        return super.getPkForMacVerify();
    }
    
    @Override
    public String getU() {
        return u;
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
    
    @Override
    public String getA() {
        return a;
    }
    
    @Override
    public void setA(String a) {
        this.a = a;
    }
    
    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }
    
    public void setCallingPackageName(String callingPackageName) {
        this.callingPackageName = callingPackageName;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.HTTP_GET_TOKEN_URL;
    }

    
}
