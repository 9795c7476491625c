/*
 * Holds a value or nothing, with null standing for nothing, and every absent result is the one
 * shared ABSENT instance.
 */
package com.meituan.android.movie.tradebase.util.guava;

/**
 * A value that may be absent.
 */
public final class Optional<T> {
    /**
     * One shared empty instance serves every type: it holds no value, so the unchecked cast in
     * absent() can never expose a wrong type.
     */
    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> of(T value) {
        // Unlike fromNullable, this rejects null with the NullPointerException thrown by
        // Checks.checkNotNull.
        return new Optional<>(Checks.checkNotNull(value));
    }

    public static <T> Optional<T> fromNullable(T value) {
        return value == null ? Optional.<T>absent() : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /** The value; IllegalStateException where it is absent. */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return value;
    }

    public T or(T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
