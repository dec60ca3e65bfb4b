/*
 * Game view whose layout holds an AbstractGameListView. Once the view is inflated it adds a
 * non-selectable header to the list, then routes content checks and lifecycle calls to that list.
 * A response counts as valid only if listView.load parses it into a first batch of items. destroy
 * stops the list and recycle releases its helper.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import android.content.Context;
import android.view.View;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

public class NormalListGameView<T> extends AbstractGameView {

    protected AbstractGameListView<T> listView;
    protected String listUrl;

    public NormalListGameView(Context context, String uri, int layoutId) {
        super(context, uri, layoutId);
        listUrl = uri;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewInflated(View view) {
        listView = (AbstractGameListView<T>) view.findViewById(FloatWindowRes.IdRes.listView);
        addHeader();
    }

    @Override
    protected boolean isResponseValid(String content) {
        // Also stores the activity and the getKeyUrl address in the list, so later reloads fetch
        // further pages from it.
        return listView.load(activity, getKeyUrl(), content);
    }

    @Override
    public boolean isAtTop() {
        return GameUtils.isListAtTop(listView, 0);
    }

    protected void addHeader() {
        View listHeader = GameUtils.getLayoutInflater().inflate(FloatWindowRes.layout.header, null);
        // Passing false makes the header row not selectable.
        listView.addHeaderView(listHeader, null, false);
    }

    protected int getAdapterCount() {
        // Counts adapter rows only, leaving out the header and footer views.
        return listView.adapter.getCount();
    }

    @Override
    public void destroy() {
        super.destroy();
        listView.onStop();
    }

    @Override
    public void recycle() {
        super.recycle();
        listView.onDestroy();
    }
}
