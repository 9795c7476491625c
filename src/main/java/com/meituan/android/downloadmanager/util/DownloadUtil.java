/*
 * Maps a download url to its target file and to a separate state file, creating folders as needed;
 * it also provides UTF-8 read and write helpers with quiet closing. The target is named after the
 * url's last path segment, and the state file after an MD5 of the whole url.
 */
package com.meituan.android.downloadmanager.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Collection;

/**
 * Where downloads and their saved state go, and small file helpers.
 */
public final class DownloadUtil {

    private DownloadUtil() {
    }

    /** The file of a url in the given folder, named after the url's last path segment. */
    public static String getFilePath(String destDir, String url) {
        // Either argument being empty gives null, before any folder is created.
        if (TextUtils.isEmpty(destDir) || TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName(url)).getAbsolutePath();
    }

    /** The file of a url in the app's download folder. */
    public static String getDefaultFilePath(Context context, String url) {
        File dir = context.getExternalFilesDir("download");
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return getFilePath(dir.getAbsolutePath(), url);
    }

    /** Where the saved state of a url's download is kept. */
    public static String getStateFilePath(Context context, String url) {
        File dir = new File(context.getFilesDir(), "download_state");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Hashing keeps the file name valid whatever characters the url contains; two urls that
        // differ only in their query get different state files.
        return new File(dir, md5(url) + ".json").getAbsolutePath();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Opening truncates any existing file, so the content replaces the old text rather than
        // being appended to it.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            // Closing errors are swallowed, but a write error still propagates through the
            // finally.
            closeQuietly(out);
        }
    }

    private static String fileName(String url) {
        String path = url;
        // The query is cut first: for ".../a/b.apk?v=2" the name is "b.apk".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A url ending in "/" leaves an empty name, so its MD5 is used instead.
        return TextUtils.isEmpty(name) ? md5(url) : name;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0x100 forces three hex digits, and dropping the first keeps a
                // zero-padded pair: 0x0a becomes "10a", then "0a".
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the decimal hash code is used instead; it may start
            // with "-".
            return String.valueOf(text.hashCode());
        }
    }
}
