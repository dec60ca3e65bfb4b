/*
 * Adds a loader-driven full list to the area search. preInitView gets the provider and the
 * subclass adapter, then starts CityLoader, whose background load calls the subclass's
 * loadInAsyncLoader. The sorted result becomes mLoaderData and the adapter's data, and an empty
 * query restores it after the parent's filtering. initView binds the search box, list and empty
 * view from the layout that contentViewId names.
 */
package com.obtatec.account.sdk.core.area;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obtatec.account.sdk.core.utils.ResourceUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

abstract public class AbsSearchCityActivity extends AbsSearchActivity {

    protected NetWorkProvider mProvider;
    protected boolean isSearchList = false;
    protected List<Map<String, String>> mLoaderData;

    abstract CityAdapter adapter();

    abstract <E> E loadInAsyncLoader();

    /**
     * An inner class, so that the static CityLoader can reach this activity's loadInAsyncLoader
     * through it.
     */
    class AsyncLoader {
        <E> E asyncLoader() {
            return loadInAsyncLoader();
        }
    }

    static public class CityLoader extends AsyncTaskLoader<List<Map<String, String>>> {

        List<Map<String, String>> citys;
        AsyncLoader loader;

        public CityLoader(final Context context, final AsyncLoader loader) {
            super(context);
            this.loader = loader;
        }

        @Override
        public List<Map<String, String>> loadInBackground() {
            return (List<Map<String, String>>) loader.asyncLoader();
        }

        @Override
        public void deliverResult(final List<Map<String, String>> data) {
            // Keeps the delivered list so that a restart can hand it back without loading again.
            citys = data;
            super.deliverResult(data);
        }

        /**
         * Delivers the cached list at once when there is one. It reloads when nothing is cached or
         * when the content has changed since the last load.
         */
        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            if (citys != null) {
                deliverResult(citys);
            }
            if (takeContentChanged() || citys == null) {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            super.onStopLoading();
        }
    }

    protected void preInitView() {
        super.preInitView();
        mProvider = NetWorkProvider.getInstance(mContext);
        mSearchAdapter = adapter();
        getLoaderManager().initLoader(0, null, mLoaderCallbacks);
    }

    protected void initView() {
        super.initView();
        mEmptyView = this.getViewById(ResourceUtil.getId("mts_service_outlets_search_layout_empty"));
        mSearchView = this.getViewById(ResourceUtil.getId("mts_service_outlets_city_layout_city"));
        mSearchListView = this.getViewById(ResourceUtil.getId("mts_service_outlets_city_layout_list"));
    }

    protected void initActionBar() {
        super.initActionBar();
    }

    protected int contentViewId() {
        return ResourceUtil.getLayoutId("gn_account_sdk_service_outlets_city_layout");
    }

    final private LoaderManager.LoaderCallbacks<List<Map<String, String>>> mLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<List<Map<String, String>>>() {

        @Override
        public Loader<List<Map<String, String>>> onCreateLoader(final int id, final Bundle args) {
            return new CityLoader(mContext, new AsyncLoader());
        }

        @Override
        public void onLoadFinished(final Loader<List<Map<String, String>>> loader, final List<Map<String, String>> data) {
            // Sorts in place, so the loader's cached list is put in the same pinyin order.
            Collections.sort(data, mPinyinComparator);
            mLoaderData = data;
            mSearchAdapter.setData(mLoaderData);
        }

        @Override
        public void onLoaderReset(final Loader<List<Map<String, String>>> loader) {

        }
    };

    @Override
    protected void queryTextChange(final String query) {
        super.queryTextChange(query);
        // Runs after the parent's filter. An empty query shows the full loaded list again and
        // hides the empty message; isSearchList records whether a filtered list is showing.
        if (TextUtils.isEmpty(query)) {
            isSearchList = false;
            mSearchListView.setVisibility(View.VISIBLE);
            mSearchAdapter.setData(mLoaderData);
            mEmptyView.setVisibility(View.GONE);
        } else {
            isSearchList = true;
        }
    }

}
