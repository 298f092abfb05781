package com.cy.router.utils;

import java.io.File;
import java.util.Locale;

/**
 * Path pieces, file creation and size text.
 */
public final class FileUtils {

    // "/a/b/c.jpg" gives "/a/b".
    public static String getParentPath(String path) {
        int index = path.lastIndexOf(File.separator);
        // A path with no separator gives "". "/c.jpg" also gives "".
        return index < 0 ? "" : path.substring(0, index);
    }

    // "/a/b/c.jpg" gives "c.jpg"; for a folder path its last segment.
    public static String getFileName(String path) {
        // A path with no separator gives the whole path. A trailing separator, as in "/a/b/",
        // gives "".
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    public static String getName(String path) {
        return getFileName(path);
    }

    public static String getFolderName(String path) {
        return getFileName(path);
    }

    // Creates the parent folders and the file if they are missing.
    public static File createFile(String path) {
        return BitmapUtils.ensureFile(path);
    }

    public static File ensureFileExist(String path) {
        return BitmapUtils.ensureFile(path);
    }

    // The file a download writes to: its folder is created, the file itself is left to the
    // downloader.
    public static File getTempFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    // 1536 gives "1.5KB", 5242880 gives "5.0MB".
    public static String formatSize(long size) {
        // Negative sizes also land here, as in "-5B".
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            // Locale.US keeps the decimal point as ".". 1048575 gives "1024.0KB" because of
            // rounding.
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        // There is no unit above GB: 2 TB gives "2048.0GB".
        return String.format(Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
    }
}
