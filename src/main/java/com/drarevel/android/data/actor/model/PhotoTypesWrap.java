/*
 * Carries the list of photo types read from a response under the types field.
 */
package com.drarevel.android.data.actor.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.actor.repository.model.PhotoType;

import java.util.List;

@Keep
public class PhotoTypesWrap {
    public List<PhotoType> types;
}
