package com.obtatec.gsp.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Calls methods and reads fields by name.
 */
public class GnReflectionTools {

	/** Calls className.methodName(args) on target. */
	public static Object getMethod(String className, Object target, String methodName, Class<?>[] parameterTypes,
			Object[] args) throws Exception {
		Method method = Class.forName(className).getMethod(methodName, parameterTypes);
		method.setAccessible(true);
		return method.invoke(target, args);
	}

	/** Calls the static className.methodName(args). */
	public static Object getMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] args)
			throws Exception {
		return getMethod(className, null, methodName, parameterTypes, args);
	}

	public static Object getStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] args)
			throws Exception {
		return getMethod(className, null, methodName, parameterTypes, args);
	}

	public static Object getStaticField(String className, String fieldName) throws Exception {
		Field field = Class.forName(className).getDeclaredField(fieldName);
		field.setAccessible(true);
		return field.get(null);
	}
}
