/*
 * Checks and rewrites URI query strings against short text specs. containsParamGroup tests whether
 * any one group of names is fully present. appendMappedParams copies a value from the first
 * present source name to a target name, using pairs such as "a,b->c & d->e". Both return before
 * any parsing when the uri is null or the spec is empty.
 */
package com.meituan.android.movie.tradebase.route;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UriQueryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean containsParamGroup(Uri uri, String whiteList) {
        if (PatchProxy.isSupport(new Object[]{uri, whiteList}, null, changeQuickRedirect, true, "003d246ba25af262358f6d381c007e6f", 4611686018427387904L, new Class[]{Uri.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri, whiteList}, null, changeQuickRedirect, true, "003d246ba25af262358f6d381c007e6f", new Class[]{Uri.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(whiteList) || uri == null) {
            return true;
        } else {
            // Brackets, braces and spaces are removed, then '|' splits the alternatives; "(a, b) |
            // c" yields the groups "a,b" and "c".
            for (String group : whiteList.replaceAll("[(){} ]", "").split("[|]")) {
                boolean avaliable = true;
                // Names in a group are split on an ASCII or a full-width comma. A group matches
                // only when every name is present, even with an empty value.
                for (String param : group.split("[,，]")) {
                    if (uri.getQueryParameter(param) == null) {
                        avaliable = false;
                        break;
                    }
                }
                if (avaliable) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the same uri object when there is nothing to map; otherwise it returns a new Uri
     * with any values appended.
     */
    public static Uri appendMappedParams(Uri uri, String whiteList) {
        if (PatchProxy.isSupport(new Object[]{uri, whiteList}, null, changeQuickRedirect, true, "35c5da59d8c11a41a1e879ed086d5503", 4611686018427387904L, new Class[]{Uri.class, String.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{uri, whiteList}, null, changeQuickRedirect, true, "35c5da59d8c11a41a1e879ed086d5503", new Class[]{Uri.class, String.class}, Uri.class);
        } else if (uri == null || TextUtils.isEmpty(whiteList)) {
            return uri;
        } else {
            Uri.Builder builder = uri.buildUpon();
            Uri tmp = Uri.parse(uri.toString());
            // Pairs are split on '&', and each must contain '->'; a pair without it makes keys[1]
            // throw ArrayIndexOutOfBoundsException.
            for (String pair : whiteList.replaceAll("[(){} ]", "").split("[&]")) {
                String[] keys = pair.split("->");
                String from = keys[0];
                String to = keys[1];
                // A target that is present with a true value is left alone.
                // getBooleanQueryParameter reads a missing value, "0" or "false" as false, so a
                // target equal to 0 still gets a second value appended.
                if (!tmp.getBooleanQueryParameter(to, false)) {
                    // Sources are tried in order and only the first present one is copied. For
                    // "orderid->orderId" on "?orderid=7", orderId=7 is appended.
                    for (String f : from.split("[，,]")) {
                        String v = tmp.getQueryParameter(f);
                        if (v != null) {
                            builder.appendQueryParameter(to, v);
                            break;
                        }
                    }
                }
            }
            return builder.build();
        }
    }
}
