/*
 * Declares a single-method contract that receives an integer action id.
 */
package com.meituan.android.movie.tradebase.route;

public interface RouteNavigator {
    void navigate(int i);
}
