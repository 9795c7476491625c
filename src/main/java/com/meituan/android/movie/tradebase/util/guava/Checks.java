/*
 * Static guards that throw at once when an argument breaks a rule, and return the checked value
 * where that is useful.
 */
package com.meituan.android.movie.tradebase.util.guava;

/**
 * Argument checks of the trade module.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws IllegalArgumentException with the message, formatted with the arguments. */
    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) {
            // The message is formatted only when arguments are given: (false, "size %d", 3) throws
            // with "size 3", while with no arguments the message is kept as written.
            throw new IllegalArgumentException(args == null || args.length == 0 ? message : String.format(message, args));
        }
    }
}
