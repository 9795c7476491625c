package com.drarevel.android.presentation.base.viewmodel;

/**
 * Marker type for functions used to map state values.
 */
public interface StateMapper extends rx.functions.Func1 {
}
