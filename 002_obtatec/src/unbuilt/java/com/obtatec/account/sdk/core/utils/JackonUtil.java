/*
 * Lazily creates one shared Gson instance and wraps toJson and fromJson so that errors are logged
 * and turned into null. The exclusion strategy applies to serialization only: fields marked
 * @Expose(serialize = false) and fields with any of eight fixed names are left out of output JSON,
 * while deserialization still fills them.
 */
package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.utils.LogUtil;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class JackonUtil {

	private static Gson objectMapper = null;

	/**
	 * synchronized ensures only one Gson instance is built even when the first calls come from
	 * several threads.
	 */
	public static synchronized Gson getObjectMapper() {
		if (objectMapper == null) {
			objectMapper = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {

				@Override
				public boolean shouldSkipField(FieldAttributes arg0) {
					Expose expose = arg0.getAnnotation(Expose.class);
					if (expose != null && !expose.serialize()) {
						return true;
					}

					// Matching is by field name alone, so a field called pk, host and so on is
					// dropped from the JSON of every class, whatever its type.
					if (arg0.getName().equals("pk")) {
						return true;
					}

					if (arg0.getName().equals("headerParams")) {
						return true;
					}

					if (arg0.getName().equals("isVerify")) {
						return true;
					}

					if (arg0.getName().equals("sleepTime")) {
						return true;
					}

					if (arg0.getName().equals("pt")) {
						return true;
					}

					if (arg0.getName().equals("host")) {
						return true;
					}

					if (arg0.getName().equals("callingPackageName")) {
						return true;
					}

					if (arg0.getName().equals("newPt")) {
						return true;
					}

					return false;
				}

				@Override
				public boolean shouldSkipClass(Class<?> arg0) {

					return false;
				}
			}).create();
		}
		return objectMapper;
	}

	public static String serialize(Object object) {
		try {
			String serialize = getObjectMapper().toJson(object);
			return serialize;
		} catch (Exception e) {
			LogUtil.e("无法将" + object + "转化为Json字符串");
			LogUtil.e(e);
		}
		return null;
	}

	public static <T> T readValue(String str, Class<T> clazz) {
		try {
			T readValue = getObjectMapper().fromJson(str, clazz);
			return readValue;
		} catch (Exception e) {
			LogUtil.e("将" + str + "转化为" + clazz + "时出错");
			LogUtil.e(e);
		}
		// null means the string could not be read as clazz, so callers must check before use.
		return null;
	}
}
