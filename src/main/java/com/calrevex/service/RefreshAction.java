/*
 * Stateless shared Rx callback that triggers a city list refresh.
 */
package com.calrevex.service;

public final class RefreshAction implements rx.functions.Action1 {
    private static final RefreshAction INSTANCE = new RefreshAction();

    /** Returns the shared instance of {@link RefreshAction}. */
    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // The value is passed on, but refreshCityCache does not use it.
        AppCityService.refreshCities(o);
    }
}
