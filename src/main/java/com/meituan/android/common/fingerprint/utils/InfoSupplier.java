/*
 * A single-method source of one value of type T.
 */
package com.meituan.android.common.fingerprint.utils;

/**
 * One item of the fingerprint, read when the fingerprint is built.
 */
public interface InfoSupplier<T> {

    T get();
}
