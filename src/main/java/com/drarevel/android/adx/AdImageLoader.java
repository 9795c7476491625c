/*
 * Only the argument order is fixed here: view first, then URL.
 */
package com.drarevel.android.adx;

import android.widget.ImageView;

/**
 * Loads an image from a URL into the given view.
 */
public interface AdImageLoader {
    void loadImage(ImageView imageView, String url);
}
