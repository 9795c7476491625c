/*
 * Stateless Rx error callback, shared as a single instance.
 */
package com.calrevex.service;

/** ErrorAction passes each received error to
 * {@link AppCityService#handleError(Throwable)}.
 */
public final class ErrorAction implements rx.functions.Action1 {
    private static final ErrorAction INSTANCE = new ErrorAction();

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Casts the value to Throwable, so it must only be used as an error handler.
        AppCityService.handleError((Throwable) o);
    }
}
