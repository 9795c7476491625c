/*
 * Wraps a list of MovieActorGroup entries, each a titled set of actors.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MovieActorGroupList {
    public List<MovieActorGroup> relations;
}
