/*
 * Decodes an image file at reduced resolution and writes it as a JPEG, lowering quality until the
 * bytes fit a size limit. saveScaledBitmap passes the result of decodeSampled to writeToFile.
 * decodeSampled reads the bounds first, then decodes with a sample size from
 * calculateInSampleSize. writeToFile gets its bytes from compressToLimit and writes them out.
 */
package app.lorvotra.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obtatec.gameservice.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapFiles {

    /**
     * 将一个位图采样到合适尺寸后保存为最高质量的jpg文件，并根据指定大小限制压缩文件，
     *
     * @param filePath   源位图的文件路径
     * @param toFile     要输出到文件的位置
     * @param reqWidth   采样后的目标尺寸
     * @param reqHeight  采样后的目标尺寸
     * @param maxSize 压缩后文件大小限制
     * @return 写入文件是否成功
     */
    public static boolean saveScaledBitmap(String filePath, File toFile, int reqWidth, int reqHeight, long maxSize) {
        Bitmap bitmap = decodeSampled(filePath, reqWidth, reqHeight);
        return writeToFile(bitmap, toFile, maxSize);
    }

    public static Bitmap decodeSampled(String filePath, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, which
        // calculateInSampleSize reads next.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            // Example: a 4000x3000 image asked for at 1000x1000 gives ratios 3 and 4, so
            // inSampleSize is 3; taking the smaller ratio leaves both sides at or above the
            // request here (1333x1000).
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    private static ByteArrayOutputStream compressToLimit(Bitmap bitmap, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        int step = 5;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (true) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // At quality 5 or below the step becomes 1, so the loop tries 5, 4, 3, 2 and 1 rather
            // than jumping to zero.
            if (quality <= step) {
                step = 1;
            }
            // The size check below reads the output made before this drop, so the bytes kept
            // belong to the last quality tried; if the quality-100 output already fits, the loop
            // stops with it even though quality now reads 95.
            quality -= step;
            // Once quality falls to 0, the quality-1 output is returned whether or not it fits
            // maxSize.
            if (quality <= 0) {
                break;
            }
            byte[] bytes = baos.toByteArray();
            if (bytes.length <= maxSize) {
                break;
            }
        }
        return baos;
    }

    private static boolean writeToFile(Bitmap bitmap, File outFile, long maxSize) {
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            // A null bitmap from decodeSampled fails inside compressToLimit and is caught below,
            // so the method returns false.
            baos = compressToLimit(bitmap, maxSize);
            fos = new FileOutputStream(outFile);
            fos.write(baos.toByteArray());
        }catch (Exception e) {
            LogUtils.warn("BitmapCompress", LogUtils.getCallerTrace() + e);
            return false;
        }finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if(baos != null) {
                try {
                    baos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;

    }
}
