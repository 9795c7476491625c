/*
 * Turns a URL string or Uri into a screen launch. openUrl parses text and hands it to openUri,
 * which uses isHttpUrl, isCalrevexMobileUrl and isCalrevexWebLink to choose between UrlLauncher
 * and a plain ACTION_VIEW intent. openTheatreMap, openDrama and openChooseSeat each build a
 * calrevex-scheme intent for a fixed path under authority com.calrevex.movie and attach extras
 * that the receiving screen reads by key. Every method first asks PatchProxy whether
 * changeQuickRedirect handles the call; if so, it dispatches there and skips its own body. All
 * methods are static and hold no state apart from that shared field.
 */
package com.calbefen.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calbefen.knb.UrlLauncher;
import com.calbefen.model.theatre.TheatreDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IntentRouter {
    /**
     * Passed to every PatchProxy.isSupport check below; each method body runs only when that check
     * returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Text that StringUtils.isEmptyText rejects is ignored; anything else is parsed and routed by
     * openUri, so string and Uri callers share one decision path.
     */
    public static void openUrl(final Context context, final String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "9cead279a2a3872090ea5b06fa043141", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "9cead279a2a3872090ea5b06fa043141", new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (!StringUtils.isEmptyText(url)) {
            openUri(context, Uri.parse(url));
        }
    }

    /**
     * Picks one of three targets in order, and a null uri does nothing. An http(s) URI outside the
     * m.calrevex.com prefix goes to UrlLauncher unchanged. A calrevex web link goes to UrlLauncher
     * with its url query value. Everything else becomes an ACTION_VIEW intent. For example, an
     * https URI that begins with the m.calrevex.com prefix passes isHttpUrl but fails the first
     * test because isCalrevexMobileUrl is true. It then fails isCalrevexWebLink because its scheme
     * is not calrevex, so it reaches the intent branch.
     */
    public static void openUri(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, "231efa3240f2f206e61912966a40263d", 4611686018427387904L, new Class[]{Context.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, "231efa3240f2f206e61912966a40263d", new Class[]{Context.class, Uri.class}, Void.TYPE);
        } else if (uri != null) {
            if (isHttpUrl(uri) && !isCalrevexMobileUrl(uri)) {
                UrlLauncher.openUrl(context, uri.toString());
            } else if (isCalrevexWebLink(uri)) {
                // In-app web link: the target page is carried in the "url" query parameter
                UrlLauncher.openUrl(context, uri.getQueryParameter("url"));
            } else {
                // The intent carries only action and data, so the handler is whichever activity
                // declares a filter matching this scheme, host and path.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Matches by case-sensitive prefix on the whole string, so only a lower-case http or https
     * prefix followed by m.calrevex.com counts; null or empty gives false.
     */
    private static boolean isCalrevexMobileUrl(Uri uri) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "44554d7f0d21a1515803f2295d4b2d9e", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "44554d7f0d21a1515803f2295d4b2d9e", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        else if (uri == null) {
            return false;
        } else {
            String uriString = uri.toString();
            if (StringUtils.isEmptyText(uriString)) {
                return false;
            }
            if (!uriString.startsWith("http://m.calrevex.com") && !uriString.startsWith("https://m.calrevex.com")) {
                result = false;
            }
            return result;
        }
    }

    private static boolean isHttpUrl(Uri uri) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "a3f5a85c6caf25fecffc93cc48c886eb", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "a3f5a85c6caf25fecffc93cc48c886eb", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        else if (uri == null) {
            return false;
        } else {
            // Surrounding whitespace is trimmed before the check, and any string beginning with
            // http passes, https included; the scheme is not parsed separately.
            String trimmed = uri.toString().trim();
            if (!trimmed.startsWith("http") && !trimmed.startsWith("https")) {
                result = false;
            }
            return result;
        }
    }

    private static boolean isCalrevexWebLink(Uri uri) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "9a7d69b58eb448a77bef1f837a9a4ede", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "9a7d69b58eb448a77bef1f837a9a4ede", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        else if (uri == null) {
            return false;
        } else {
            String scheme = uri.getScheme();
            String authority = uri.getAuthority();
            String path = uri.getPath();
            // All three parts must match, each compared ignoring case: scheme calrevex, authority
            // com.calrevex.movie and path exactly /web. A missing part or another path, such as
            // /web/ or /web/x, gives false.
            if (!StringUtils.isEmptyText(scheme) && scheme.equalsIgnoreCase("calrevex")) {
                if (StringUtils.isEmptyText(authority) || !authority.equalsIgnoreCase("com.calrevex.movie")) {
                    return false;
                }
                if (StringUtils.isEmptyText(path) || !path.equalsIgnoreCase("/web")) {
                    result = false;
                }
                return result;
            }
            return false;
        }
    }

    public static void openTheatreMap(Context context, TheatreDetail theatreDetail) {
        if (PatchProxy.isSupport(new Object[]{context, theatreDetail}, null, changeQuickRedirect, true, "a0a54cc33a5546357ffddab2c2ea7960", 4611686018427387904L, new Class[]{Context.class, TheatreDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, theatreDetail}, null, changeQuickRedirect, true, "a0a54cc33a5546357ffddab2c2ea7960", new Class[]{Context.class, TheatreDetail.class}, Void.TYPE);
            return;
        }
        // Rebuilding through buildUpon yields the same fixed map URI, which carries no query data;
        // the theatre travels only in the theatre_model extra.
        Uri mapUri = Uri.parse("calrevex://com.calrevex.movie/map").buildUpon().build();
        Intent intent = new Intent("android.intent.action.VIEW", mapUri);
        intent.putExtra("theatre_model", theatreDetail);
        context.startActivity(intent);
    }

    public static void openDrama(Context context, String dramaId, boolean toBuy, boolean fromSearch) {
        // The booleans are boxed as Byte 1 or 0 in the argument array, while the class array still
        // declares them as boolean.
        if (PatchProxy.isSupport(new Object[]{context, dramaId, new Byte(toBuy ? (byte) 1 : 0), new Byte(fromSearch ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "98c095d503f989054636b8d8c731046a", 4611686018427387904L, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, dramaId, new Byte(toBuy ? (byte) 1 : 0), new Byte(fromSearch ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "98c095d503f989054636b8d8c731046a", new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(new Uri.Builder().scheme("calrevex").authority("com.calrevex.movie").path("/drama").build());
        // The receiving screen can find these values only under these exact keys, so renaming a
        // key here drops that value on the other side.
        intent.putExtra("dramaid", dramaId);
        intent.putExtra("is_to_buy", toBuy);
        intent.putExtra("DramaFromSearch", fromSearch);
        context.startActivity(intent);
    }

    public static void openChooseSeat(Context context, String dramaId) {
        if (PatchProxy.isSupport(new Object[]{context, dramaId}, null, changeQuickRedirect, true, "ce33de3d36d6d65f014b15f69ce8a2e1", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, dramaId}, null, changeQuickRedirect, true, "ce33de3d36d6d65f014b15f69ce8a2e1", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Same scheme and authority as openDrama but with path /chooseseat, and it carries only
        // the dramaid extra.
        intent.setData(new Uri.Builder().scheme("calrevex").authority("com.calrevex.movie").path("/chooseseat").build());
        intent.putExtra("dramaid", dramaId);
        context.startActivity(intent);
    }
}
