/*
 * Interface for a pull-to-refresh wrapper around a view of type T, linked to Observable streams
 * for state and refresh events.
 */
package com.drarevel.android.resinject;

import android.support.annotation.Keep;
import android.view.View;

import rx.Observable;
import rx.Subscription;

@Keep
public interface ICompatPullToRefreshView<T extends View> {

  Subscription subscribe(Observable<Boolean> observable);

  Observable<Void> getRefreshEvents();

  T getRefreshableView();

}
