/*
 * Parameters for requests that prove a password with an HTTP Basic Authorization header, and each
 * subclass supplies the URL. The constructor stores the verification fields and files the user
 * name under e or tn. getHeadPar later joins that name with a plain password and Base64-encodes
 * the pair into the header.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.base64Verify;

import android.text.TextUtils;
import android.util.Base64;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class BaseBase64VerifyPasswordHttpParVo extends BaseHttpParVo implements Serializable {

	private static final long serialVersionUID = -7879540925848730016L;

	protected String	vid;
	protected String	vty;
	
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

	public BaseBase64VerifyPasswordHttpParVo(String vid, String vty, String vtx, String pt, String username) {
		super();
		this.vid = vid;
		this.vty = vty;
		this.vtx = vtx;
		this.pt = pt;
		// an e-mail address goes to e, any other user name to tn
		if(GnSDKCommonUtils.checkEmail(username)){
			this.e = username;
		}else{
			this.tn = username;
		}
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
	public abstract String getUrl();
	
	@Override
	public Map<String, String> getHeadPar() {
		try {
			String pass_plain = null;
			// A non-empty pt is turned into the plain password here; a null or empty pt falls back
			// to the one held by the application singleton.
			if(!TextUtils.isEmpty(pt)){
				pass_plain = Utils.createPassPlain(pt);
			}else{
				pass_plain = GNAccountSDKApplication.getInstance().getPass_plain();
			}
			
			// tn wins whenever it is set, and after the constructor only one of the two is set;
			// with tn "user1" and password "pw" the value is "user1:pw".
			String value = (tn == null ? this.e:tn) + ":" + pass_plain;
			// Base64.DEFAULT breaks long output into lines and ends with a newline, so every
			// newline is stripped to keep the header on one line.
			String encode = Base64.encodeToString(value.getBytes("utf-8"), Base64.DEFAULT).replace("\n", "");
			headerParams.put("Authorization", " Basic " + encode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// On this failure no header is added and the caller gets null instead of the map.
			return null;
		}
		return headerParams;
	}

}
