/*
 * A title area that reports whether it is still attached and can show an image.
 */
package com.dianping.titans.ui;

import android.graphics.Bitmap;

/**
 * A title content that can show an image in place of the title text.
 */
public interface ITitleContentV2 {
    boolean isDetachedFromWindow();

    void setTitleImage(Bitmap bitmap);
}
