/*
 * Immutable wrapper around a single drawable resource id fixed at construction.
 */
package com.drarevel.android.image.service.builder;

/**
 * The drawable shown while an image loads.
 */
public class Placeholder {
    public final int resId;

    public Placeholder(int resId) {
        this.resId = resId;
    }
}
