/*
 * Holds a single instance that owns the notice floating window. checkNoticeInfo parses noticeId
 * and timeStamp, checks a per-account, per-notice ignore flag in PreferenceManager, and, if not
 * ignored, posts init through FloatingWindowService; init builds a NoticeView once and adds it
 * through WindowManagerHelper. Three flags track state: mIsInit after init, mIsNoticeShow while
 * attached, and mIsNoticeDismiss once closed. That last flag keeps showNoticeIfNeed from re-adding
 * a closed notice after hideNotice. The bottom checkbox and the title close button share mNoticeId
 * and mTimeStamp through getNoticePref and setNoticePref.
 */
package com.obtatec.gamesdk.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.obtatec.gamesdk.utils.Constant;
import com.obtatec.gamesdk.utils.PreferenceManager;
import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.StatisHelper;
import com.obtatec.gamesdk.utils.Util;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeManager {

    private static final String NEED_IGNORE_NOTICE_PREF = "need_ignore_notice_pref";

    private Context mContext;
    private NoticeView mNoticeView;
    private WindowManagerHelper mWindowHelper;
    private boolean mIsInit;
    private boolean mIsNoticeDismiss;
    private boolean mIsNoticeShow;
    private static NoticeManager sInstance;
    private String mNoticeId;
    private String mTimeStamp;

    private NoticeManager() {
        mContext = FloatingWindowService.getAppContext();
        mWindowHelper = WindowManagerHelper.getInstance();
    }

    public static NoticeManager getInstance() {
        if (sInstance == null) {
            sInstance = new NoticeManager();
        }
        return sInstance;
    }

    /**
     * An empty string does nothing. An existing view is reused, so a second init with other JSON
     * still shows the first notice's content until clearNoticeView or exit nulls the view.
     * Resetting mIsNoticeDismiss lets showNoticeIfNeed show the notice again later.
     */
    public void init(String jsonStr) {
        synchronized (sInstance) {
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            } else {
                if (mNoticeView == null) {
                    mNoticeView = new NoticeView(mContext, jsonStr);
                }
                showNotice();
                mIsNoticeDismiss = false;
                mIsInit = true;
                StatisHelper.get().send("公告", "弹出公告框");
            }
        }
    }

    /**
     * The window size comes from the notice dimen values, and the window uses the
     * TYPE_PRIORITY_PHONE type.
     */
    private void showNotice() {
        mIsNoticeShow = true;
        WindowManager.LayoutParams windowParams = WindowManagerHelper.createWindowParams(R.dimen.notice_column_view_width,
                R.dimen.notice_column_view_height, WindowManagerHelper.NO_ANIM_FLAG);
        windowParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        mWindowHelper.addView(mNoticeView, windowParams);
    }

    /**
     * This brings back a notice that was hidden with hideNotice. It does so only after init, with
     * a view present, while the notice is not attached and not closed by the user.
     */
    public void showNoticeIfNeed() {
        synchronized (sInstance) {
            if (!mIsInit) {
                return;
            }
            if (mNoticeView == null) {
                return;
            }
            if (mIsNoticeShow || mIsNoticeDismiss) {
                return;
            }
            showNotice();
        }
    }

    /**
     * Unlike hideNotice, this also marks the notice as closed, which blocks showNoticeIfNeed until
     * the next init.
     */
    public void dismissNotice() {
        hideNotice();
        mIsNoticeDismiss = true;
    }

    public void hideNotice() {
        if (mNoticeView == null) {
            return;
        }
        mWindowHelper.removeView(mNoticeView);
        mIsNoticeShow = false;
    }

    public boolean isNoticeShowing() {
        return mIsNoticeShow;
    }

    /**
     * After this, showNoticeIfNeed does nothing, and the next init builds a fresh view from its
     * JSON.
     */
    public void clearNoticeView() {
        dismissNotice();
        mIsNoticeShow = false;
        mIsInit = false;
        mIsNoticeDismiss = true;
        mNoticeView = null;
    }

    public void exit() {
        dismissNotice();
        mIsNoticeShow = false;
        mIsInit = false;
        mIsNoticeDismiss = true;
        mNoticeView = null;
    }

    /**
     * The ignore check runs on the calling thread, and it also stores the parsed id and timestamp
     * used by later preference calls. Only init is posted.
     */
    public void checkNoticeInfo(final String jsonStr) {
        boolean shouldIgnored = shouldIgnored(jsonStr);
        if (shouldIgnored) {
            return;
        } else {
            FloatingWindowService.post(new Runnable() {

                @Override
                public void run() {
                    init(jsonStr);
                }
            });
        }
    }

    /**
     * If parsing fails, mNoticeId and mTimeStamp are cleared, so the notice counts as ignored.
     */
    private boolean shouldIgnored(String jsonStr) {
        try {
            mNoticeId = new JSONObject(jsonStr).getString("noticeId");
            mTimeStamp = new JSONObject(jsonStr).getString("timeStamp");
        } catch (JSONException e) {
            mNoticeId = null;
            mTimeStamp = null;
        }
        return getNoticePref();

    }

    /**
     * A notice lacking either id or timestamp counts as ignored. Otherwise the stored flag is
     * read, and it defaults to false, so the notice is shown.
     */
    public boolean getNoticePref() {
        if (Util.isStrValid(mNoticeId) && Util.isStrValid(mTimeStamp)) {
            String key = getNoticePrefKey();
            return PreferenceManager.getBoolean(key, false);
        } else {
            return true;
        }
    }

    /**
     * Nothing is persisted for a notice without both id and timestamp.
     */
    public void setNoticePref(boolean shouldIgnore) {
        if (Util.isStrValid(mNoticeId) && Util.isStrValid(mTimeStamp)) {
            String key = getNoticePrefKey();
            PreferenceManager.putBoolean(key, shouldIgnore);
        }
    }

    /**
     * The parts are joined with no separator. For example, account "u1", id "7" and timestamp
     * "100" give "u1need_ignore_notice_pref7100". A new timestamp therefore gives a new key, so a
     * republished notice shows again.
     */
    private String getNoticePrefKey() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Constant.sAccount);
        buffer.append(NEED_IGNORE_NOTICE_PREF);
        buffer.append(mNoticeId);
        buffer.append(mTimeStamp);
        return buffer.toString();
    }
}
