/*
 * Looks up a class by name and calls a public method on the given instance by reflection.
 */
package com.obtatec.gameservice.utils;

import java.lang.reflect.Method;

public final class ReflectUtils {
	public static Object invokeMethod(String className, Object instance,
			String methodName, Class<?>[] paramClass, Object[] params)
			throws Exception {
		Class<?> classz = Class.forName(className);
		// A null instance throws an Exception naming the class, so static methods are not
		// reachable here.
		if (instance != null) {
			Method method = classz.getMethod(methodName, paramClass);
			return method.invoke(instance, params);
		} else {
			throw new Exception("-----------反射获取类实例:" + className
					+ "失败，返回");
		}
	}
}
