/*
 * Holds the state shared by the request parameter objects: body fields, one header map, and hooks
 * that subclasses override for the URL, headers and which body values to fill. prepareBodyPar
 * copies the device id and version from the application singleton, and prepareHeaderPar fills the
 * header map. getHeadPar hands out the map, so prepareHeaderPar must run first for its entries to
 * appear there. getFileData and prepareEnd are defaults for subclasses to override.
 */
package com.obtatec.account.sdk.core.vo.httpParVo;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseHttpParVo implements Serializable{


	private static final long serialVersionUID = -5405988427700764436L;
	protected String sdid;
	protected String ver;
	@Expose(deserialize = true, serialize = false)
	protected Map<String, String> headerParams = new HashMap<String, String>();
	protected boolean host = true;

	// field names are used as JSON keys of the request body
	protected String u;
	protected String a;
	@Expose(deserialize = true, serialize = false)
	protected boolean isVerify = false;

	@Expose(deserialize=true,serialize=true)
	protected long sleepTime = 1L;

	@Expose(deserialize = true, serialize = false)
	protected String pk;

	/** When the screen that sent the request opened, and how long it stays at least (ms). */
	protected long startTime;
	protected long minStayTime;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getMinStayTime() {
		return minStayTime;
	}

	public void setMinStayTime(long minStayTime) {
		this.minStayTime = minStayTime;
	}
	
	public boolean isVerify() {
		return isVerify;
	}

	public void setVerify(boolean isVerify) {
		this.isVerify = isVerify;
	}
	
    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

	public abstract String getUrl();

	public void prepareBodyPar() {
		// Both hooks return true here, so both values are filled unless a subclass returns false;
		// then the field keeps whatever its setter gave it, or null.
		if (hasSdid()) {
			sdid = getGlobleSdid();
		}
		if (hasVer()) {
			ver = getGlobleVer();
		}
	}

	public String getSdid() {
		return sdid;
	}

	public void setSdid(String sdid) {
		this.sdid = sdid;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	protected boolean hasSdid() {
		return true;
	}

	protected boolean hasVer() {
		return true;
	}

	public void prepareHeaderPar() {
	    CommonUtil.setUAHeader(this.headerParams);
		// This put comes after the user-agent entries, so Content-Type is application/json after
		// this call whatever setUAHeader put.
		headerParams.put("Content-Type", "application/json");
	}

	/**
	 * Returns the map itself, not a copy, holding only what has been put so far.
	 */
	public Map<String, String> getHeadPar() {
		return headerParams;
	}

	public boolean isHost() {
		return host;
	}

	public void setHost(boolean host) {
		this.host = host;
	}

	protected String getGlobleSdid() {
		// Read again on each prepareBodyPar call, so the value reflects the singleton at that
		// moment.
		return GNAccountSDKApplication.getInstance().getEncryptedImei();
	}

	protected String getGlobleVer() {
		return GNAccountSDKApplication.getInstance().getVer();
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getA() {
		return a;
	}

	public void setA(String a) {
		this.a = a;
	}

	/**
	 * Returns null when the request has no file bytes to send; subclasses with an upload override
	 * it.
	 */
	public byte[] getFileData() {
		return null;
	}

	public void prepareEnd() {
	};
}
