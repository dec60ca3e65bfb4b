/*
 * Abstract entry point to the platform's account, payment and promotion services. `getInstance`
 * does not build the object itself. It looks up `com.obtatec.gsp.service.GnCommplatformImpl` by
 * name through `GnReflectionTools` and calls that class's static `getInstance(Context)`, so this
 * class holds no compile-time reference to it. Callers get the instance here and then use `init`
 * and the inherited service methods on it.
 */
package com.obtatec.gsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obtatec.gsp.service.GnBaseInstallListener;
import com.obtatec.gsp.service.account.IAccount;
import com.obtatec.gsp.service.pay.IPay;
import com.obtatec.gsp.service.promotion.IPromotion;
import com.obtatec.gsp.util.GnReflectionTools;

public abstract class GnCommplatform implements IAccount,IPay ,IPromotion {

	/**
	 * 获取GnCommplatform实例
	 */
	public synchronized static GnCommplatform getInstance(Context context) {
		// These arrays must match the target method's signature and argument list exactly, or the
		// reflective lookup fails. The enclosing method is synchronized, so concurrent first calls
		// are serialized.
		Class<?>[] parameterTypes = { Context.class };
		Object[] args = { context };
		try {
			return (GnCommplatform) GnReflectionTools.getStaticMethod(
					"com.obtatec.gsp.service.GnCommplatformImpl", "getInstance",
					parameterTypes, args);
		} catch (Exception e) {
			// Any lookup or invocation failure is printed and turned into an unchecked
			// `RuntimeException`, so callers never receive a checked exception or a null instance
			// from this path.
			e.printStackTrace();
			throw new RuntimeException(
					"找不到类或者方法com.gionee.gsp.service.GnCommplatformImpl.getInstance(context)");
		}
	}

	/**
	 * 初始化接口
	 * 
	 * @param activity
	 *            activity。 </br>
	 * @param type
	 *            使用平台类型，可选值见枚举GnEType</br>
	 * @param appId
	 *            appId
	 */
	public abstract void init(Context activity, GnEType type, String appId);

	/**
	 * 设置浮标位置
	 * 
	 * @param position
	 *            浮标位置
	 */
	public abstract void setFloatingBoxOriginPosition(
			GnEFloatingBoxPositionModel position);

	/**
	 * 检查本地环境是否满足使用的前提条件。
	 * 
	 * @param activity
	 *            activity。
	 * @param installDependsListener
	 *            监听对象。
	 */
	@Deprecated
	public abstract boolean checkLocalEnvironment(Activity activity, GnBaseInstallListener installDependsListener);
	

	/**
	 * Activity中onActivityResult回调执行该方法
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Deprecated
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
