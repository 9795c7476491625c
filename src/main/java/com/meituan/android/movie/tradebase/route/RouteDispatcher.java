/*
 * Offers a static dispatch that takes an action id and does nothing with it, and a private
 * constructor that blocks instances.
 */
package com.meituan.android.movie.tradebase.route;

/**
 * Where the default navigator hands a route result (for example a login) when the caller asked for
 * no follow-up: the result is received and nothing further is opened.
 */
public final class RouteDispatcher {
    private RouteDispatcher() {
    }

    public static void dispatch(int actionId) {
    }
}
