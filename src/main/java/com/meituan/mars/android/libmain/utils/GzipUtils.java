/*
 * Compresses a whole byte array into an in-memory gzip stream in one call.
 */
package com.meituan.mars.android.libmain.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip of request bodies.
 */
public class GzipUtils {

    /** The gzip of the bytes; null for null input or when compressing fails. */
    public static byte[] gzip(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(bos);
            gos.write(data);
            // finish writes the last deflated data and the gzip trailer; reading bos before it
            // would give a cut-off stream. An empty array still yields a header and a trailer.
            gos.finish();
            return bos.toByteArray();
        } catch (IOException e) {
            LogUtils.d("GzipUtils gzip exception: " + e.getMessage());
            return null;
        } finally {
            if (gos != null) {
                try {
                    // Closing after finish only releases the deflater, so its errors are ignored;
                    // the bytes were already taken.
                    gos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
