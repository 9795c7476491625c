/*
 * Judges a result; ResultTransformer treats a null from findError as valid.
 */
package com.drarevel.android.presentation.base.viewmodel;

public interface ResultValidator<T> {
    Throwable findError(T t);

    boolean isEmpty(T t);
}
