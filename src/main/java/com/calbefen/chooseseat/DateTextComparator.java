/*
 * Orders strings by delegating each comparison to the choose-seat activity's static
 * compareDateText. A single instance is created when the class initializes and handed out by
 * lambdaFactory$. compare casts both arguments to String before it delegates. Patch checks guard
 * the initializer, the factory and compare, each in front of the original code.
 */
package com.calbefen.chooseseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

/**
 * Stateless comparator over strings used for calendar data, kept as a single shared instance
 * because it captures nothing.
 */
public final class DateTextComparator implements Comparator {
    /**
     * Static redirect read by all three patch checks, including the one that runs during class
     * initialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DateTextComparator instance;

    static {
        // If a patch handles static initialization, instance is left null, and the factory then
        // returns null unless that patch also covers it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "666a2bc067dbba0d826d4ddbe7026bb5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "666a2bc067dbba0d826d4ddbe7026bb5", new Class[0], Void.TYPE);
        } else {
            // Class initialization finishes before any static method here runs, so an unpatched
            // factory never sees this instance unset.
            instance = new DateTextComparator();
        }
    }

    public static Comparator lambdaFactory$() {
        // Without a patch, every caller gets the same shared instance.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6fed5ee74171e41428b02aaf4519f8b4", 4611686018427387904L, new Class[0], Comparator.class) ? (Comparator) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6fed5ee74171e41428b02aaf4519f8b4", new Class[0], Comparator.class) : instance;
    }

    /**
     * A sort uses only the sign of the result. A negative value places first before second, a
     * positive value places it after, and zero treats them as equal.
     */
    @Override
    public int compare(Object first, Object second) {
        // A patched comparison result is unboxed from Integer and must not be null.
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, "17b44782470c37b3b18998076376cc24", 4611686018427387904L, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, "17b44782470c37b3b18998076376cc24", new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue();
        }
        // Both arguments must be Strings or null. Any other type throws ClassCastException.
        return YPShowChooseSeatActivity.compareDateText((String) first, (String) second);
    }
}
