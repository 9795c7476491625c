/*
 * Generic supplier interface whose provide() returns a value of type T.
 */
package com.calbefen.base;

public interface Provider<T> {
    T provide();
}
