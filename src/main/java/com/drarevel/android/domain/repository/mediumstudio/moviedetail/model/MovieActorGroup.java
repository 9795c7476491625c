/*
 * Groups a list of Actor entries under a MovieActorGroupTitle, which carries the group's title and
 * counts.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.Actor;

import java.util.List;

@Keep
public class MovieActorGroup {
    public MovieActorGroupTitle titleCount;
    public List<Actor> celebrities;
}
