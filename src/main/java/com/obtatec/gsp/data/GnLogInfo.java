/*
 * Builds the common fields of a reported log entry: the app id from GnCommonConfig, a timestamp
 * from GnOperatorLogInfoUtil, an operator type and an imsi field. The first constructor fills imsi
 * with the SIM serial number. The second stores a caller-supplied key there instead.
 */
package com.obtatec.gsp.data;

import android.content.Context;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnOperatorLogInfoUtil;

/**
 * 主动上报时普通的SDKjson数据
 * 
 */
public class GnLogInfo {
	public String appId = "";
	public String imsi = "";
	public int operatorType;
	public String dataTime = "";
	
	public GnLogInfo(Context context,int operatorType,String propertyType,String propertyName){
		this.operatorType=operatorType;
		this.dataTime=GnOperatorLogInfoUtil.getDateTime();
		this.appId=GnCommonConfig.sGnAppId;
		this.imsi=GnCommonUtil.getSimSerialNumber(context);
	}
	
	public GnLogInfo(Context context,int operatorType,String propertyType,String key,boolean anyKeyword){
		this.operatorType=operatorType;
		this.dataTime=GnOperatorLogInfoUtil.getDateTime();
		this.appId=GnCommonConfig.sGnAppId;
		// Keeps only the first 900 characters of a longer key; keys that GnCommonUtil.isNull flags
		// are stored without the length check.
		if(!GnCommonUtil.isNull(key)&&key.length()>900){//避免key过长
			key=key.substring(0, 900);
		}
		this.imsi=key;
	}


	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		buffer.append("appId=").append(appId).append(",");
		buffer.append("imsi=").append(imsi).append(",");
		buffer.append("operatorType=").append(operatorType).append(",");
		buffer.append("dataTime=").append(dataTime).append(",");
		// Removes the comma left after the last field before the closing brace is added.
		buffer.deleteCharAt(buffer.length() - 1);
		buffer.append("}");
		return buffer.toString();
	}
}
