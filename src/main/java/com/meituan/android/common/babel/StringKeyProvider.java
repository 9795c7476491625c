/*
 * Declares a single method, get, that returns a String.
 */
package com.meituan.android.common.babel;

public interface StringKeyProvider {
    String get();
}
