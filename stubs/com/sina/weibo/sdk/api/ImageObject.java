/* Stand-in for the Weibo SDK (com.sina.weibo.sdk; not served by any registry): behaves as when the Weibo app is not installed. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap thumb;
    public Bitmap image;

    public void setThumbImage(Bitmap bitmap) {
        this.thumb = bitmap;
    }

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
