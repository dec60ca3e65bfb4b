/*
 * Calls a public method by class and method name through reflection, either on a new instance made
 * with the no-argument constructor or on one the caller passes. Lookup, construction and
 * invocation errors propagate to the caller.
 */
package com.obtatec.account.sdk.itf.utils;

import java.lang.reflect.Method;

public class ReflectionTools {
	public static Object getMethod(String className,String methodName,Class<?>[] ParameterTypes, Object[] parameters) throws Exception {
		Class<?> cls =Class.forName(className);
		Object instace =cls.newInstance();
		Method mtd=cls.getMethod(methodName, ParameterTypes);
		return mtd.invoke(instace, parameters);
	}
	
	public static Object getMethod(String className,Object instace,String methodName,Class<?>[] ParameterTypes, Object[] parameters) throws Exception {
		Class<?> cls =Class.forName(className);
		// A null instance is rejected after Class.forName has run but before the method lookup.
		if(instace==null){
			throw new Exception("-----------反射获取类实例:"+className+"失败，返回");
		}
		Method mtd=cls.getMethod(methodName, ParameterTypes);
		return mtd.invoke(instace, parameters);
	}
}
