/*
 * Carries the photo type list that the photo type endpoints return, under the types field.
 */
package com.drarevel.android.data.mediumstudio.gallery.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.repository.mediumstudio.gallery.model.PhotoType;

import java.util.List;

@Keep
public class PhotoTypesWrap {
    public List<PhotoType> types;
}
