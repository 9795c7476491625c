/*
 * Copies each cookie into the web view's CookieManager with one setCookie call per cookie; a null
 * list does nothing.
 */
package com.dianping.titans.utils;

import android.webkit.CookieManager;

import java.net.HttpCookie;
import java.util.List;

/**
 * Hands cookies that a request through the app's network got to the web view, for the pages of
 * their domains.
 */
public class CookieUtil {

    public static void setWebViewCookiesForShark(List<HttpCookie> cookies) {
        if (cookies == null) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        for (HttpCookie cookie : cookies) {
            // The domain also serves as the url argument of setCookie, so a cookie without one has
            // nowhere to go and is skipped.
            if (cookie.getDomain() == null) {
                continue;
            }
            // Builds a Set-Cookie style string such as "sid=V; domain=D; path=/"; expiry and the
            // secure and http-only flags are not carried over.
            StringBuilder value = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue());
            value.append("; domain=").append(cookie.getDomain());
            if (cookie.getPath() != null) {
                value.append("; path=").append(cookie.getPath());
            }
            manager.setCookie(cookie.getDomain(), value.toString());
        }
    }
}
