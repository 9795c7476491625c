/*
 * Delegates to ImageHashUtils.hashMedia with the external audio URI, so music files get the same
 * name-sorted, 100-row MD5 hash, full count and empty-on-failure result as images.
 */
package com.meituan.android.common.fingerprint.utils;

import android.content.Context;
import android.provider.MediaStore;

import com.meituan.android.common.fingerprint.info.HashInfoWithNumber;

/**
 * The hash of the device's music files (names and sizes) and how many there are.
 */
public final class MediaHashUtils {
    private MediaHashUtils() {
    }

    public static HashInfoWithNumber getHashInfo(Context context) {
        return ImageHashUtils.hashMedia(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }
}
