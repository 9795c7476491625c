/*
 * Callback a host receives to save or share a gallery bitmap at a position.
 */
package com.drarevel.android.common.view.gallery;

import android.graphics.Bitmap;

public interface ImageActionListener {
    void onSave(Bitmap bitmap, int position);

    void onShare(Bitmap bitmap, int position, String url);
}
