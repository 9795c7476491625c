/*
 * Declares a resettable check that answers each value with an observable boolean.
 */
package com.drarevel.android.presentation.base.viewmodel;

import rx.Observable;

public interface ValueChecker<T> {
    void reset();

    Observable<Boolean> check(T next);
}
