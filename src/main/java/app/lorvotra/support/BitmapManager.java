/*
 * Loads images by URL through a file cache and offers helpers that crop, scale and round bitmaps.
 * load tries the cache file derived from the URL first. On a miss, a pool thread downloads the
 * image to a temporary file, renames it into place, decodes it and hands the bitmap to the
 * callback. URLs ending in ":internalStored" are cached under the app's internal files directory
 * and are requested without that marker; other URLs use the shared cacheDir. That directory gets a
 * .nomedia file and, on the first lookup that finds it set, loses its oldest half once it reaches
 * 100 MB. The static cacheDir and cleanedUp fields are shared by every caller.
 */
package app.lorvotra.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.sdk.core.GameSdk;

import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.GZIPInputStream;

public class BitmapManager {
    /**
     * Bitmap-filtering paint used for scaled drawing and for the icon foreground overlay.
     */
    public static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Root of the external cache; null when StorageUtils.getAppDir returns null, and then external
     * URLs get no cache file and no download.
     */
    private static File cacheDir = createCacheDir();
    /**
     * Set by trimCacheIfLarge once it finds cacheDir non-null, so the size scan runs at most once
     * after that.
     */
    private static boolean cleanedUp = false;
    /**
     * Orders files oldest-modified first, so deleteOldestHalf removes the least recently touched
     * files; loadFromDisk refreshes the modified time on each hit.
     */
    private static Comparator<File> modifiedTimeComparator = new Comparator<File>() {
        public int compare(File file1, File file2) {
            long t1 = file1.lastModified();
            long t2 = file2.lastModified();
            int flag = (t1 < t2) ? -1 : (t1 == t2) ? 0 : 1;
            if (0 == flag) {
                return 0;
            }

            return flag > 0 ? 1 : -1;
        }
    };

    /**
     * Rebuilds the external cache root; cleanedUp is left as it is, so a trim that already ran is
     * not repeated.
     */
    public static void resetCacheDir() {
        cacheDir = createCacheDir();
    }

    /**
     * From loadInBackground this is called on a pool thread, and not at all when the fetch or the
     * decode fails.
     */
    public interface BitmapCallback {
        public void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * A cache hit calls back synchronously on the caller's thread, while a miss calls back later
     * from the pool, so callers cannot rely on which thread delivers the bitmap.
     */
    public static void load(BitmapCallback callback, String url) {
        Bitmap bm = loadFromDisk(url);
        if (bm != null) {
            callback.onBitmapLoaded(bm);
            return;
        }
        loadInBackground(callback, url);
    }

    public static void loadInBackground(final BitmapCallback callback, final String url) {
        ThreadPoolUtil.execute2(new Runnable() {

            @Override
            public void run() {
                Bitmap bitmap = fetchBitmap(url);
                if (null != bitmap) {
                    callback.onBitmapLoaded(bitmap);
                }
            }
        });
    }

    /**
     * Returns null when there is no cache file, when the file is empty, or when decoding fails. An
     * empty file is deleted so the next download can replace it.
     */
    public static Bitmap loadFromDisk(String url) {

        if (!cleanedUp) {
            trimCacheIfLarge();
        }

        File image = getCacheFile(url);
        if (image == null || !image.exists()) {
            return null;
        }

        long length = image.length();

        if (length <= 0) {
            FileUtils.delete(image);
            return null;
        }

        // Touching the file on each hit keeps frequently used images out of the oldest half that
        // trimming deletes.
        FileUtils.setLastModified(image, System.currentTimeMillis());
        return decodeFile(image.toString());
    }

    /**
     * The downloaded file stays cached even when decoding yields null, so a later loadFromDisk
     * decodes it again without the network.
     */
    public static Bitmap fetchBitmap(String url) {
        File file = downloadFile(url);
        if (file != null) {
            return decodeFile(file.toString());
        }
        return null;
    }

