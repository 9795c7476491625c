/*
 * Single-method bitmap hook: implementers return a bitmap made from the input for the given width
 * and height.
 */
package com.drarevel.android.image.service.builder;

import android.graphics.Bitmap;

/**
 * Transformation that also receives a target width and height.
 */
public interface SizedTransformation {
    public Bitmap transform(Bitmap in, int width, int height);
}
