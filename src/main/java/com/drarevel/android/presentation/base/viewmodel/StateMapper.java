/*
 * Names a Func1 that is used as a mapper; it declares nothing new.
 */
package com.drarevel.android.presentation.base.viewmodel;

public interface StateMapper<T, R> extends rx.functions.Func1<T, R> {
}
