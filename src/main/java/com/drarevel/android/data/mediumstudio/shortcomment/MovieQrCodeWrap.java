/*
 * Holds one public img string; @Keep stops shrinking from removing or renaming it.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class MovieQrCodeWrap {
    public String img;
}
