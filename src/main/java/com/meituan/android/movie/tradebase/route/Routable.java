/*
 * Declares an empty interface, with no methods, in the routing package.
 */
package com.meituan.android.movie.tradebase.route;

public interface Routable {
}
