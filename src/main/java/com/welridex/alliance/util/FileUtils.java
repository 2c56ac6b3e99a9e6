/*
 * Helpers for external storage: a mount check, the storage root path, and writing a byte array to
 * a file after making sure the configured root directory exists. writeBytesToFile reports the
 * outcome as a boolean instead of throwing.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.os.Environment;

import com.welridex.alliance.constants.PathConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static boolean isExternalStorageMounted() {
        // Any state other than MEDIA_MOUNTED counts as not mounted, including the read-only state.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getExternalStoragePath() {
        File internalPath = Environment.getExternalStorageDirectory();
        // The trailing separator lets callers append a file name directly.
        return internalPath.getAbsolutePath() + File.separator;
    }

    /**
     * The context is not read. Every call returns the same constant string.
     */
    public static String getBannerUrl(Context context) throws IOException {
        return "http://img.banner-host.example//banner/201801191403271411676";
    }

    /**
     * Returns false when contents is null, when storage is not mounted, or when opening or writing
     * throws. A failure while closing is only logged, and the result stays true.
     */
    public static boolean writeBytesToFile(File targetFile, byte[] contents) {
        boolean result = false;
        FileOutputStream fos = null;
        if (contents != null && isExternalStorageMounted()) {
            // Only PathConstants.rootDir is created, so the parent of targetFile must already
            // exist or be that directory, or opening the stream fails.
            createDirectory(PathConstants.rootDir);
            try {
                fos = new FileOutputStream(targetFile);
                fos.write(contents);
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static void createDirectory(String dirPath) {
        File logDir = new File(dirPath);
        if (!logDir.exists()) {
            // mkdirs also creates any missing parents. Its result is ignored, so a failed creation
            // only shows up later, when the file is opened.
            logDir.mkdirs();
        }
    }
}
