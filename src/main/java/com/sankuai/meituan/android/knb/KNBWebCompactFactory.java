/*
 * Only type 1 is known, and any other int throws IllegalArgumentException; each call returns a new
 * KNBWebCompatImpl.
 */
package com.sankuai.meituan.android.knb;

/**
 * Makes the web container of a page. Type 1 is the container for a fragment or an activity
 * that hands on its lifecycle.
 */
public class KNBWebCompactFactory {
    public static final int TYPE_DEFAULT = 1;

    public static KNBWebCompat getKNBCompact(int type) {
        if (type != TYPE_DEFAULT) {
            throw new IllegalArgumentException("unknown web container type " + type);
        }
        return new KNBWebCompatImpl();
    }
}
