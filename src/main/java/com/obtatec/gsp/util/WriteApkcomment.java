/*
 * Reads the installed APK's zip archive comment and returns its "channel" field, parsing the
 * comment as JSON. readApkComentInfo calls readZipComment, which chooses a reader by platform
 * level. On KitKat and later it uses ZipFile.getComment. On older versions it scans the file's
 * last bytes for the end-of-central-directory record. Failures are caught and logged, so the
 * caller gets an empty channel instead of an exception.
 */
package com.obtatec.gsp.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class WriteApkcomment {

    private static final String TAG = "WriteApkcomment";

    /**
     * Returns "" when the comment is null, is not valid JSON, or lacks the key, because optString
     * yields "" for a missing key.
     */
    public static String readApkComentInfo(Context mContext) {
        String jsonString = null;
        String channel= "";
        try {

            jsonString = readZipComment(mContext);
            GnLogUtil.d("渠道号原始数据:" + jsonString);

            JSONObject jsonObject = new JSONObject(jsonString);   //新建JSONObject对象

            channel = jsonObject.optString("channel");

        } catch (Exception e) {
            GnLogUtil.i(TAG, "Exception------" + e.getMessage());
        }
        return channel;
    }




    public static String readZipComment(Context context) {
        String path = context.getPackageCodePath();
        String commentInfo = "";
        // ZipFile.getComment only exists from API level 19 (KITKAT), so older devices need the
        // manual scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            commentInfo = readZipCommentAboveKitKat(path);
        } else {
            commentInfo = readZipCommentBelowKitKat(path);
        }
        return commentInfo;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String readZipCommentAboveKitKat(String path) {
        String commentInfo = "";
        try {
            ZipFile file = new ZipFile(path);
            String read = file.getComment();
            file.close();
            commentInfo = read;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentInfo;
    }

    private static String readZipCommentBelowKitKat(String path) {
        String commentInfo = null;
        FileInputStream is = null;
        try {
            File apkFile = new File(path);
            int totallen = (int) apkFile.length();
            is = new FileInputStream(apkFile);
            // For a 100000-byte APK the buffer is 8192 bytes and seek is 91808, so only the tail
            // is read; if the record plus its comment exceed 8192 bytes, the signature lies
            // outside the buffer.
            byte[] buf = new byte[Math.min(totallen, 8192)];
            long seek = totallen - buf.length;
            is.skip(seek);

            // readLen, not the buffer size, is passed on so that unfilled bytes are never scanned.
            int readLen = is.read(buf);
            // 读zip文件中的注释
            if (readLen > 0) {
                commentInfo = getZipCommentFromBuffer(buf, readLen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                     is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return commentInfo;
    }

    /**
     * 从buf中读出注释
     */
    private static String getZipCommentFromBuffer(byte[] commentBytes, int commentByteCount) {
        // End of central directory signature "PK\5\6"
        byte[] EOCD_SIGNATURE = new byte[4];
        EOCD_SIGNATURE[0] = 0x50;
        EOCD_SIGNATURE[1] = 0x4b;
        EOCD_SIGNATURE[2] = 0x05;
        EOCD_SIGNATURE[3] = 0x06;
        final int EOCD_SIGNATURE_LENGTH = EOCD_SIGNATURE.length;
        final int ZIP_EOCD_REC_MIN_SIZE = 22;

        // The scan runs backward, so the match nearest the end wins; with 8192 bytes read it
        // starts at offset 8166.
        int searchStart = Math.min(commentBytes.length, commentByteCount) - EOCD_SIGNATURE_LENGTH  - ZIP_EOCD_REC_MIN_SIZE;
        int eocdOffset = searchStart;
        while (eocdOffset >= 0) {
            boolean matches = true;
            for (int i = 0; i < EOCD_SIGNATURE_LENGTH; i++) {
                if (commentBytes[eocdOffset + i] != EOCD_SIGNATURE[i]) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                final int lengthOffset = eocdOffset + 20;
                // The comment length is a little-endian 16-bit field at offset 20 of the record;
                // bytes 0x10, 0x01 give 16 + 256 = 272.
                int commentLength = (commentBytes[lengthOffset] & 0xff) + 256 * (commentBytes[lengthOffset + 1] & 0xff);
                // The length is clamped to the bytes after the 22-byte record so that new String
                // stays within the buffer.
                commentLength = Math.min(commentLength, Math.min(commentBytes.length, commentByteCount) - (eocdOffset + ZIP_EOCD_REC_MIN_SIZE));
                return new String(commentBytes, eocdOffset + ZIP_EOCD_REC_MIN_SIZE, commentLength);
            } else {
                eocdOffset--;
            }
        }
        // Returned when no signature is found anywhere in the scanned range.
        return "";
    }

}
