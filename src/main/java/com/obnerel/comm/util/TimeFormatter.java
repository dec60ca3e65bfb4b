package com.obnerel.comm.util;

import java.text.SimpleDateFormat;

/**
 * time formatter.
 */
public class TimeFormatter {
    /**
     * format time - 格式化时间.
     *
     * @param time 毫秒时间戳
     * @return 格式为 yyyy/MM/dd HH:mm:ss 的时间字符串，出错时返回空串
     */
    public static String format(long time) {
        String formatted = "";
        try {
            // A new formatter per call avoids sharing SimpleDateFormat between threads; output
            // uses the default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            formatted = formatter.format(time);
        } catch (Exception e) {
        }
        return formatted;
    }
}
