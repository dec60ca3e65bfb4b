package com.obtatec.gsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obtatec.gsp.service.GnBaseInstallListener;
import com.obtatec.gsp.service.account.IAccount;
import com.obtatec.gsp.service.pay.IPay;
import com.obtatec.gsp.util.GnReflectionTools;

/**
 * Gionee SDK 平台，SDK 支付、账户相关功能的入口。
 * <p>
 * 获取 GnCommplatform 实例只需调用 {@link #getInstance(Context)} 方法；
 * 实际实现类通过反射加载。
 */
public abstract class GnCommplatform implements IPay, IAccount {

    /**
     * 获得 GnCommplatform 实例，通过此对象调用 SDK 的各种方法使用 SDK 的各项功能。
     *
     * @param context 当前上下文
     */
    public synchronized static GnCommplatform getInstance(final Context context) {
        final String className = "com.obtatec.gsp.service." +
                "GnCommplatformImpl";
        final String methodName = "getInstance";
        final Class<?>[] parameterTypes = new Class<?>[] { Context.class };
        final Object[] args = new Object[] { context };

        try {
            return (GnCommplatform)GnReflectionTools.
                    getStaticMethod(className, methodName, parameterTypes, args);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("找不到类或者方法" +
                    className + "." + methodName + "(context)");
        }
    }

    /**
     * 检测当前开发环境，出错时通过 {@link GnBaseInstallListener} 进行回调。
     *
     * @param activity 当前 Activity
     * @param listener 出错时回调的 {@link GnBaseInstallListener}对象
     */
    @Deprecated
    public abstract boolean checkLocalEnvironment
    (final Activity activity, final GnBaseInstallListener listener);

    /**
     * 初始化 SDK。
     *
     * @param context 当前用户上下文
     * @param type 当前 GnEType （枚举）
     * @param appId 游戏的 appId
     */
    public abstract void init(
            final Context context,
            final GnEType type,
            final String appId);

    /**
     * 转发 Activity 的 onActivityResult() 事件。
     *
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 其他参数
     */
    @Deprecated
    public abstract void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data);

    /**
     * 设置悬浮框初始位置
     *
     * @param position 非空值
     */
    public abstract void setFloatingBoxOriginPosition
    (final GnEFloatingBoxPositionModel position);

}
