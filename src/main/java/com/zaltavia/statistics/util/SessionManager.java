/*
 * Creates, stores and updates session records in the local "session" table, always acting on the
 * row with the highest _id. createSession builds a record whose interval is measured from the
 * previous row's last quit time, so it must run before saveSession inserts the new row.
 * updateQuitTime and updateSessionDuration then modify that latest row. isNewSession decides
 * whether a startup begins a new session, by comparing the gap between startups with the manager's
 * configured interval.
 */
package com.zaltavia.statistics.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zaltavia.statistics.cache.event.SessionRecord;
import com.zaltavia.statistics.core.ZaltaViaManager;
import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.database.LocalDatabaseHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * session信息处理
 */
public class SessionManager {

    private static final String TAG = "e";

    /**
     * 生成sessionId
     */
    public synchronized static String generateSessionId() {
    	//首先获取16字节长度一个随机数
        byte[] seed = new byte[16];
        // A new SecureRandom seed on every call makes each id unique in practice. The 16-byte MD5
        // digest becomes 32 lowercase hex characters.
        new SecureRandom().nextBytes(seed);
        //获取到MD5加密器的对象
        //对16字节长度的一个随机数进行摘要，生成128位的消息摘要
        byte[] digest = getMd5Digest().digest(seed);
        //Md5加密内部实现是一个数的位运算，无法解密
        //MessageDigest算出来的结果是字节数组，而且是乱码，无法显示打印
        //因此，需要把字符数组转换为十六进制

        StringBuffer sb = new StringBuffer();
        //遍历结果的字节数组
        for (int i = 0; i < digest.length; i++) {
        	//取摘要的高4位
            byte hn = (byte) ((digest[i] & 0xF0) >> 4);
            //取摘要的低4位
            byte ln = (byte) (digest[i] & 0xF);

            // The nibbles are masked before the cast, so they stay in 0..15. For a byte of 0xA7,
            // hn is 10 and becomes 'a', and ln is 7 and becomes '7', which gives "a7".
            if (hn < 10) {
                sb.append((char) (hn + '0'));
            } else {
                sb.append((char) (hn - 10 + 'a'));
            }
            if (ln < 10) {
                sb.append((char) (ln + '0'));
            } else {
                sb.append((char) (ln - 10 + 'a'));
            }
        }

        return sb.toString();
    }


    /**
     * Returns null if the platform has no MD5 provider.
     */
    private static MessageDigest getMd5Digest() {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static void saveSession(SessionRecord sessionRecord) {

        LocalDatabaseHelper.getInstance().insert("session",
                null,
                sessionRecord.toContentValues());
    }

    /**
     * The record starts with duration 0, and the real duration is filled in later by
     * updateSessionDuration from the stored start and quit times.
     */
    public static SessionRecord createSession(Context context, long startTime, int isLaunch) {
        long interval = computeInterval(startTime);
        String sessionId = generateSessionId();

        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.setSessionId(sessionId);
        sessionRecord.setDuration(0);
        sessionRecord.setInterval(interval);
        sessionRecord.setTimestamp(startTime);
        sessionRecord.setIsLaunch(isLaunch);
        DeviceInfoUtils.fillDeviceInfo(sessionRecord, context);

        return sessionRecord;
    }

    /**
     * 本次启动时间减去上一次退出时间为间隔
     */
    private static long computeInterval(long startTime) {
        try {
            SessionRecord lastSessionItem = getLastSession();
            long quitTime = lastSessionItem.getLastQuitTime();

            // The interval is 0 when the previous session has no recorded quit time. Otherwise it
            // is the millisecond gap converted to seconds by millisToSeconds.
            return quitTime == 0 ? 0 : DeviceInfoUtils.millisToSeconds(startTime - quitTime);
        } catch (SessionException e) {
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("getInterval")
                    + "no session record");
            return 0;
        }
    }

    @SuppressWarnings("unused")
    public static int getSessionStatus() {
        // 0 means active, and 1 means inactive or no session row.
        if (isSessionActive()) {
            return 0;
        }
        return 1;
    }

    @SuppressWarnings("unused")
    public static boolean isSessionMissing() {
        boolean isMissing;
        try {
            CursorUtil.queryLatestRow("session");
            isMissing = false;
        } catch (SessionException e) {
            isMissing = true;
        }
        return isMissing;
    }

    public static SessionRecord getLastSession() throws SessionException {
        Cursor cursor = null;
        try {
            cursor = CursorUtil.queryLatestRow("session");
            return SessionRecord.fromCursor(cursor);
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    private static boolean isSessionActive() {
        boolean isActive;
        try {
            // A session counts as active when the latest row has no connection info. When no row
            // exists, it is inactive.
            isActive = DeviceInfoUtils.isNull(getLastSession().getConnectionInfo());
        } catch (SessionException e) {
            isActive = false;
        }
        return isActive;
    }

    public static void updateSessionDuration() {
        Cursor cursor = null;
        try {
            cursor = CursorUtil.queryLatestRow("session");
            long id = CursorUtil.getLong(cursor, "_id");
            long startTime = CursorUtil.getLong(cursor, "start_time");
            long quitTime = CursorUtil.getLong(cursor, "last_quit_time");
            // Duration is the seconds between start_time and last_quit_time of the latest row,
            // with a minimum of 1. A missing or earlier quit time still stores 1.
            int duration = DeviceInfoUtils.millisToSeconds(quitTime - startTime);
            if (duration <= 0) {
                duration = 1;
            }
            ContentValues values = new ContentValues();
            values.put("duration", duration > 1 ? duration : 1);
            CursorUtil.updateRow("session", id, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    public static void updateQuitTime(long quitTime) {
        try {
            // Writes the quit time onto the newest row. With no row, it logs and does nothing.
            long rowId = getLastSessionRowId();
            ContentValues values = new ContentValues();
            values.put("last_quit_time", quitTime);
            CursorUtil.updateRow("session", rowId, values);
        } catch (SessionException e) {
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("updateSessionQuitTime")
                    + "no session record");
        }
    }

    private static long getLastSessionRowId() throws SessionException {
        Cursor cursor = null;
        try {
            cursor = CursorUtil.queryLatestRow("session");
            return CursorUtil.getLong(cursor, "_id");
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    public static boolean isNewSession(long prevStartupTime, long currStartupTime) {
        long sessionInterval = currStartupTime - prevStartupTime;
        // The comparison is strict, so a gap exactly equal to the configured interval stays in the
        // same session. Both startup times must use the same unit as getSessionInterval.
        if (sessionInterval > ZaltaViaManager.getInstance().getSessionInterval()) {
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("isNewSession")
                    + " new session, sessionInterval "
                    + sessionInterval);
            return true;
        }
        return false;
    }
}
