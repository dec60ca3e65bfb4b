/*
 * Lets several list positions that show the same image URL share one loaded bitmap. loadBitmap
 * records the latest view and URL for each position before delegating. When a bitmap arrives, each
 * other recorded position with that URL is handed it first, then the requesting position, whose
 * onBitmapReady result decides caching.
 */
package app.lorvotra.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

public class ActivityImageLoader extends ImageViewCallback {

	private static class PendingView {
		public String url;
		public View view;

		public PendingView(String url, View view) {
			this.url = url;
			this.view = view;
		}
	}

	/**
	 * Keyed by position; a later load for the same position replaces its entry, so only the newest
	 * view for a position is notified.
	 */
	private SparseArray<PendingView> pendingViews = new SparseArray<PendingView>();

	public ActivityImageLoader(Activity activity) {
		super(activity);
	}

	private void refreshSameUrl(int position, Bitmap bitmap, String url) {
		synchronized (pendingViews) {
			int size = pendingViews.size();
			for (int i = 0; i < size; i++) {
				PendingView pendingView = pendingViews.valueAt(i);
				int key = pendingViews.keyAt(i);
				// Skipping the requesting position keeps it from being notified twice, since
				// shouldCacheBitmap notifies it separately.
				if (url.equals(pendingView.url) && key != position) {
					onBitmapReady(key, pendingView.view, bitmap);
				}
			}
		}
	}

	@Override
	public synchronized Bitmap loadBitmap(int position, String url, View view) {
		synchronized (pendingViews) {
			pendingViews.put(position, new PendingView(url, view));
		}
		return super.loadBitmap(position, url, view);
	}

	@Override
	protected boolean shouldCacheBitmap(int position, View view, Bitmap bitmap, String url) {
		refreshSameUrl(position, bitmap, url);
		return onBitmapReady(position, view, bitmap);
	}

}
