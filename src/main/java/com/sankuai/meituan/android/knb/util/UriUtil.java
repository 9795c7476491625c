/*
 * Text helpers that cut parts off a url by searching the string, without parsing it; null and
 * empty input are returned as they are.
 */
package com.sankuai.meituan.android.knb.util;

import android.text.TextUtils;

public class UriUtil {

    /**
     * "https://a.b/c?d#e" gives "a.b/c?d#e".
     */
    public static String clearScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Without "://" the url is returned unchanged: "mailto:x" stays "mailto:x".
        int i = url.indexOf("://");
        return i < 0 ? url : url.substring(i + 3);
    }

    /**
     * "https://a.b/c?d#e" gives "https://a.b/c".
     */
    public static String clearQueryAndFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int q = url.indexOf('?');
        // Whichever of '?' and '#' comes first ends the result: "a/b#c?d" gives "a/b", because the
        // '#' at index 3 comes before the '?' at index 5.
        int h = url.indexOf('#');
        if (q >= 0) {
            end = q;
        }
        if (h >= 0 && h < end) {
            end = h;
        }
        return url.substring(0, end);
    }
}
