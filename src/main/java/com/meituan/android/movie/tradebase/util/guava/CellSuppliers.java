/*
 * Builds CellSupplier instances from fixed values.
 */
package com.meituan.android.movie.tradebase.util.guava;

/**
 * Makers of cell suppliers.
 */
public final class CellSuppliers {
    private CellSuppliers() {
    }

    /** Gives the same instance each time. */
    public static <T> CellSupplier<T> of(final T instance) {
        // Each get() returns the captured reference itself, or null if null was passed.
        return new CellSupplier<T>() {
            @Override
            public T get() {
                return instance;
            }
        };
    }
}
