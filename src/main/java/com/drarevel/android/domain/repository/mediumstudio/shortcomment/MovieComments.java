/*
 * Same fields as the moviedetail MovieComments but a separate type; MovieDetailComments holds this
 * one.
 */
package com.drarevel.android.domain.repository.mediumstudio.shortcomment;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.MovieComment;

import java.util.List;

@Keep
public class MovieComments {
    public int total;
    public List<MovieComment> comments;
    public List<MovieComment> hotComments;
    public MovieComment myComment;
}
