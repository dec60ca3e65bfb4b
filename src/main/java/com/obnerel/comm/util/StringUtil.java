/*
 * Tests strings for null, empty or whitespace-only content; isEmpty is the same test as isBlank.
 */
package com.obnerel.comm.util;

public class StringUtil {
    public static boolean isBlank(String str){
        if(null == str || str.length() == 0 || str.trim().length() == 0){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isEmpty(String str) {
        return isBlank(str);
    }
}
