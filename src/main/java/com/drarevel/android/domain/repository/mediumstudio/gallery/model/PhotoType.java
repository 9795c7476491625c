/*
 * Pairs an int type with its desc text; @Keep preserves both fields.
 */
package com.drarevel.android.domain.repository.mediumstudio.gallery.model;

import android.support.annotation.Keep;

@Keep
public class PhotoType {
    public String desc;
    public int type;
}
