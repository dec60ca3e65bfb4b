/*
 * Enum singleton that keeps one reusable Toast, so each new message replaces the text of the toast
 * on screen instead of queueing another one. Call init with a Context before any display method.
 * Until then the toast field is null. The NullPointerException that follows is caught and logged,
 * so nothing is shown. Each display method sets the text, the duration and then shows the toast,
 * and it logs any exception instead of throwing it.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obtatec.account.sdk.itf.utils.LogUtil;

public enum ToastEnumUtil {
    builder;

    private Toast toast;

    private View toastView;

    // 初始化
    public void init(Context context) {
        try {
            // Takes the default toast layout from a throwaway toast and puts it on a new Toast,
            // because setText needs a view of that kind.
            toastView = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    .getView();
            toast = new Toast(context);
            toast.setView(toastView);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    // 延长显示
    public void displayLong(CharSequence resId) {
        try {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void displayShort(CharSequence resId) {
        try {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    // 延长显示
    public void displayLong(int resId) {
        try {
            // The int overload treats the argument as a string resource id, not as text.
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    // 缩短显示
    public void displayShort(int resId) {
        try {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
