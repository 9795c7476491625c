/*
 * Computes the MD5 digest of the installed apk file by streaming it in 8 KB blocks, formats it as
 * lowercase hex, and keeps the first successful result in a static field so later calls return it
 * without reading the file again.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The MD5 of the installed apk, which tells builds apart in the reports; computed once.
 */
public final class ApkHashUtils {

    private static volatile String apkHash;

    private ApkHashUtils() {
    }

    /** The hash as hex, or "" when the apk can't be read. */
    public static String getApkHash(Context context) {
        if (apkHash != null) {
            return apkHash;
        }
        String hash = "";
        InputStream in = null;
        try {
            String path = context.getApplicationInfo().sourceDir;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                // OR-ing with 0x100 always gives three hex digits, and substring(1) keeps the last
                // two, so a byte 0x0a becomes "10a" and then "0a" rather than "a".
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            hash = sb.toString();
            // Only a successful digest is cached; after a failure "" is returned and the next call
            // tries to read the apk again.
            apkHash = hash;
        } catch (Exception e) {
            // no apk to read
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return hash;
    }
}
