/* Stand-in for the Tencent map SDK (com.tencent.tencentmap; not served by any registry): plain value objects that keep what they are given. */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
