/*
 * Tells whether external storage is mounted.
 */
package com.obnerel.comm.util;

import android.os.Environment;

/**
 * 外部存储状态
 */
public class StorageState {

    public static boolean isExternalStorageMounted() {

        // Starting from MEDIA_MOUNTED means an exception while reading the state reports storage
        // as mounted.
        String state = Environment.MEDIA_MOUNTED;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
