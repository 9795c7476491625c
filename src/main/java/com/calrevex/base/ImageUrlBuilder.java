/*
 * build and buildImageUrl both end in buildUrl. A null or empty template always gives an empty
 * string.
 */
package com.calrevex.base;

import android.text.TextUtils;

/**
 * Builds image urls from the server's templates: the "/w.h/" segment of a template stands for
 * the size, and is replaced by the size path asked for ("/174.244/"), or dropped for the
 * original image.
 */
public final class ImageUrlBuilder {

    private static final String SIZE_PLACEHOLDER = "/w.h/";

    public static String build(String imageKey, String imageRule) {
        return buildUrl(imageKey, imageRule);
    }

    public static String buildUrl(String baseUrl, String sizeSuffix) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        if (TextUtils.isEmpty(sizeSuffix)) {
            // Keeping one slash joins the parts around the segment, so "a/w.h/b.jpg" becomes
            // "a/b.jpg".
            return baseUrl.replace(SIZE_PLACEHOLDER, "/");
        }
        // The suffix must carry its own slashes, as "/174.244/" does. Every occurrence is
        // replaced, and a template without the segment comes back unchanged.
        return baseUrl.replace(SIZE_PLACEHOLDER, sizeSuffix);
    }

    /** The url of the original image. */
    public static String buildImageUrl(String url) {
        return buildUrl(url, null);
    }
}
