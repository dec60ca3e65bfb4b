/*
 * Generic list adapter whose backing list is guarded by synchronizing on the list itself. Rows use
 * the view-holder pattern: a new row is inflated from mItemLayoutId and bound once to its holder,
 * and recycled rows reuse the holder from the view tag. Binding the last row calls onFoot, which
 * by default asks the owning AbstractGameListView to reload, for example to fetch the next page.
 * notifyDataSetChanged is deferred through GameSdkManager's post. baseNotifyDataSetChanged
 * notifies immediately.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import app.lorvotra.support.MemoryCacheLoader;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public abstract class GameBaseAdapter<T> extends BaseAdapter {
	private ArrayList<T> mDataList = new ArrayList<T>();
	protected MemoryCacheLoader mIconsManager;
	protected AbstractGameListView<T> mGameListView;
	protected int mItemLayoutId;

	public GameBaseAdapter(int itemLayoutId) {
		this(null, null, itemLayoutId);
	}

	public GameBaseAdapter(MemoryCacheLoader iconsManager, int itemLayoutId) {
		this(null, iconsManager, itemLayoutId);
	}

	public GameBaseAdapter(AbstractGameListView<T> gameListView, int itemLayoutId) {
		this(gameListView, null, itemLayoutId);
	}

	public GameBaseAdapter(AbstractGameListView<T> gameListView, MemoryCacheLoader iconsManager, int itemLayoutId) {
		mGameListView = gameListView;
		mIconsManager = iconsManager;
		mItemLayoutId = itemLayoutId;
	}

  	public void clearData() {
  		// Each access to mDataList locks on the list, so additions and replacements from other
  		// threads do not interleave with reads.
  		synchronized (mDataList) {
  			mDataList.clear();
		}
 	}

	public void setAllData(ArrayList<T> data) {
		synchronized (mDataList) {
			mDataList.clear();
			mDataList.addAll(data);
		}
	}

	public void addData(ArrayList<T> data) {
		synchronized (mDataList) {
			mDataList.addAll(data);
		}
	}

	@Override
	public int getCount() {
		synchronized (mDataList) {
			return mDataList.size();
		}
	}

	@Override
	public T getItem(int position) {
		// Positions at or past the end return null instead of throwing; negative positions still
		// reach ArrayList.get.
		if (position >= getCount()) {
			return null;
		}
		
		synchronized (mDataList) {
			return mDataList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<T> getDataList() {
		synchronized (mDataList) {
			// This returns the live backing list, not a copy. The lock covers only the return, so
			// callers that change the list bypass the adapter's locking.
			return mDataList;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = createHolder();
			convertView = GameUtils.getLayoutInflater().inflate(mItemLayoutId, null);
			holder.bindView(convertView, mIconsManager);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.bindData(position, getItem(position));
		// Binding the final row triggers onFoot. Because this happens on every bind of that row,
		// scrolling back to the bottom can request another reload.
		if (position == getCount() - 1) {
			onFoot();
		}
		return convertView;
	}

	protected void onFoot() {
		if(mGameListView != null) {
			mGameListView.reload();
		}
	}

	protected abstract ViewHolder createHolder();

	/**
	 * This notifies synchronously on the caller's thread, skipping the post used by the override
	 * below.
	 */
	public void baseNotifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// The framework notification is queued on GameSdkManager's handler, so it runs later, not
		// before this method returns.
		GameSdkManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				GameBaseAdapter.super.notifyDataSetChanged();
			}
		});
	}
}
