/*
 * Every path getter creates its directories on each call, so callers can write at once; the
 * results of mkdirs are ignored. A scope maps to a directory named by getCacheKey of the scope
 * with its query and fragment cleared, so a scope's scope and bundle directories share one name.
 * The stream helpers close both ends, while readFile and writeFile turn failures into null and
 * false; writeFileWithClose and copyStreamWithClose throw instead.
 */
package com.dianping.titans.service;

import android.content.Context;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * The files of the offline bundles and the service worker's cache, under files/titans:
 * tmp/ for downloads, bundle/SCOPE/ for a scope's bundle and its info, scope/SCOPE/ for a
 * scope's cached files.
 */
class FileUtil {

    /**
     * Needs KNBWebManager.getContext() to return a context; a null context throws at getFilesDir.
     */
    static File getBaseDir() {
        Context context = KNBWebManager.getContext();
        File dir = new File(context.getFilesDir(), "titans");
        dir.mkdirs();
        return dir;
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    static File getTmpDir() {
        return dir(getBaseDir(), "tmp");
    }

    static File getScopeDir(String scope) {
        // The query and fragment are dropped before hashing, so two scope urls that differ only
        // there, such as one with ?v=1 and one with ?v=2, share one directory.
        return dir(dir(getBaseDir(), "scope"), getCacheKey(scope, true));
    }

    static File getOffBundleDir(String scope) {
        return dir(dir(getBaseDir(), "bundle"), getCacheKey(scope, true));
    }

    static File getOffBundleFile(String scope) {
        return new File(getOffBundleDir(scope), "bundle.zip");
    }

    static File getOffBundleDiffFile(String scope) {
        return new File(getOffBundleDir(scope), "bundle.diff");
    }

    static File getOffBundlePatchedFile(String scope) {
        return new File(getOffBundleDir(scope), "bundle.patched");
    }

    static File getOffBundleInfoFile(String scope) {
        return new File(getOffBundleDir(scope), "info.json");
    }

    static File getScopeUsageFile() {
        return new File(getBaseDir(), "usage.json");
    }

    /**
     * The name is fixed, so each write replaces the previous temporary info file.
     */
    static File getTmpOffBundleInfoFile() {
        return new File(getTmpDir(), "info.json");
    }

    /**
     * The file name of a url: the MD5 of the url (without its query and fragment when noQuery).
     */
    static String getCacheKey(String url, boolean noQuery) {
        String key = noQuery ? Util.clearQueryAndFragment(url) : url;
        try {
            // The 16-byte MD5 digest becomes 32 lowercase hex characters that can serve as a file
            // name; String.valueOf turns a null key into the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // The fallback, used when MD5 or UTF-8 is unavailable, is the decimal hashCode, which
            // can be negative; it never equals a 32-character hex key, so files stored under one
            // form are not found under the other.
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }

    /**
     * Sums file lengths over the whole tree; a missing file counts as 0, and so does a directory
     * whose listFiles returns null.
     */
    static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    static void deleteFileForce(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a non-empty directory; failures are
        // ignored, so some files may remain.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileForce(child);
            }
        }
        file.delete();
    }

    static String readFile(File file) {
        // Returns null for a missing file, a directory or any read error; the bytes are decoded as
        // UTF-8.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStreamWithClose(new FileInputStream(file), out);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    static boolean writeFile(File file, String content) {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // A null content throws inside the try and gives false; an existing file is
            // overwritten.
            copyStreamWithClose(new java.io.ByteArrayInputStream(content.getBytes("UTF-8")), new FileOutputStream(file));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The input is closed once copying starts, whether the copy succeeds or throws.
     */
    static void writeFileWithClose(File file, InputStream input) throws java.io.IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        copyStreamWithClose(input, new FileOutputStream(file));
    }

    static void copyStreamWithClose(InputStream input, OutputStream output) throws java.io.IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream and never 0 with this non-empty buffer, so the loop
            // ends only at end of stream.
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
            output.flush();
        } finally {
            Util.closeCloseable(input);
            Util.closeCloseable(output);
        }
    }
}
