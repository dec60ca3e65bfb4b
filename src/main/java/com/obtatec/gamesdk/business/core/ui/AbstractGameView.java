/*
 * Base for a tab page that loads one server response, keyed by its URL, from a local cache or over
 * the network, and moves a pull-to-refresh view between progress, content and status screens. show
 * starts the first load, and loadFromCacheOrNetwork chooses between the cache and a fetch.
 * fetchRemoteData runs the request on a pool thread and hands the result back to the UI thread.
 * handleResponse then routes the content through dispatchLoad to handleLoadResult or onLoadResult.
 * Subclasses decide validity through isResponseValid and may replace the view-building hooks, and
 * valid network responses are cached with a timestamp prefix.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshGameView;
import com.obtatec.gamesdk.business.core.tab.TabContent;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.AsyncFetcher;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import app.account.AccountManager;
import app.event.EventCallback;
import app.event.EventCenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractGameView extends FrameLayout implements TabContent {
    private static final String TAG = "AbstractGameView";
    private String mKeyUrl;
    public PullToRefreshViewHelper viewHelper;
    protected Activity activity;
    protected ContentFrame pageState;
    protected PullToRefreshGameView pullView;
    /**
     * Set when a valid response starts the progress view; while it is set, onLoadResult keeps
     * showing progress instead of a status screen. A result of 1 clears it.
     */
    private boolean mHasPendingRefresh = false;
    /**
     * Set by disablePullRefresh, which makes loadFromCacheOrNetwork drop an expired cache instead
     * of showing it; reset whenever the cache is skipped.
     */
    private boolean mPullRefreshDisabled = false;
    /**
     * Construction time in ms, the reference point for the minimum 300 ms delay in dispatchLoad.
     */
    private long mCreateTime = 0;
    /**
     * Guards show so that the initial load runs once per instance.
     */
    private boolean mLoadStarted = false;
    /**
     * Registered with EventCenter only after a login-expired response; its events come back into
     * this view through ServerMessageTask.
     */
    private EventCallback mServerMsgCallback = new ServerMessageHandler(this);
    /**
     * Optional; it receives the response's "title" field, and null turns title handling off.
     */
    private TitleCallback mTitleCallback = null;

    public interface TitleCallback {
        public void onTitle(String title);
    }

    protected AbstractGameView(Context context, String url) {
        this(context, url, -1, null);
    }

    protected AbstractGameView(Context context, String url, int layoutId) {
        this(context, url, layoutId, null);
    }

    /**
     * The context must be an Activity: it is cast and kept for runOnUiThread, so any other Context
     * throws ClassCastException here.
     */
    protected AbstractGameView(Context context, String url, int layoutId,
            TitleCallback callback) {
        super(context);
        mKeyUrl = url;
        activity = (Activity) context;
        mTitleCallback = callback;
        initView(layoutId);
    }

    /**
     * Runs from the constructor, so overridden hooks execute before subclass fields are
     * initialised. Order matters: pageState must exist before bindPullView, viewHelper is built
     * from the root view and pullView, and bindClickListener needs viewHelper.errorView. A
     * layoutId of -1 skips inflation.
     */
    private void initView(int layoutId) {
        if (layoutId != -1) {
            View view = GameUtils.getLayoutInflater().inflate(layoutId, null);
            onViewInflated(view);
            addView(view, 0);
        }
        mCreateTime = System.currentTimeMillis();
        pageState = new ContentFrame();
        createPullView();
        bindPullView();
        createViewHelper();
        bindClickListener();
    }

    /**
     * Tapping the error view retries only when a network is connected; otherwise it shows a toast
     * and leaves the status as it is.
     */
    private void bindClickListener() {
        viewHelper.errorView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (GameUtils.isNetworkConnected()) {
                    reload();
                } else {
                    ToastUtil2.show2(FloatWindowRes.StringRes.networkUnavailable);
                }
            }
        });
    }

    private boolean shouldSkipCache(String content) {
        return mPullRefreshDisabled && isCacheExpired(content);
    }

    /**
     * When offline, status 0 is shown and no request is made.
     */
    private void retryLoad() {
        if (GameUtils.isNetworkConnected()) {
            refreshData();
        } else {
            viewHelper.showStatus(0);
        }
    }

    /**
     * A valid response switches to the progress view and marks a pending refresh; an invalid one
     * is reported as result 1, which also removes the cached copy.
     */
    private void handleLoadResult(String content, boolean valid) {
        if (valid) {
            showLoadingView();
            mHasPendingRefresh = true;
        } else {
            onLoadResult(1);
        }
    }

    /**
     * Reads the top-level "title" with optString, which gives an empty string when the key is
     * absent; content that is not a JSON object is silently ignored.
     */
    private void applyTitle(String content) {
        if (mTitleCallback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            String title = json.optString("title");
            if (null != title) {
                mTitleCallback.onTitle(title);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * If the game reports a logged-in state, it subscribes to events 1 and 11 and calls
     * AccountManager.autoLogin. The matching ServerMessageTask then reloads on 1 or finishes with
     * result 1 on 11; otherwise nothing else happens.
     */
    private void onLoginExpired() {
        LogUtils.debug(TAG, "message come from server, login status has expired");
        if (FloatingWindowService.isGameLoginFlag()) {
            LogUtils.debug(TAG, "game has login,  start login lorvoTra");
            EventCenter.register(mServerMsgCallback, new int[] {
                1, 11
            });
            AccountManager.autoLogin();
        }
        LogUtils.debug(TAG, "game not login,  doing nothing");
    }

    /**
     * Called from the pool thread in fetchRemoteData so that view updates happen on the UI thread.
     */
    private void postResultOnUi(final int result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoadResult(result);
            }
        });
    }

    /**
     * Returns the number before the first '@', e.g. "1700@{...}" gives 1700; the string must
     * contain the separator written by saveCache.
     */
    private long parseCacheTime(String cache) {
        return Long.parseLong(cache.substring(0, cache.indexOf("@")));
    }

    /**
     * Maps isResponseValid to 1 for valid and 0 for invalid, the two codes handleResponse switches
     * on.
     */
    protected int checkResponse(String jsonStr) {
        return isResponseValid(jsonStr) ? 1 : 0;
    }

    protected abstract boolean isResponseValid(String jsonStr);

    protected void createPullView() {
        pullView = new PullToRefreshGameView(activity, this);
    }

    protected void bindPullView() {
        pageState.setContentView(pullView);
    }

    protected void createViewHelper() {
        viewHelper = new PullToRefreshViewHelper(getRootView(), pullView);
    }

    /**
     * Besides locking the gesture, this changes the cache policy: an expired cache is then dropped
     * instead of shown.
     */
    public void disablePullRefresh() {
        pullView.setPullRefreshEnable(false);
        mPullRefreshDisabled = true;
    }

    protected void onViewInflated(View view) {
    }

    @Override
    public void show() {
        if (!mLoadStarted) {
            mLoadStarted = true;
            loadFromCacheOrNetwork();
        }
    }

    public void loadFromCacheOrNetwork() {
        String cache = getCacheData();
        // An empty string means nothing is cached. The cache is skipped only when pull refresh is
        // disabled and isCacheExpired holds.
        if (!cache.isEmpty() && !shouldSkipCache(cache)) {
            String content = stripTimestamp(cache);
            viewHelper.showContent();
            handleResponse(content);
            if (isCacheExpired(cache)) {
                scheduleRefresh();
            }
        } else {
            mPullRefreshDisabled = false;
            clearCache();
            retryLoad();
        }
    }

    /**
     * Applies the title first, then dispatches. It returns true only for a valid response, and
     * onContentReceived uses that to decide whether to cache it.
     */
    protected boolean handleResponse(String content) {
        applyTitle(content);
        switch (checkResponse(content)) {
            case 1:
                dispatchLoad(content, true);
                return true;
            case 0:
                dispatchLoad(content, false);
                break;
        }
        return false;
    }

    /**
     * Handling happens no sooner than 300 ms after construction. E.g. a response handled 120 ms
     * after creation is posted with a 180 ms delay; one at 400 ms runs at once.
     */
    protected void dispatchLoad(final String content, final boolean valid) {
        long deltaTime = Math.abs(System.currentTimeMillis() - mCreateTime);
        long expectedDelay = 300 - deltaTime;
        if (expectedDelay < 0) {
            handleLoadResult(content, valid);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleLoadResult(content, valid);
                }
            }, expectedDelay);
        }
    }

    protected void showLoadingView() {
        viewHelper.showProgress();
    }

    /**
     * Result 1 clears the pending flag and the cache, and any other value shows a network toast.
     * Progress stays up only while a refresh is pending, which is never the case right after
     * result 1.
     */
    protected void onLoadResult(int result) {
        if (result == 1) {
            mHasPendingRefresh = false;
            clearCache();
        } else {
            ToastUtil2.show2(ResourceIds.StringIds.checkNet);
        }
        if (mHasPendingRefresh) {
            viewHelper.showProgress();
        } else {
            viewHelper.showStatus(result);
        }
    }

    protected void reload() {
        refreshData();
    }

    protected void refreshData() {
        viewHelper.showContent();
        fetchRemoteData();
    }

    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        return requestMap;
    }
    
    public void refresh() {
        fetchRemoteData();
    }

    /**
     * Runs the request on a pool thread and branches three ways. A login-expired response goes to
     * onLoginExpired, and a response passing UrlSigner.isValidResponse goes to onContentReceived.
     * Anything else reports result 0 on the UI thread.
     */
    public void fetchRemoteData() {
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                String content = requestContent();
                if (AccountManager.isDataExpired(content)) {
                    onLoginExpired();
                } else if (UrlSigner.isValidResponse(content)) {
                    onContentReceived(content);
                } else {
                    postResultOnUi(0);
                }
            }
        });
    }

    /**
     * Blocks the calling pool thread; 20000 is passed to AsyncFetcher.getWithTimeout, whose fetch
     * returns the signed URL from buildRequestUrl.
     */
    protected String requestContent() {
        return new AsyncFetcher() {
            @Override
            public String fetch() {
                return buildRequestUrl();
            }
        }.getWithTimeout(20000);
    }

    /**
     * Runs on the UI thread; only responses that handleResponse accepts are written to the cache.
     */
    protected void onContentReceived(final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (handleResponse(content)) {
                    saveCache(content);
                }
            }
        });
    }

    /**
     * Signs the key URL together with getPostMap, which is empty unless a subclass overrides it.
     */
    protected String buildRequestUrl() {
        return UrlSigner.sign(mKeyUrl, getPostMap());
    }

    /**
     * Does nothing offline. It starts a network fetch and ends the pull indicator after a fixed
     * 1000 ms, whether or not the fetch has finished.
     */
    protected void scheduleRefresh() {
        if (GameUtils.isNetworkConnected()) {
            refresh();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            }, 1000);
        }
    }

    protected void finishRefresh() {
        pullView.onRefreshComplete();
    }

    /**
     * True once TimeUtils.isIntervalElapsed reports that one hour (3600000 ms) has passed since
     * the stored timestamp; the input needs the '@'-prefixed form from saveCache.
     */
    protected boolean isCacheExpired(String cache) {
        long cacheTime = parseCacheTime(cache);
        long now = System.currentTimeMillis();
        return TimeUtils.isIntervalElapsed(cacheTime, now, 3600000);
    }

    // Cached as "<timestamp>@<content>"
    protected void saveCache(String content) {
        StringBuilder builder = new StringBuilder();
        builder.append(System.currentTimeMillis());
        builder.append("@").append(content);
        GameListCache.putValue(mKeyUrl, builder.toString());
    }

    protected String getCacheData() {
        return GameListCache.getValue(mKeyUrl, "");
    }

    /**
     * Returns everything after the first '@', so the content may itself contain '@'. With no '@',
     * indexOf gives -1 and the whole string comes back.
     */
    protected String stripTimestamp(String cache) {
        int pos = cache.indexOf("@");
        return cache.substring(pos + 1);
    }

    public String getKeyUrl() {
        return mKeyUrl;
    }

    public PullToRefreshViewHelper getViewHelper() {
        return viewHelper;
    }

    /**
     * Overrides View.getRootView to return the ContentFrame's root, which createViewHelper hands
     * to PullToRefreshViewHelper.
     */
    @Override
    public View getRootView() {
        return pageState.getRootView();
    }

    public PullToRefreshGameView getPullView() {
        return pullView;
    }

    @Override
    public void recycle() {
    }

    @Override
    public void destroy() {
        recycle();
    }

    /**
     * Removes the entry stored under the key URL; both result 1 and a skipped cache lead here.
     */
    public void clearCache() {
        GameListCache.removeKey(mKeyUrl);
    }

    /**
     * Checks only this view's own scroll offset.
     */
    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    public void onShow() {
    }

    public void onHide() {
    }

}
