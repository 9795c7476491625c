/*
 * Plain photo record; @Keep stops the shrinker from renaming or removing its fields.
 */
package com.drarevel.android.domain.repository.mediumstudio.gallery.model;

import android.support.annotation.Keep;

@Keep
public class PhotoInfo {
    public int approve;
    public long id;
    public String olink;
    public String tlink;
    public int type;
}
