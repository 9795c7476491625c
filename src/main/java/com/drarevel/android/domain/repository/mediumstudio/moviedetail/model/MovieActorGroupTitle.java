/*
 * Heading data for an actor group: a title plus the int fields cr and count.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class MovieActorGroupTitle {
    public String title;
    public int cr;
    public int count;
}
