package com.drarevel.utils;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to a width, keeping its aspect ratio: a 400x300 bitmap processed to 200 gives
 * 200x150. The source bitmap is left as it is.
 */
public class BitmapProcessor {
    private final Bitmap source;

    public BitmapProcessor(Bitmap source) {
        this.source = source;
    }

    /**
     * A null source gives null; a width of 0 or less, or the source's own width, gives the source.
     */
    public Bitmap process(int targetWidth) {
        if (source == null || targetWidth <= 0 || targetWidth == source.getWidth()) {
            return source;
        }
        int height = Math.max(1, Math.round(source.getHeight() * (targetWidth / (float) source.getWidth())));
        return Bitmap.createScaledBitmap(source, targetWidth, height, true);
    }
}
