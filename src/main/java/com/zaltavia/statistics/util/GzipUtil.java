/*
 * Gzip-compresses and decompresses whole byte arrays in memory. Each method returns null for null
 * or empty input and also when an IOException occurs, after printing its stack trace, so callers
 * must check for null rather than catch. Streams are closed quietly in finally blocks.
 */
package com.zaltavia.statistics.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static byte[] decompress(byte[] data) {
        byte[] result = null;
        if (data == null || data.length == 0) {
            return null;
        }

        ByteArrayOutputStream outputStream = null;
        GZIPInputStream inputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            inputStream = new GZIPInputStream(byteStream);
            // Reads in 10 KB chunks and appends only the num bytes actually read, so a short final
            // read adds no stale buffer bytes.
            byte[] buf = new byte[1024 * 10];
            int num;
            while ((num = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, num);
            }
            result = outputStream.toByteArray();
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            DeviceInfoUtils.closeQuietly(outputStream, inputStream, inputStream);
        }
        return result;
    }

    public static byte[] compress(byte[] str) {

		if (str == null || str.length == 0)
			return null;

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		GZIPOutputStream gzip = null;
		byte[] result = null;
		try {
			gzip = new GZIPOutputStream(out);
			gzip.write(str, 0, str.length);
			// finish() writes the gzip trailer into out before toByteArray, and without it the
			// returned bytes would be an incomplete gzip stream.
			gzip.finish();
			result = out.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			DeviceInfoUtils.closeQuietly(gzip, out);
		}
		return result;
	}
}
