/*
 * Serializable holder for a result code and description, starting as an unknown error with an
 * empty description until a caller fills them.
 */
package com.obtatec.gsp.data;

import com.obtatec.gsp.result.GnResultCode;

import java.io.Serializable;

/**
 * 获取配置项广告信息对象
 * 
 */
public class GnBaseAd implements Serializable {
	private static final long serialVersionUID = 1L;
	public int resultCode = GnResultCode.UNKNOWN_ERROR;
	public String resultDesc = "";

	@Override
	public String toString() {
		return "resultCode=" + resultCode + ",resultDesc=" + resultDesc;
	}

}
