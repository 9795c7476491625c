/*
 * Holds the single numeric id from a follow or unfollow reply.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class IdWrapper {
    public long id;
}
