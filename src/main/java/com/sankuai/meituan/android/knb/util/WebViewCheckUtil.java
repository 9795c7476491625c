/*
 * Runs a page check inside a WebView, but only for pages on three allow-listed host suffixes. When
 * a page finishes loading, onPageFinished injects a script that looks for a meta tag and an
 * element named by CHECK_ELEMENT and logs a result code to the console. onConsoleMessage then
 * recognizes that log line and parses the code back out of it. Both entry points use the same host
 * test. Every method first hands off to a Robust patch when one is installed on
 * changeQuickRedirect.
 */
package com.sankuai.meituan.android.knb.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebViewCheckUtil {
    /**
     * Robust reads this field in each PatchProxy.isSupport call; while it is null, the methods run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves as the tag name and element id the script searches for, and as the marker
     * onConsoleMessage looks for in console messages.
     */
    private static final String CHECK_ELEMENT = "meituan_check";
    /**
     * These match the values -1 to 2 that the injected script can log as f.
     */
    private static final int RET_NOCHECK = -1;
    private static final int RET_PAGE_MISS = 0;
    private static final int RET_STATIC_RES_MISS = 1;
    private static final int RET_ALL_FINE = 2;
    // Looks for the check meta tag and element in the page and reports the result code through the console.
    private static final String CHECK_JS =
            "function jsMeituanCheck(b){var f=-1;try{var a=document.getElementsByName(b);if(a&&a.length>0){var d=a[0];if(d.tagName.toLowerCase()===\"meta\"){f=0;var c=document.getElementById(b);if(c){f=1;if(c.clientHeight==0){f=2}}}}}catch(g){}console.log(b+\"://www.shop-portal.example/\"+f)};";

    public WebViewCheckUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da638b3f2d4a496a3fe1944d5862e880", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da638b3f2d4a496a3fe1944d5862e880", new Class[0], Void.TYPE);
        }
    }

    private static boolean isWhiteHosts(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, "51d3d445f07ea0680dddaffc2336d3fd", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, "51d3d445f07ea0680dddaffc2336d3fd", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String lowerCase = host.toLowerCase();
        return lowerCase.endsWith(".shop-portal.example") || lowerCase.endsWith(".cinema-portal.example") || lowerCase.endsWith(".review-portal.example");
    }

    public static void onPageFinished(WebView webView, String url) {
        if (PatchProxy.isSupport(new Object[]{webView, url}, null, changeQuickRedirect, true, "e13d2cdb9b2ec41c10de7d7151014bc5", 4611686018427387904L, new Class[]{WebView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webView, url}, null, changeQuickRedirect, true, "e13d2cdb9b2ec41c10de7d7151014bc5", new Class[]{WebView.class, String.class}, Void.TYPE);
            return;
        }
        if (isWhiteHosts(Uri.parse(url).getHost())) {
            // This load must come first, because the next load calls the function it defines.
            webView.loadUrl("javascript:" + CHECK_JS);
            webView.loadUrl("javascript:jsMeituanCheck('" + CHECK_ELEMENT + "')");
        }
    }

    public static boolean onConsoleMessage(String url, String message) {
        if (PatchProxy.isSupport(new Object[]{url, message}, null, changeQuickRedirect, true, "c60ce7413e5d29696883b60fd7ba84f0", 4611686018427387904L, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, message}, null, changeQuickRedirect, true, "c60ce7413e5d29696883b60fd7ba84f0", new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // A page's own console output is only treated as a check result if it contains the
            // marker.
            if (isWhiteHosts(Uri.parse(url).getHost()) && message.contains(CHECK_ELEMENT)) {
                int code = Integer.valueOf(Uri.parse(message).getLastPathSegment()).intValue();
                // The switch has only a default branch, so any code that parses returns true.
                switch (code) {
                    default:
                        return true;
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }
}
