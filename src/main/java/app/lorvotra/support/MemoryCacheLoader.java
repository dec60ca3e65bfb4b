/*
 * Loads bitmaps for list positions on a thread pool and holds up to 32 of them in memory, keyed by
 * position. loadBitmap returns a cached bitmap at once or schedules a LoadTask. The task tries
 * disk first and falls back to a download on a second pool task. Results reach subclasses through
 * shouldCacheBitmap, which by default forwards to onBitmapReady. The cache and the list of URLs in
 * flight are both guarded by the bitmapCache lock.
 */
package app.lorvotra.support;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import java.util.ArrayList;

public abstract class MemoryCacheLoader {

    private static final int MAX_CACHE_SIZE = 32;
    private SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
    /**
     * URLs with a load in progress. A URL is added once and removed when its bitmap is stored, is
     * found already cached or its download ends, so repeated requests for it start no new task.
     */
    private ArrayList<String> loadingUrls = new ArrayList<String>();

    public abstract boolean onBitmapReady(int position, View view, Bitmap bitmap);

    public Bitmap scaleToView(Bitmap bitmap, View view) {
        if (view == null) {
            return bitmap;
        }
        return BitmapManager.fitBitmap(bitmap, view.getWidth(), view.getHeight());
    }

    public Bitmap loadBitmap(int position, String url, View view) {
        if (view != null) {
            // The tag records the position this view was last asked to show.
            view.setTag(position);
        }
        synchronized (bitmapCache) {
            Bitmap result = bitmapCache.get(position);
            // A miss schedules a load only when the URL is non-empty, storage is mounted and the
            // URL is not already loading; the caller gets null meanwhile.
            if (result == null && !TextUtils.isEmpty(url) && StorageUtils.isMounted() && !loadingUrls.contains(url)) {
                loadingUrls.add(url);
                ThreadPoolUtil.execute2(new LoadTask(position, url, view));
            }
            return result;
        }
    }

    public void displayBitmap(int position, String url, ImageView imageView, int resId) {
        Bitmap bitmap = loadBitmap(position, url, imageView);
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(resId);
        }
    }

    public void release() {
        clearCache();
    }

    public void clearCache() {
        synchronized (bitmapCache) {
            int size = bitmapCache.size();
            for (int i = 0; i < size; i++) {
                GameUtils.recycleBitmap(bitmapCache.valueAt(i));
            }
            bitmapCache.clear();
            loadingUrls.clear();
        }
    }

    public void putBitmap(int key, Bitmap bitmap, String url) {
        synchronized (bitmapCache) {
            // Any bitmap already held for this key is recycled first, so replacing an entry frees
            // the old one.
            GameUtils.recycleBitmap(bitmapCache.get(key));
            bitmapCache.remove(key);
            // evict the entry whose key lies farthest from the new one
            int above = key;
            while (bitmapCache.size() >= MAX_CACHE_SIZE) {
                int size = bitmapCache.size();
                for (int i = 0; i < size; i++) {
                    int cur = bitmapCache.keyAt(i);
                    // Only a strictly farther key replaces the candidate, so among equal distances
                    // the first key found wins; with key 40 and keys 0 to 31 cached, key 0 at
                    // distance 40 is evicted.
                    if (Math.abs(above - key) >= Math.abs(cur - key)) {
                        continue;
                    }
                    above = cur;
                }
                GameUtils.recycleBitmap(bitmapCache.get(above));
                bitmapCache.remove(above);
            }
            bitmapCache.put(key, bitmap);
            loadingUrls.remove(url);
        }
    }

    protected boolean shouldCacheBitmap(int position, View view, Bitmap bitmap, String url) {
        return onBitmapReady(position, view, bitmap);
    }

    private class LoadTask implements Runnable {

        private int position;
        private String url;
        private View view;

        public LoadTask(int position, String url, View view) {
            this.position = position;
            this.url = url;
            this.view = view;
        }

        private Bitmap fetchBitmap(int key, String url, View view) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            Bitmap bitmap = BitmapManager.loadFromDisk(url);
            if (bitmap == null) {
                startDownload(key, url, view);
            }
            return bitmap;
        }

        private void startDownload(final int key, final String url, final View view) {
            ThreadPoolUtil.execute2(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = readScaledBitmap(url, view);
                    if (bitmap != null) {
                        // The subclass decides whether the downloaded bitmap is cached; a rejected
                        // bitmap is recycled in storeOrRecycle.
                        boolean canCache = shouldCacheBitmap(key, view, bitmap, LoadTask.this.url);
                        storeOrRecycle(canCache, key, bitmap, url);
                    }
                    // Removing the URL even after a failed download lets a later loadBitmap try it
                    // again.
                    synchronized (bitmapCache) {
                        loadingUrls.remove(url);
                    }
                }
            });
        }

        private Bitmap readScaledBitmap(String url, View view) {
            Bitmap bitmap = BitmapManager.fetchBitmap(url);
            if (bitmap == null) {
                return null;
            }
            return scaleToView(bitmap, view);
        }

        private void storeOrRecycle(boolean canCache, int key, Bitmap bitmap, String url) {
            if (canCache) {
                putBitmap(key, bitmap, url);
            } else {
                GameUtils.recycleBitmap(bitmap);
            }
        }

        @Override
        public void run() {
            // The position may have been filled since loadBitmap ran; in that case the cached
            // bitmap is delivered without loading.
            synchronized (bitmapCache) {
                Bitmap bitmap = bitmapCache.get(position);
                if (bitmap != null) {
                    shouldCacheBitmap(position, view, bitmap, url);
                    loadingUrls.remove(url);
                    return;
                }
            }
            // On a disk miss, fetchBitmap has already queued a download and returns null, so the
            // URL stays in loadingUrls until that download ends.
            Bitmap bitmap = fetchBitmap(position, url, view);
            if (bitmap != null) {
                bitmap = scaleToView(bitmap, view);
                // A disk hit is cached before the callback, unlike a download, whose caching
                // depends on the callback's answer.
                putBitmap(position, bitmap, url);
                shouldCacheBitmap(position, view, bitmap, url);
            }
        }

    }
}
