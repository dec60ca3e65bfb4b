/*
 * Base list adapter whose rows live in a private list that every read and write locks. Subclasses
 * supply a ViewHolder through createHolder. getView inflates layoutId only when no recycled view
 * is given, stores the holder in the view's tag and rebinds data for each position. Showing the
 * last row calls reload on the owning list view. notifyDataSetChanged posts the real notification
 * through GameSdkManager instead of running it on the caller's thread.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.lorvotra.support.MemoryCacheLoader;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public abstract class GameListAdapter<T> extends BaseAdapter {
    protected AbstractGameListView<T> listView;
    protected MemoryCacheLoader itemListener;
    protected int layoutId;

    private ArrayList<T> items = new ArrayList<T>();

    public GameListAdapter(AbstractGameListView<T> listView, int layoutId) {
        // Leaves itemListener null, which is what bindView then receives.
        this(listView, null, layoutId);
    }

    public GameListAdapter(AbstractGameListView<T> listView, MemoryCacheLoader itemListener, int layoutId) {
        this.listView = listView;
        this.itemListener = itemListener;
        this.layoutId = layoutId;
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    public void replaceAll(ArrayList<T> source) {
        synchronized (items) {
            items.clear();
            items.addAll(source);
        }
    }

    public void addAll(ArrayList<T> source) {
        synchronized (items) {
            items.addAll(source);
        }
    }

    @Override
    public int getCount() {
        synchronized (items) {
            return items.size();
        }
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the count return null instead of throwing; with 3 items, position 3
        // gives null.
        if (position >= getCount()) {
            return null;
        }
        synchronized (items) {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

		if (view == null) {
			holder = createHolder();
			LayoutInflater inflater = GameUtils.getLayoutInflater();
			view = inflater.inflate(layoutId, null);
			// Binding and the listener hand-off happen once per inflated view; recycled views only
			// get bindData.
			holder.bindView(view, itemListener);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.bindData(position, getItem(position));

		// Reaching the last row asks the list view to load more.
		if (position == getCount() - 1) {
			notifyLastItemShown();
		}

        return view;
    }

    /**
     * Does nothing when no list view was given; subclasses may override it to change how more rows
     * are requested.
     */
    protected void notifyLastItemShown() {
        if (listView != null) {
            listView.reload();
        }
    }

    protected abstract ViewHolder createHolder();

    /**
     * Runs the base notification at once on the calling thread, skipping the post.
     */
    public void notifyDataChangedDirect() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        GameSdkManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                GameListAdapter.super.notifyDataSetChanged();
            }
        });
    }
}
