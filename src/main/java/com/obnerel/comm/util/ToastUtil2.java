package com.obnerel.comm.util;

import android.content.Context;
import android.widget.Toast;

import com.obnerel.comm.MLog;

/**
 * 简易Toast支撑类
 */
public class ToastUtil2 {
    private static Toast toast;

    public static void show(Context context, String msg) {
        try {
            // Reusing the single Toast replaces the visible text rather than queueing toasts; it
            // keeps the application context of the first caller.
            if (toast != null) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            MLog.e("UiUitl", "", e);
        }

    }

}
