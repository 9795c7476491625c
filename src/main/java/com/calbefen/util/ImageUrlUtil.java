/*
 * Rewrites image URLs: it fills a size placeholder and, on devices that pass a version and model
 * check, requests a WebP copy from certain image hosts by appending ".webp".
 */
package com.calbefen.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageUrlUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null or empty input returns "". Every "/w.h/" is replaced slashes included, so the
     * replacement must carry its own: "…/w.h/a.jpg" with "/200.150/" gives "…/200.150/a.jpg",
     * which then goes through toWebpUrl.
     */
    public static String replaceSizePlaceholder(String imageUrl, String replacement) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, replacement}, null, changeQuickRedirect, true, "ca1d07c612a3786ef94d848619569dd4", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{imageUrl, replacement}, null, changeQuickRedirect, true, "ca1d07c612a3786ef94d848619569dd4", new Class[]{String.class, String.class}, String.class);
        }
        String url = "";
        if (TextUtils.isEmpty(imageUrl)) {
            return url;
        }
        imageUrl = imageUrl.replace("/w.h/", replacement);
        return toWebpUrl(imageUrl);
    }

    public static String toWebpUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "0de78b16cc6438d41492685c566df051", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "0de78b16cc6438d41492685c566df051", new Class[]{String.class}, String.class);
        }
        // Below API 18 or on the named model the url comes back unchanged, even when null, because
        // this check runs before the empty check.
        if (Build.VERSION.SDK_INT < 18 || "Nokia_X".equals(Build.MODEL)) {
            return url;
        }
        String webpUrl = "";
        if (TextUtils.isEmpty(url)) {
            return webpUrl;
        }

        String lowerCaseUrl = url.toLowerCase();
        // The case-insensitive check keeps "A.WEBP" from getting a second suffix.
        if (lowerCaseUrl.endsWith(".webp")) {
            webpUrl = url;
        } else {
            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) {
                webpUrl = url;
            } else {
                // Hosts match by substring, so longer host names containing these also count. The
                // suffix goes after the whole URL, query included, so "a.jpg?x=1" becomes
                // "a.jpg?x=1.webp".
                if (host.contains("p0.meituan.net") || host.contains("p1.meituan.net") || host.contains("img.meituan.net")) {
                    webpUrl = url + ".webp";
                } else {
                    webpUrl = url;
                }
            }
        }

        return webpUrl;
    }
}
