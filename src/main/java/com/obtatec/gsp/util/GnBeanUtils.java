package com.obtatec.gsp.util;

import java.lang.reflect.Field;

/**
 * Sets a field of an object by name, looking in its class and superclasses; a missing field is
 * logged and skipped.
 */
public class GnBeanUtils {

	public static void setFieldValue(Object target, String fieldName, Object value) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(target, value);
				return;
			} catch (Exception e) {
				// look in the superclass
			}
		}
		GnLogUtil.w("no field " + fieldName + " in " + target.getClass().getName());
	}
}
