/*
 * Holds a movie id and two Actor lists of the same element type, one for actors and one for
 * directors.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.Actor;

import java.util.List;

@Keep
public class MovieActors {
    public long movieId;
    public List<Actor> actors;
    public List<Actor> directors;
}
