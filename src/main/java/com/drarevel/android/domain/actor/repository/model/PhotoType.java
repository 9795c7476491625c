/*
 * One photo category, pairing a description text with an int type.
 */
package com.drarevel.android.domain.actor.repository.model;

import android.support.annotation.Keep;

@Keep
public class PhotoType {
    public String desc;
    public int type;
}
