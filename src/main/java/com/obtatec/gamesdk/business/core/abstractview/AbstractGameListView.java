/*
 * Paged list view that shows server results page by page, with a footer that shows loading, error
 * or end-of-list state. Subclasses supply the page loader, image helper and adapter through the
 * create hooks that init calls in a fixed order. load hands cached content to the PageLoader, and
 * reload, triggered from the footer text, asks the loader to fetch the next page through a thread
 * pool. Every result comes back through postLoad, which posts to the UI thread, where onPageLoaded
 * either fills the adapter or turns the error code into a footer state.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;

import app.lorvotra.support.ImageViewCallback;

public class AbstractGameListView<T> extends ListView {

    /**
     * True only while the list is flinging; the scroll listener sets it on every scroll state
     * change and clears it for any other state.
     */
    protected boolean scrolling;

    protected Activity activity;
    protected GameListAdapter<T> adapter;

    /**
     * Owns the page number and end-of-list flag; its isFirstPage decides whether results replace
     * or append and whether the adapter is cleared.
     */
    protected PageLoader<T> pageLoader;
    protected ImageViewCallback helper;

    protected ImageView footerImage;
    protected TextView footerText;

    private Animation footerAnimation;
    /**
     * Passes the row id, not the position, on to onItemSelected.
     */
    private AdapterView.OnItemClickListener itemClickListener
            = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            onItemSelected(view, id);
        }
    };

    /**
     * Kept from load so that each reload fetches the next page with the same url and params.
     */
    protected String postUrl;
    protected HashMap<String, String> postParams;

    public AbstractGameListView(Context context) {
        super(context);
        init();
    }

    public AbstractGameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractGameListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void initAnimation() {
        footerAnimation = GameUtils.createRotateAnimation();
    }

    private void setupListView() {
        setSelector(android.R.color.transparent);
        setVerticalScrollBarEnabled(false);
        setFooterDividersEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrolling = scrollState == OnScrollListener.SCROLL_STATE_FLING;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void initFooter() {
        View listFooter = GameUtils.getLayoutInflater().inflate(FloatWindowRes.layout.footer, null);
        addFooterView(listFooter);
        footerImage = (ImageView) listFooter.findViewById(FloatWindowRes.IdRes.footerImage);
        footerText = (TextView) listFooter.findViewById(FloatWindowRes.IdRes.footerText);
        // Clicking the footer text retries through reload; showError makes the text clickable and
        // showNoMore turns clicking off.
        footerText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    private void bindAdapter() {
        setAdapter(adapter);
        setOnItemClickListener(itemClickListener);
    }

    /**
     * Non-empty results are shown, and the helper is released first when they form the first page;
     * null or empty results go to handleStatus with the loader's error code.
     */
    private void onPageLoaded(ArrayList<T> results, int error) {
        if (results != null && !results.isEmpty()) {
            if (pageLoader.isFirstPage()) {
                releaseHelper();
            }
            showList(results);
        } else {
            handleStatus(error);
        }
    }

    /**
     * Codes come from PageLoader: 1 hides the footer, 2 shows the no-more text, and anything else,
     * such as 0 after a failed fetch, shows a toast and the retryable error footer and returns
     * without touching the adapter. For codes 1 and 2 on the first page the adapter is emptied, so
     * a first page with an empty list shows no rows.
     */
    private void handleStatus(int error) {
        if (error == 1) {
            hideFooter();
        } else if (error == 2) {
            showNoMore();
        } else {
            ToastUtil2.show2(ResourceIds.StringIds.checkNet);
            showError();
            return;
        }
        if (pageLoader.isFirstPage()) {
            adapter.clear();
            releaseHelper();
            notifyDataChanged();
        }
    }

    private void hideLoadingAnimation() {
        if (activity != null && !activity.isFinishing()) {
            footerImage.clearAnimation();
        }
    }

    private void showLoading() {
        footerText.setVisibility(VISIBLE);
        footerText.setText(FloatWindowRes.StringRes.loadingText);
        footerImage.setVisibility(VISIBLE);
    }

    private void showError() {
        footerImage.setVisibility(GONE);
        footerText.setClickable(true);
        footerText.setText(FloatWindowRes.StringRes.errorText);
        footerText.setVisibility(VISIBLE);
    }

    private void hideFooter() {
        footerText.setVisibility(GONE);
        footerImage.setVisibility(GONE);
    }

    /**
     * Swallows exceptions from release so that teardown and first-page refreshes carry on.
     */
    private void releaseHelper() {
        try {
            if (helper != null) {
                helper.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Order matters: the loader exists before any callbacks, the helper exists before the adapter
     * so subclasses can pass it in, and the adapter exists before bindAdapter sets it on the list.
     * A subclass that leaves adapter null is still bound and then fails with the exception at the
     * end.
     */
    protected void init() {
        setupListView();
        initFooter();
        createPageLoader();
        createHelper();
        createAdapter();
        bindAdapter();
        afterInit();
        initAnimation();
        if (adapter == null) {
            throw new NullPointerException("mAdapter is null !");
        }
    }

    protected void createHelper() {
    }

    protected void createPageLoader() {
    }

    protected void createAdapter() {
    }

    /**
     * isLastPageReached() is true when the server said there is no next page, so the footer switches to "no
     * more" and nothing is fetched.
     */
    public void reload() {
        if (pageLoader.isLastPageReached()) {
            showNoMore();
            return;
        }
        // Without a network the fetch is skipped and the footer shows the retryable error.
        if (GameUtils.isNetworkConnected()) {
            showLoading();
            startLoadingAnimation();
            // fetch returns at once; the result arrives later through postLoad.
            pageLoader.fetch(postUrl, postParams);
        } else {
            ToastUtil2.show2(ResourceIds.StringIds.checkNet);
            showError();
        }
    }

    protected void onItemSelected(View view, long position) {
    }

    protected void afterInit() {
    }

    /**
     * May be called from a pool thread, so the work is posted to the UI thread; nothing happens
     * once the activity is finishing.
     */
    protected void postLoad(final ArrayList<T> resutlt, final int error) {
        if (activity.isFinishing()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                onPageLoaded(resutlt, error);
                hideLoadingAnimation();
            }
        });
    }

    /**
     * The first page replaces the adapter contents and later pages append; with pageNo 3, a
     * delivered list of 10 items goes after the existing rows.
     */
    protected void showList(ArrayList<T> result) {
        if (pageLoader.isFirstPage()) {
            adapter.replaceAll(result);
        } else {
            adapter.addAll(result);
        }
        requestLayout();
        adapter.notifyDataChangedDirect();
    }

    protected void startLoadingAnimation() {
        if (activity != null && !activity.isFinishing()) {
            if (footerAnimation == null) {
                return;
            }
            footerImage.clearAnimation();
            footerImage.startAnimation(footerAnimation);
        }
    }

    /**
     * On the first page a no-more state hides the footer entirely instead of showing text.
     */
    protected void showNoMore() {
        if (pageLoader.isFirstPage()) {
            hideFooter();
            return;
        }
        footerImage.setVisibility(GONE);
        footerText.setClickable(false);
        footerText.setText(FloatWindowRes.StringRes.noMoreText);
        footerText.setVisibility(VISIBLE);
    }

    /**
     * Uses an empty params map.
     */
    public boolean load(Activity activity, String url, String cacheContent) {
        return load(activity, url, new HashMap<String, String>(), cacheContent);

    }

    /**
     * Stores the activity, url and params for later reloads and hands cacheContent to the loader
     * synchronously. Returns true only when the content is a valid response that parses into at
     * least one item; those rows are then shown through postLoad.
     */
    public boolean load(Activity activity, String url, HashMap<String, String> params,
                        String cacheContent) {
        this.activity = activity;
        if (helper != null) {
            helper.setActivity(activity);
        }
        this.postUrl = url;
        this.postParams = params;
        return pageLoader.load(cacheContent);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the footer animation and releases the helper directly, without the exception guard of
     * releaseHelper.
     */
    public void onStop() {
        hideLoadingAnimation();
        if (helper != null) {
            helper.release();
        }
    }

    public void onDestroy() {
        releaseHelper();
    }

}
