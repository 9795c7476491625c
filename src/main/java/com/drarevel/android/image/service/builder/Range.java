/*
 * Immutable pair of int bounds, stored exactly as passed with no ordering check.
 */
package com.drarevel.android.image.service.builder;

public class Range {
    public final int min;
    public final int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
