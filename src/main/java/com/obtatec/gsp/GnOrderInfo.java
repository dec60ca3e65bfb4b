/*
 * Holds one payment order's merchant order number, submit time and app key. `getOrderInfo`
 * serializes them to JSON, and `toString` gives a reflective debug string. The key is copied from
 * `GnCommonConfig.sAppId` when the object is constructed, not when it is serialized.
 */
package com.obtatec.gsp;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.util.GnCommonUtil;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单信息
 */
public class GnOrderInfo {
	/**
	 * Captured at construction, so an order created before `sAppId` is set keeps the earlier value
	 * even if `sAppId` changes later.
	 */
	private String apiKey = GnCommonConfig.sAppId; // 接入商的appid
	private String outOrderNo;// 接入商的订单号
	private String submitTime;// 提交时间

	public GnOrderInfo(String outOrderNo, String submitTime) {
		this.outOrderNo = outOrderNo;
		this.submitTime = submitTime;
	}

	public String getOrderInfo() throws JSONException {
		// When `GnCommonUtil.isNull` reports the key missing, no JSON is built and a
		// `RuntimeException` asks the caller to run `init` first.
		if (!GnCommonUtil.isNull(apiKey)) {
			JSONObject json = new JSONObject();
			// Produces three keys; for example order "A1" submitted at "t" gives `out_order_no`
			// "A1", `api_key` set to the stored key, and `submit_time` "t".
			json.put("out_order_no", outOrderNo);
			json.put("api_key", apiKey);
			json.put("submit_time", submitTime);
			return json.toString();
		}
		throw new RuntimeException("创建订单时候没有获取到apiKey，请先调用init接口。");
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		try {
			// Lists only fields declared in this class, in no guaranteed order. All three are
			// Strings, so each goes through the final `f.get` branch.
			Field[] fields = this.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				// Each field is written as `{name:value}` with no separator between fields, for
				// example `{outOrderNo:A1}`.
				sb.append("{");
				sb.append(f.getName());
				sb.append(":");

				if (f.getType() == Integer.class) {
					sb.append(f.getInt(this));
				} else if (f.getType() == Long.class) {
					sb.append(f.getLong(this));
				} else if (f.getType() == Boolean.class) {
					sb.append(f.getBoolean(this));
				} else if (f.getType() == char.class) {
					sb.append(f.getChar(this));
				} else if (f.getType() == Double.class) {
					sb.append(f.getDouble(this));
				} else if (f.getType() == Float.class) {
					sb.append(f.getFloat(this));
				} else {
					sb.append(f.get(this));
				}

				sb.append("}");
			}
		} catch (Exception e) {
			// On a reflection failure the trace is printed and whatever was appended so far is
			// still returned.
			e.printStackTrace();
		}
		
		return sb.toString();
	}
}
