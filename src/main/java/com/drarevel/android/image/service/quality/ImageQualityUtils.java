/*
 * Rewrites image URLs so that they carry a requested size and, optionally, a ".webp" ending.
 * resizeUrl puts a "/w.h/" path segment into the URL through insertSize, parseSize, scaleSize and
 * formatSize. buildSizedUrl instead builds an "@…" suffix from dp sizes through scaleSize,
 * buildSizeSuffix and dpToPx. toSizedWebpUrl runs toWebpUrl before buildSizedUrl. Both paths
 * multiply widths and heights by the shared scaleProvider factor, which the static initializer
 * sets. Each method first offers the call to PatchProxy and runs its own body only when no patch
 * takes it.
 */
package com.drarevel.android.image.service.quality;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageQualityUtils {
    /**
     * Patch hook checked at the start of every method here: when PatchProxy.isSupport finds a
     * patch for the call, accessDispatch runs that patch and its result replaces the body below.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Source of the factor that scaleSize applies. It is assigned only in the unpatched branch of
     * the static initializer, to a provider that returns 1, so scaling leaves sizes unchanged.
     */
    private static ScaleProvider scaleProvider;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "13ddd00620b321493fa95f193dfc78b7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "13ddd00620b321493fa95f193dfc78b7", new Class[0], Void.TYPE);
        } else {
            scaleProvider = new ScaleProvider() {
                @Override
                public double getScale() {
                    return 1;
                }
            };
        }
    }

    /**
     * Expects a size segment such as "/200.300/", the format parseSize reads. A null or empty URL
     * or suffix returns imageUrl unchanged.
     */
    public static String resizeUrl(String imageUrl, String sizeSuffix) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, sizeSuffix}, null, patchRedirect, true, "e7a69c8bb117807d3e3b6a7f8bd57955", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{imageUrl, sizeSuffix}, null, patchRedirect, true, "e7a69c8bb117807d3e3b6a7f8bd57955", new Class[]{String.class, String.class}, String.class);
        }
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(sizeSuffix)) {
            return insertSize(imageUrl, sizeSuffix);
        }
        return imageUrl;
    }

    /**
     * wh holds a width; a width and a height; or a width, a height and a mode flag, all in dp. If
     * the URL is null or empty, or wh is null or empty, the URL comes back untouched.
     */
    public static String buildSizedUrl(String rawUrl, int[] wh) {
        if (PatchProxy.isSupport(new Object[]{rawUrl, wh}, null, patchRedirect, true, "b7ad82ed2bd285dd26ec904c164bed70", 4611686018427387904L, new Class[]{String.class, int[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{rawUrl, wh}, null, patchRedirect, true, "b7ad82ed2bd285dd26ec904c164bed70", new Class[]{String.class, int[].class}, String.class);
        }
        if (!TextUtils.isEmpty(rawUrl) && wh != null && wh.length >= 1) {
            // Decoding happens before the "http" check, so a URL without "http" is still returned
            // in decoded form, with no size added.
            rawUrl = Uri.decode(rawUrl);
            if (rawUrl.contains("http") || rawUrl.contains("https")) {
                // scaleSize rewrites its array in place, so the copy keeps the caller's wh
                // unchanged.
                int[] tempWH = new int[wh.length];
                System.arraycopy(wh, 0, tempWH, 0, wh.length);
                // Example: wh {100, 50} on a density-2 screen with scale 1 gives
                // "@200w_100h_1e_1c_1l".
                String sizeStr = buildSizeSuffix(scaleSize(tempWH));
                // An existing "@" suffix is swapped for the new one; otherwise the suffix is
                // appended to the end.
                if (rawUrl.contains("@")) {
                    rawUrl = replaceSizeSuffix(rawUrl, sizeStr);
                } else {
                    rawUrl += sizeStr;
                }

                // A leftover "/w.h/" placeholder segment collapses to a single slash.
                if (rawUrl.contains("/w.h/")) {
                    rawUrl = rawUrl.replace("/w.h/", "/");
                }

            }
        }

        return rawUrl;
    }

    /**
     * Needs a non-null url. On API 14 and above it appends ".webp" unless the URL already ends, in
     * any letter case, with ".webp" or "png". Example: "a.jpg" becomes "a.jpg.webp".
     */
    public static String toWebpUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, "4132cdc6c017602e5dc632d735406d2b", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, "4132cdc6c017602e5dc632d735406d2b", new Class[]{String.class}, String.class);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && !url.toLowerCase().endsWith(".webp")
                && !url.toLowerCase().endsWith("png")) {
            url += ".webp";
        }
        return url;
    }

    /**
     * Adds ".webp" first and then the size suffix, so a URL without "@" ends up as "….jpg.webp@…".
     * wh must be non-null here because only its length is checked.
     */
    public static String toSizedWebpUrl(String rawUrl, int[] wh) {
        if (PatchProxy.isSupport(new Object[]{rawUrl, wh}, null, patchRedirect, true, "a4552d8d5bfc7028b472c051ee9a8566", 4611686018427387904L, new Class[]{String.class, int[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{rawUrl, wh}, null, patchRedirect, true, "a4552d8d5bfc7028b472c051ee9a8566", new Class[]{String.class, int[].class}, String.class);
        }
        if (TextUtils.isEmpty(rawUrl) || wh.length < 1) {
            return rawUrl;
        }
        rawUrl = toWebpUrl(rawUrl);
        rawUrl = buildSizedUrl(rawUrl, wh);
        return rawUrl;
    }

    /**
     * Chooses the suffix by wh length: 1 gives width only and 2 gives width and height. With 3
     * entries, wh[2] picks among the values 1, 2 and anything else. Any other length returns null.
     */
    private static String buildSizeSuffix(int[] wh) {
        if (PatchProxy.isSupport(new Object[]{wh}, null, patchRedirect, true, "17e04e22f410e0cf5ff539666f97bfea", 4611686018427387904L, new Class[]{int[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{wh}, null, patchRedirect, true, "17e04e22f410e0cf5ff539666f97bfea", new Class[]{int[].class}, String.class);
        }
        String sizeSuffix = null;
        switch (wh.length) {
            case 1:
                sizeSuffix = "@" + dpToPx(wh[0]) + "w_1l";
                break;
            case 2:
                sizeSuffix = "@" + dpToPx(wh[0]) + "w_" + dpToPx(wh[1]) + "h_1e_1c_1l";
                break;
            case 3:
                // wh[2] is a mode flag, not a size; scaleSize scales only indices 0 and 1, so the
                // flag reaches this switch unchanged.
                switch (wh[2]) {
                    case 1:
                        sizeSuffix = "@" + dpToPx(wh[0]) + "w_" + dpToPx(wh[1]) + "h_1e_1l%7C1sc";
                        break;
                    case 2:
                        sizeSuffix = "@" + dpToPx(wh[0]) + "w_" + dpToPx(wh[1]) + "h_0e_1l";
                        break;
                    default:
                        sizeSuffix = "@" + dpToPx(wh[0]) + "w_" + dpToPx(wh[1]) + "h_1e_1l";
                        break;
                }
                break;
            default:
                break;
        }
        return sizeSuffix;
    }

    /**
     * Replaces the text from the first "@" to the end with sizeSuffix. imageUrl must contain "@",
     * which buildSizedUrl checks before calling.
     */
    private static String replaceSizeSuffix(String imageUrl, String sizeSuffix) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, sizeSuffix}, null, patchRedirect, true, "8a0e0ba2594e55ba7654d1d10ae99cbd", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{imageUrl, sizeSuffix}, null, patchRedirect, true, "8a0e0ba2594e55ba7654d1d10ae99cbd", new Class[]{String.class, String.class}, String.class);
        }
        String rawSizeSuffix = imageUrl.substring(imageUrl.indexOf("@"));
        return imageUrl.replace(rawSizeSuffix, sizeSuffix);
    }

    /**
     * Only http URLs are changed. The size segment fills a "/w.h/" placeholder if one is present;
     * otherwise it goes right after ".net" when isSimpleNetUrl accepts the URL. Any other URL
     * returns as it was.
     */
    private static String insertSize(String imageUrl, String sizeSuffix) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, sizeSuffix}, null, patchRedirect, true, "87e1c81f7e6290dd58939f2385fd3e69", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{imageUrl, sizeSuffix}, null, patchRedirect, true, "87e1c81f7e6290dd58939f2385fd3e69", new Class[]{String.class, String.class}, String.class);
        }
        if (imageUrl.contains("http") || imageUrl.contains("https")) {
            int[] size = parseSize(sizeSuffix);
            int[] newSize = scaleSize(size);
            String mapeSizeSuffix = formatSize(newSize);
            if (imageUrl.contains("/w.h/")) {
                // Example: sizeSuffix "/200.300/" at scale 1 turns "…/w.h/pic.jpg" into
                // "…/200.300/pic.jpg".
                imageUrl = imageUrl.replace("/w.h/", mapeSizeSuffix);
            } else if (isSimpleNetUrl(imageUrl)) {
                // "….net/img/a.jpg" becomes "….net/200.300/img/a.jpg". replace affects every
                // ".net/" in the URL.
                imageUrl = imageUrl.replace(".net/", ".net" + mapeSizeSuffix);
            }
        }
        return imageUrl;
    }

    /**
     * Returns true when the URL has ".net/" and the first path segment after it contains no dot,
     * such as "img" in "….net/img/a.jpg". A file directly after ".net/", as in "….net/a.jpg",
     * gives false. An empty remainder gives true.
     */
    private static boolean isSimpleNetUrl(String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{imageUrl}, null, patchRedirect, true, "584a5d0d7882445ff8f9a2f88fef7472", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{imageUrl}, null, patchRedirect, true, "584a5d0d7882445ff8f9a2f88fef7472", new Class[]{String.class}, Boolean.TYPE);
        }
        if (imageUrl.contains(".net/")) {

            int lastNetIndex = imageUrl.indexOf(".net/") + ".net/".length();
            String imageUrlSubStr = imageUrl.substring(lastNetIndex);

            String[] substrings = imageUrlSubStr.split("/");
            String firstSegment = substrings[0]; //对于url中的第一个/区间

            if (firstSegment.contains(".")) {
                return false;
            }

        } else {
            return false;
        }

        return true;
    }

    /**
     * Reads "/w.h/" back into {w, h}. The width runs from the second character to the first dot,
     * and the height from that dot to the second-to-last character. "/" or an empty string gives
     * {0, 0}. Text with no dot, or with non-digits in either part, throws.
     */
    private static int[] parseSize(String sizeSuffix) {
        if (PatchProxy.isSupport(new Object[]{sizeSuffix}, null, patchRedirect, true, "652cbe33a7cd2f3f68308c3c8fffdbd4", 4611686018427387904L, new Class[]{String.class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{sizeSuffix}, null, patchRedirect, true, "652cbe33a7cd2f3f68308c3c8fffdbd4", new Class[]{String.class}, int[].class);
        }
        final int[] size = new int[2];
        if (TextUtils.equals(sizeSuffix, "/")
                || TextUtils.isEmpty(sizeSuffix)) {
            size[0] = 0;
            size[1] = 0;
            return size;
        }
        Integer w = Integer.valueOf(sizeSuffix.substring(1, sizeSuffix.indexOf(".")));
        Integer h = Integer.valueOf(sizeSuffix.substring(sizeSuffix.indexOf(".") + 1, sizeSuffix.length() - 1));
        size[0] = w;
        size[1] = h;
        return size;

    }

    /**
     * Inverse of parseSize: {200, 300} becomes "/200.300/". size needs at least two entries.
     */
    private static String formatSize(int[] size) {
        if (PatchProxy.isSupport(new Object[]{size}, null, patchRedirect, true, "41cf56481c4d2f67d95852e3a8403a1a", 4611686018427387904L, new Class[]{int[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{size}, null, patchRedirect, true, "41cf56481c4d2f67d95852e3a8403a1a", new Class[]{int[].class}, String.class);
        }
        return "/" + size[0] + "." + size[1] + "/";
    }

    /**
     * Scales only the first two entries, in place, and returns the same array; null passes
     * through. Example: 101 at scale 1.5 gives 151.5, which rounds to 152.
     */
    private static int[] scaleSize(int[] size) {
        if (PatchProxy.isSupport(new Object[]{size}, null, patchRedirect, true, "edd36bbdbef371e3cb62eb733f4ba229", 4611686018427387904L, new Class[]{int[].class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{size}, null, patchRedirect, true, "edd36bbdbef371e3cb62eb733f4ba229", new Class[]{int[].class}, int[].class);
        }
        if (size == null)
            return size;
        double scale = scaleProvider.getScale();
        for (int i = 0; i < size.length; i++) {
            if (i < 2)
                size[i] = (int) Math.round(size[i] / 1d * scale);
        }
        return size;
    }

    /**
     * Uses the system display metrics and truncates the result: 33 dp at density 2.75 is 90.75,
     * returned as 90.
     */
    public static int dpToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{new Float(dp)}, null, patchRedirect, true, "d8c50876166bf5c08df478515c704810", 4611686018427387904L, new Class[]{Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Float(dp)}, null, patchRedirect, true, "d8c50876166bf5c08df478515c704810", new Class[]{Float.TYPE}, Integer.TYPE)).intValue();
        }
        float px = applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        return (int) px;
    }

    /**
     * DIP and SP are passed to the platform's TypedValue.applyDimension. Any unit not matched
     * returns 0.
     */
    private static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        if (PatchProxy.isSupport(new Object[]{new Integer(unit), new Float(value), metrics}, null, patchRedirect, true, "02ec06daac441058192bf37f07f89a39", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE, DisplayMetrics.class}, Float.TYPE)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{new Integer(unit), new Float(value), metrics}, null, patchRedirect, true, "02ec06daac441058192bf37f07f89a39", new Class[]{Integer.TYPE, Float.TYPE, DisplayMetrics.class}, Float.TYPE);
        }
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value, metrics);
            case 6:
                // pixels back to dp
                return value / metrics.density;
            case 7:
                // pixels back to sp
                return value / metrics.scaledDensity;
        }
        return 0;
    }
}