    /**
     * An existing cache file is returned without any network access. Otherwise the image is
     * downloaded, and null is returned when storage is not mounted, the URL is null, no cache path
     * exists, the device is offline or any exception occurs.
     */
    @SuppressWarnings("resource")
    public static File downloadFile(String url) {
        if (!StorageUtils.isMounted()) {
            return null;
        }

        if (url == null) {
            return null;
        }

        File localFile = getCacheFile(url);
        if (localFile == null) {
            return null;
        }

        if (localFile.exists()) {
            return localFile;
        }

        // The directory must exist before FileOutputStream can create the temporary file inside
        // it.
        prepareCacheDir(url);

        if (!GameUtils.isNetworkConnected()) {
            return null;
        }

        // The body goes to a sibling temporary file that is renamed only after it is fully
        // written, so a broken transfer never leaves a partial file under the name loadFromDisk
        // reads. A leftover temporary file from an earlier attempt is deleted first.
        File tmpFile = new File(localFile.getPath() + ".gntmp");
        if (tmpFile.exists()) {
            FileUtils.delete(tmpFile);
        }

        HttpURLConnection conn = null;
        BufferedInputStream in = null;
        FileOutputStream out = null;
        try {
            // The cache file name still comes from the marked URL; only the request uses the
            // stripped form.
            url = stripInternalSuffix(url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Gzip is requested, but the body is inflated only when the response declares gzip
            // encoding, so plain responses are copied as they arrive.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            if ("gzip".equals(conn.getContentEncoding())) {
                in = new BufferedInputStream(new GZIPInputStream(conn.getInputStream()));
            } else {
                in = new BufferedInputStream(conn.getInputStream());
            }
            out = new FileOutputStream(tmpFile);
            byte[] bs = new byte[8192];
            int count;
            while ((count = in.read(bs)) != -1) {
                out.write(bs, 0, count);
            }
            out.flush();
            FileUtils.rename(tmpFile, localFile);
            return localFile;
        } catch (Exception e) {
            // A temporary file left by a failed copy stays on disk until the next attempt for the
            // same URL deletes it.
            LogUtils.warnWithThrowable("BitmapManager", "download image error", e);
            LogUtils.warn("BitmapManager", "download image error" + url);
            return null;
        } finally {
            // Close errors are ignored so they cannot replace the method's result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The name is the URL's String.hashCode plus ".jpg" whatever the real format, so a URL hashing
     * to -12345 maps to "<dir>/-12345.jpg". Two URLs with equal hashes share one file.
     */
    public static File getCacheFile(String url) {
        if (url == null) {
            return null;
        }

        int hashCode = url.hashCode();
        String cacheDirStr = getCacheDirPath(url);
        if (cacheDirStr == null) {
            return null;
        }

        return new File(cacheDirStr + "/" + hashCode + ".jpg");
    }

    /**
     * replaceAll reads its pattern as a regex; this marker has no special characters, so it
     * matches literally and every occurrence is removed, not only a trailing one.
     */
    private static String stripInternalSuffix(String url) {
        String reg = ":internalStored";
        return url.replaceAll(reg, "");
    }

    /**
     * Returns the directory even when mkdirs fails; it is null only when there is no app directory
     * path.
     */
    public static File createCacheDir() {
        String path = StorageUtils.getAppDir();
        if (path == null) {
            return null;
        }

        File cDir = new File(path + "/image");
        if (!cDir.exists()) {
            FileUtils.mkdirs(cDir);
        }
        return cDir;
    }

    /**
     * Any exception while reaching the context or its files directory yields null, which makes
     * internal URLs uncacheable.
     */
    private static String getDefaultCacheDirPath() {
        String intervalPath;
        try {
            intervalPath = GameSdk.getInstance().getContext().getFilesDir().getAbsolutePath() + "/image";
            return intervalPath;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The external branch recreates cacheDir if it was removed since it was set.
     */
    private static String getCacheDirPath(String url) {
        if (isExternal(url)) {
            if (cacheDir != null) {
                if (!cacheDir.exists()) {
                    FileUtils.mkdirs(cacheDir);
                }
                return cacheDir.toString();
            }
            return null;
        } else {
            return getDefaultCacheDirPath();
        }
    }

    /**
     * Any URL without the trailing marker counts as external.
     */
    private static boolean isExternal(String url) {
        return !url.endsWith(":internalStored");
    }

    /**
     * Failures are only logged; downloadFile goes on, and writing the temporary file then fails if
     * the directory is still missing.
     */
    private static void prepareCacheDir(String url) {
        try {
            String path = getCacheDirPath(url);
            if (path == null) {
                return;
            }

            File cDir = new File(path);
            if (!cDir.exists()) {
                FileUtils.mkdirs(cDir);
            }

            if (isExternal(url)) {
                // A .nomedia file keeps the Android media scanner from indexing the cached images.
                File nomedia = new File(cDir.toString() + "/" + ".nomedia");
                if (!nomedia.exists()) {
                    FileUtils.createNewFile(nomedia);
                }
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable("BitmapManager", e.getLocalizedMessage(), e);
        }
    }

    /**
     * Only the external cacheDir is measured; the internal image directory is never trimmed.
     */
    private static void trimCacheIfLarge() {
        if (cacheDir == null) {
            return;
        }

        // The flag is set before listing, so a listing that returns null is not retried.
        cleanedUp = true;

        FileFilter filter = new FileFilter() {
            public boolean accept(File f) {
                // The .nomedia marker is left out of both the size total and the deletion list.
                return !".nomedia".equals(f.getName());
            }
        };
        File[] files = cacheDir.listFiles(filter);

        if (files == null) {
            return;
        }

        long cacheSize = 0;
        for (File file : files) {
            cacheSize += file.length();
        }
        // 100 × 1024 × 1024 = 104,857,600 bytes; since the check runs once, the cache can grow
        // past this until the next process.
        final long MAX_CACHE_SIZE = 100 * 1024 * 1024;
        if (cacheSize >= MAX_CACHE_SIZE) {
            deleteOldestHalf(files);
        }

    }

    /**
     * Deletes floor(n / 2) files, so with 7 files the 3 oldest go. If sorting throws, the first
     * half in listing order is deleted.
     */
    private static void deleteOldestHalf(File[] files) {
        try {
            Arrays.sort(files, modifiedTimeComparator);
        } catch (Exception e) {
        }

        int len = files.length / 2;
        for (int i = 0; i < len; ++i) {
            FileUtils.delete(files[i]);
        }
    }

    /**
     * A zero bound means no limit. Scaling happens only when a side exceeds its bound by more than
     * 100 px, and then the source is recycled. With bounds 200×200, a 290×290 bitmap is kept,
     * while a 301×150 one becomes exactly 200×200.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxWidth == 0 || maxHeight == 0) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w > maxWidth + 100 || h > maxHeight + 100) {
            return scaleBitmap(bitmap, maxWidth, maxHeight);
        } else {
            return bitmap;
        }
    }

    /**
     * When either bound is zero the original bitmap is returned untouched.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxWidth != 0 && maxHeight != 0) {
            return scaleAndCropBitmap(bitmap, maxWidth, maxHeight);
        }
        return bitmap;
    }

    /**
     * Center-crops the source to fill viewWidth×viewHeight at the source's aspect ratio, cutting
     * equal overflow from opposite edges. The source is recycled unless it already has the target
     * size, so callers must not use it afterwards.
     */
    private static Bitmap scaleAndCropBitmap(Bitmap source, int viewWidth, int viewHeight) {
        if (source == null) {
            return null;
        }

        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();

        if (bitmapWidth == viewWidth && bitmapHeight == viewHeight) {
            return source;
        }

        // Example: a 400×200 source into 100×100 gives tx=-150 and ty=-50, which centres it.
        // xScale is 0.25 and yScale 0.5, so scale is 0.5. The image becomes 200×100 around the
        // centre, and 50 px are cut on the left and right.
        float tx = (viewWidth - bitmapWidth) / 2f;
        float ty = (viewHeight - bitmapHeight) / 2f;

        float yScale = (float) viewHeight / (float) bitmapHeight;
        float xScale = (float) viewWidth / (float) bitmapWidth;

        float scale = Math.max(xScale, yScale);

        Bitmap result = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        Canvas canvas = new Canvas(result);
        matrix.postTranslate(tx, ty);
        matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);

        canvas.drawBitmap(source, matrix, paint);

        GameUtils.recycleBitmap(source);
        return result;
    }

    private static Bitmap decodeFile(String filePath) {
        return decodeFileWithOptions(filePath, null);
    }

    /**
     * Being synchronized, decodes through this class run one at a time. An OutOfMemoryError is
     * swallowed and reported as a null result.
     */
    private static synchronized Bitmap decodeFileWithOptions(String filePath, BitmapFactory.Options opts) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(filePath, opts);
        } catch (OutOfMemoryError e) {
        }

        return bitmap;
    }

    /**
     * Masks the centred square of the bitmap with a rounded rectangle inset by a twentieth of its
     * side, with a corner radius of half that side, then stretches the foreground resource over
     * the square. The output keeps the source size, is transparent outside the mask, and both
     * input and foreground are recycled.
     */
    public static Bitmap toRoundedIconBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int left = 0, top = 0;
        int right = width;
        int bottom = height;
        float roundPx;
        // Example with width 300 and height 200: the square spans x from 50 to 250, padding is 10,
        // the mask spans 60 to 240 by 10 to 190, and roundPx is 100.
        if (width > height) {
            // Square
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
            roundPx = height / 2.0f;
        } else if (height > width) {
            // Square
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            roundPx = width / 2.0f;
        } else {
            // Rounded corner
            roundPx = height / 2.0f;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(left, top, right, bottom);
        int padding = (right - left) / 20;
        final Rect rectInner = new Rect(left + padding, top + padding, right - padding, bottom - padding);
        final RectF rectF = new RectF(rectInner);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so only the mask area later receives pixels.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        paint.setAntiAlias(true);
        // The grey fill serves only as the mask shape; its colour is replaced by the bitmap in the
        // next draw.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps bitmap pixels only where the mask is opaque, so everything outside the
        // rounded shape stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Identical source and destination rectangles copy the square without scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // Overlay the foreground drawable on the rounded icon
        Bitmap fore = BitmapFactory.decodeResource(GameUtils.getResources2(), ResourceIds.DrawableIds.accountIconForeground);
        // The foreground is drawn with the shared paint, which has no transfer mode, so it covers
        // the whole square, outside the mask too.
        canvas.drawBitmap(fore, null, rect, BitmapManager.paint);
        fore.recycle();
        bitmap.recycle();
        return output;
    }

    /**
     * Same masking as toRoundedIconBitmap without the foreground overlay; the input bitmap is
     * recycled.
     */
    public static Bitmap toRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int left = 0, top = 0;
        int right = width;
        int bottom = height;
        float roundPx;
        if (width > height) {
            // Square
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
            roundPx = height / 2.0f;
        } else if (height > width) {
            // Square
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            roundPx = width / 2.0f;
        } else {
            // Rounded corner
            roundPx = height / 2.0f;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(left, top, right, bottom);
        // For a 200 px square the padding is 10, giving a 180 px mask.
        int padding = (right - left) / 20;
        final Rect rectInner = new Rect(left + padding, top + padding, right - padding, bottom - padding);
        final RectF rectF = new RectF(rectInner);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();
        return output;
    }
}
