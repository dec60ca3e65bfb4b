/*
 * Builds an HTTP Basic Authorization header for password-verifying requests from a user name and a
 * password value. The password value comes from pt when it is non-empty, otherwise from the
 * application-wide stored value. Subclasses supply only getUrl. pt, tn and e carry Expose with
 * serialize false, so a Gson that honours Expose leaves them out of serialized output.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.base64Verify;

import android.text.TextUtils;
import android.util.Base64;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class BaseBase64VerifyPasswordHttpParVo extends BaseHttpParVo implements Serializable {
    private static final long serialVersionUID = -7879540925848730016L;   
    
    protected String vid;
    protected String vty;
    protected String vtx;
    @Expose(deserialize = true, serialize = false) 
    protected String pt;
    @Expose(deserialize = true, serialize = false) 
    protected String tn;
    @Expose(deserialize = true, serialize = false) 
    protected String e;

    public BaseBase64VerifyPasswordHttpParVo() {
        super();
    }
    
    /**
     * The five arguments map in order onto vid, vty, vtx, pt and tn; e stays null and serves as
     * the user name only when tn is null.
     */
    public BaseBase64VerifyPasswordHttpParVo(String verifyId, String verifyType, String verifyText, 
            String password, String userName) {
        super();
        this.vid = verifyId;
        this.vty = verifyType;
        this.vtx = verifyText;
        this.pt = password;
        this.tn = userName;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVty() {
        return vty;
    }

    public void setVty(String vty) {
        this.vty = vty;
    }

    public String getVtx() {
        return vtx;
    }

    public void setVtx(String vtx) {
        this.vtx = vtx;
    }
    
    public String getPt() {
        return pt;
    }

    
    public void setPt(String pt) {
        this.pt = pt;
    }

    
    public String getTn() {
        return tn;
    }

    
    public void setTn(String tn) {
        this.tn = tn;
    }

    
    public String getE() {
        return e;
    }

    
    public void setE(String e) {
        this.e = e;
    }
    
    @Override
    protected boolean hasSdid() {
        return true;
    }
    
    @Override
    protected boolean hasVer() {
        return true;
    }
    
    @Override
    public Map<String, String> getHeadPar() {
        String pwdPlain = "";
        try {
            if (!TextUtils.isEmpty(pt)) {
                pwdPlain = Utils.createPassPlain(pt);
            } else {
                pwdPlain = GNAccountSDKApplication.getInstance().getPass_plain();
            }
            // tn wins whenever it is non-null, even if empty; for tn alice and a password value
            // xyz the source is alice:xyz, which Base64-encodes to YWxpY2U6eHl6.
            String authorizationSource = (tn == null ? this.e : tn) + ":" + pwdPlain;
            // Base64.DEFAULT inserts line breaks, including one at the end, so they are stripped
            // to keep the header value on one line.
            String base64Str = Base64.encodeToString(authorizationSource.getBytes("utf-8"), Base64.DEFAULT).
                replace("\n", "");
            // The value starts with a space before Basic; it goes into the inherited headerParams
            // map, which is also the returned object.
            headerParams.put("Authorization", " Basic " + base64Str);
            return headerParams;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public abstract String getUrl();

}
