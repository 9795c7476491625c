/*
 * Streams a file through an MD5 MessageDigest and compares the lower-case hex result with an
 * expected value. fileMd5 returns null on any error, and checkMd5 turns that null into false.
 */
package com.meituan.mars.android.libmain.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 checks of downloaded files.
 */
public class Md5Utils {

    /** True when the file's MD5, in hex, equals the given one (case ignored). */
    public static boolean checkMd5(String md5, File file) {
        // A null expected value, a missing file or a directory gives false before any reading. The
        // expected value is trimmed, so surrounding spaces still match.
        if (md5 == null || file == null || !file.isFile()) {
            return false;
        }
        String actual = fileMd5(file);
        return actual != null && actual.equalsIgnoreCase(md5.trim());
    }

    private static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Reads 8 KB at a time, so memory use doesn't grow with file size; only the n bytes
            // actually read go into the digest.
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two digits per byte with leading zeros, giving 32 characters for the 16-byte
                // digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.d("Md5Utils md5 exception: " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
