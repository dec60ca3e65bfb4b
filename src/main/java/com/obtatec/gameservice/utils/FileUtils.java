package com.obtatec.gameservice.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    public static boolean delete(File file) {
        return file.delete();
    }

    public static boolean setLastModified(File file, long millis) {
        return file.setLastModified(millis);
    }

    public static boolean rename(File from, File dest) {
        return from.renameTo(dest);
    }

    public static boolean mkdirs(File file) {
        return file.mkdirs();
    }

    public static boolean createNewFile(File file) throws IOException {
        return file.createNewFile();
    }

    public static boolean copyFile(File from, File to) {
        InputStream in;
        try {
            in = new FileInputStream(from);
        } catch (IOException e1) {
            return false;
        }
        boolean success = false;
        try {
            success = writeStream(in, to);
        } finally {
            try {
                in.close();
            } catch (IOException e2) {
                return false;
            }
        }
        return success;
    }

    public static boolean writeStream(InputStream in, File file) {
        FileOutputStream out;
        try {
            if (file.exists()) {
                delete(file);
            }
            out = new FileOutputStream(file);
        } catch (IOException e) {
            return false;
        }

        boolean success = true;
        try {
            byte[] buffer = new byte[1024 * 4];
            int len = -1;
            while ((len = in.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            success = false;
        } finally {
            try {
                out.flush();
            } catch (IOException e2) {
            }
            try {
                out.getFD().sync();
            } catch (IOException e2) {
            }
            try {
                out.close();
            } catch (IOException e2) {
            }
        }
        return success;
    }

}
