/*
 * Observer of StateType values; StateLayout implements it to follow state changes.
 */
package com.drarevel.android.presentation.base.state;

import rx.Observer;

public interface StateObserver extends Observer<StateType> {
}
