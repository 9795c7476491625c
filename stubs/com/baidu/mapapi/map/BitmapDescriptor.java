/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Frees nothing here, while Baidu's recycles the bitmap.
     */
    public void recycle() {
    }
}
