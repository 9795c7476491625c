/*
 * Contract for a pull-to-refresh wrapper: its inner view, refresh gestures, and a refreshing-state
 * binding.
 */
package com.drarevel.android.presentation.base.compat;

import android.view.View;

import rx.Observable;
import rx.Subscription;

public interface RefreshView<T extends View> {
    T getRefreshableView();

    Observable<Void> getRefreshEvents();

    Subscription bindRefreshing(Observable<Boolean> refreshingStates);
}
