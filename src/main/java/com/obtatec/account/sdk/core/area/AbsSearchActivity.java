/*
 * Provides search over a combined city-and-province list for area-picking screens. preInitView
 * starts a background task that reads the provinces and then each province's cities into flat maps
 * stored in mValues; postInitView wires up the search box, the list and item clicks. On each query
 * change the code filters a once-taken copy of that list for rows with any value containing the
 * query, case-insensitively. It sorts the matches by pinyin initial, hands them to mSearchAdapter
 * and toggles the empty view. Subclasses must set mSearchView, mSearchListView, mSearchAdapter and
 * mEmptyView before postInitView runs.
 */
package com.obtatec.account.sdk.core.area;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class AbsSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    protected SearchView mSearchView;
    protected TextView mEmptyView;
    protected ListView mSearchListView;

    protected CityAdapter mSearchAdapter;

    /**
     * Snapshot of mValues taken on the first query change after loading finishes; every filter
     * pass starts from a copy of it.
     */
    private List<Map<String, String>> mOriginalValues;

    private final Object mLock = new Object();

    private static final int MSG_ALPHABET = 100;
    private List<Map<String, String>> mValues;
    static final PinyinComparator mPinyinComparator = new PinyinComparator();
    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                             final int totalItemCount) {

        }
    };

    /**
     * Looks up the "mQueryTextView" field declared directly on the search view's runtime class and
     * makes it accessible. A missing field is printed and otherwise ignored.
     */
    private void setSearchView() {
        try {
            if (null != mSearchView) {
                final Class<?> argClass = mSearchView.getClass();
                final Field ownField = argClass.getDeclaredField("mQueryTextView");
                ownField.setAccessible(true);
            }

        } catch (final NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    private void repositionScrollbar() {
    }

    class AsyncCityTask extends AsyncTask<Object, Object, List<Map<String, String>>> {
        NetWorkProvider provider;

        AsyncCityTask(final Context context) {
            provider = NetWorkProvider.getInstance(context);
        }

        /**
         * Builds one map per city, nested under its province. "hanzi" joins the city and province
         * names with a hyphen, and "shortpinyin" holds the province's short pinyin, which is the
         * key PinyinComparator sorts on.
         */
        @Override
        protected List<Map<String, String>> doInBackground(final Object... params) {

            final List<Map<String, String>> values = new ArrayList<Map<String, String>>(200);

            final List<Map<String, String>> provices = provider.queryprovices();
            for (final Map<String, String> proviceMap : provices) {
                final ArrayList<Map<String, String>> citys = provider
                        .queryCityByProviceId(proviceMap.get("proviceid"));
                for (final Map<String, String> cityMap : citys) {
                    final Map<String, String> map = new HashMap<String, String>();
                    map.put("hanzi", cityMap.get("hanzi") + "-" + proviceMap.get("hanzi"));

                    map.put("shortpinyin", proviceMap.get("shortpinyin"));
                    map.put("proviceshanzi", proviceMap.get("hanzi"));
                    map.put("provicesshortpinyin", proviceMap.get("shortpinyin"));
                    map.put("cityshanzi", cityMap.get("hanzi"));
                    map.put("citysshortpinyin", cityMap.get("shortpinyin"));

                    values.add(map);
                }
                citys.size();

            }
            return values;
        }

        /**
         * Publishes the list on the main thread; until then mValues is null and queries match
         * nothing.
         */
        @Override
        protected void onPostExecute(final List<Map<String, String>> result) {
            super.onPostExecute(result);
            mValues = result;
        }

    }

    @Override
    protected void preInitView() {
        super.preInitView();
        // Starts loading as soon as the content view is set, before subclass views exist; the
        // results arrive later through onPostExecute.
        final AsyncCityTask task = new AsyncCityTask(mContext);
        task.execute(new Object[]{});
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void postInitView() {
        super.postInitView();
        setSearchView();

        // Exceptions from filtering are logged so that typing cannot crash the screen. Returning
        // false leaves the search view's default handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(final String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                try {
                    queryTextChange(newText);
                } catch (final Exception e) {
                    LogUtil.e(e);
                }
                return false;
            }
        });

        mSearchListView.setAdapter(mSearchAdapter);
        mSearchListView.setOnItemClickListener(this);
        repositionScrollbar();
    }

    /**
     * Orders only by the first character of "shortpinyin", treating a missing or empty value as
     * "#". For example, "bj" and "bs" compare equal, so the stable Collections.sort keeps their
     * existing relative order.
     */
    static class PinyinComparator implements Comparator<Map<String, String>>, Serializable {
        @Override
        public int compare(final Map<String, String> o1, final Map<String, String> o2) {
            String s1 = o1.get("shortpinyin");
            String s2 = o2.get("shortpinyin");
            if (TextUtils.isEmpty(s1)) {
                s1 = "#";
            }
            if (TextUtils.isEmpty(s2)) {
                s2 = "#";
            }
            s1 = s1.substring(0, 1);
            s2 = s2.substring(0, 1);
            return s1.compareTo(s2);
        }
    }

    protected void queryTextChange(final String query) {
        // Takes the snapshot only once, and only after data exists. A query typed before loading
        // ends filters an empty list and shows the empty view; the snapshot is then taken on a
        // later change.
        if (mOriginalValues == null && mValues != null) {
            synchronized (mLock) {
                mOriginalValues = new ArrayList<Map<String, String>>(mValues);
            }
        }
        if (!TextUtils.isEmpty(query)) {

            final String prefixString = query.toString().toLowerCase();

            final ArrayList<Map<String, String>> values;
            synchronized (mLock) {
                values = (mOriginalValues == null) ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(
                        mOriginalValues);
            }
            ArrayList<Map<String, String>> filterResults = null;
            {
                final int count = values.size();

                final ArrayList<Map<String, String>> newValues = new ArrayList<Map<String, String>>();
                for (int i = 0; i < count; i++) {
                    final Map<String, String> value = values.get(i);
                    boolean check = false;
                    final Set<Entry<String, String>> set = value.entrySet();
                    final Iterator<Entry<String, String>> its = set.iterator();
                    while (its.hasNext()) {
                        final Entry<String, String> entry = its.next();
                        final String valueText = entry.getValue();

                        // A row matches when any of its values contains the lowercased query
                        // anywhere, not only at the start. For example, "jing" matches a row whose
                        // hanzi or pinyin value contains it.
                        if (!TextUtils.isEmpty(valueText) && valueText.toLowerCase().contains(prefixString)) {
                            check = true;
                            break;
                        }
                    }

                    if (check) {
                        newValues.add(value);
                        continue;
                    }
                }

                filterResults = newValues;

            }
            Collections.sort(filterResults, mPinyinComparator);
            mSearchAdapter.setData(filterResults);
            // An empty result replaces the list with the not-found message. An empty query skips
            // all of this and leaves the display to subclasses.
            if (filterResults.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(ResourceUtil.getStringId("gn_account_string_serviceoutlets_not_find"));
                mSearchListView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mSearchListView.setVisibility(View.VISIBLE);
            }

        }

    }

}
