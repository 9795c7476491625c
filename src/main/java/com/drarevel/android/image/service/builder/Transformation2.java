package com.drarevel.android.image.service.builder;

import android.graphics.Bitmap;

/**
 * Transformation that also receives a target width and height.
 */
public interface Transformation2 {
    public Bitmap transform(Bitmap in, int width, int height);
}
