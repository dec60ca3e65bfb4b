/*
 * Parameters for saving a security setting to SECURITY_SETTING_URL, with qid and st in the body
 * and s in a session Authorization header. The constructor copies the user id from the application
 * singleton into u, so u reflects the user id at the time the object is built.
 */
package com.obtatec.account.sdk.core.vo.httpParVo;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.google.gson.annotations.Expose;

public class SaveSecuritySettingHttpParVo extends BaseHttpParVo {

	private static final long serialVersionUID = 7464901881008725345L;
	private String qid;
	private String st;
	@Expose(deserialize = true, serialize = false)
	private String s;

	public SaveSecuritySettingHttpParVo(String qid, String st, String s) {
		super();
		this.qid = qid;
		this.st = st;
		this.s = s;
		this.u = GNAccountSDKApplication.getInstance().getUser_id();
	}

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
    
    @Override
    public void setU(String u) {
    	this.u = u;
	}
    
    @Override
    public String getU() {
    	return u ;
    }

	@Override
	public void prepareHeaderPar() {
		super.prepareHeaderPar();
		// Uses the SESS scheme rather than SMS, giving for s "abc" the value ' SESS s="abc"'.
		headerParams.put("Authorization", " SESS s=\"" + s + "\"");
	}

	@Override
	public String getUrl() {
		return AccountConstants.URL.SECURITY_SETTING_URL;
	}
}
