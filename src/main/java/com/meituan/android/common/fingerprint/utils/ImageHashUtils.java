/*
 * Queries a media content URI for each file's display name and size, sorted by name. It feeds at
 * most 100 rows into an MD5 digest and returns the hex digest with the total row count.
 * MediaHashUtils reuses hashMedia with the audio URI, so both hashes follow the same rules. A
 * failure at any step gives an empty hash and a count of zero.
 */
package com.meituan.android.common.fingerprint.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.meituan.android.common.fingerprint.info.HashInfoWithNumber;

import java.security.MessageDigest;

/**
 * The hash of the device's images (names and sizes) and how many there are.
 */
public final class ImageHashUtils {
    // At most this many files go into the hash; the number counts them all.
    private static final int MAX_HASHED = 100;

    private ImageHashUtils() {
    }

    public static HashInfoWithNumber getImageHashInfo(Context context) {
        return hashMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    static HashInfoWithNumber hashMedia(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Sorting by display name keeps the hash independent of the provider's row order, so
            // the same files give the same hash on each call.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE},
                    null, null, MediaStore.MediaColumns.DISPLAY_NAME);
            // A null cursor gives the same result as an empty one.
            if (cursor == null) {
                return new HashInfoWithNumber("", 0);
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int hashed = 0;
            while (hashed < MAX_HASHED && cursor.moveToNext()) {
                // Each row adds "name:size;" in UTF-8, for example "a.jpg:2048;"; a null name is
                // written as "null".
                digest.update((cursor.getString(0) + ":" + cursor.getLong(1) + ";").getBytes("UTF-8"));
                hashed++;
            }
            // With 250 images the first 100 are hashed but the count is 250; with no rows the hash
            // is empty rather than the digest of no input.
            return new HashInfoWithNumber(hashed == 0 ? "" : toHex(digest.digest()), cursor.getCount());
        } catch (Throwable th) {
            // Covers a refused query, such as a SecurityException, as well as digest and encoding
            // errors; any rows already hashed are discarded.
            return new HashInfoWithNumber("", 0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Masking maps each byte to 0-255 so negative bytes print as two hex digits; a 16-byte MD5
     * digest gives 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
