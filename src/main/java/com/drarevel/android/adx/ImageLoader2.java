package com.drarevel.android.adx;

import android.widget.ImageView;

/**
 * Loads an image from a URL into the given view.
 */
public interface ImageLoader2 {
    void loadImage(ImageView imageView, String url);
}
