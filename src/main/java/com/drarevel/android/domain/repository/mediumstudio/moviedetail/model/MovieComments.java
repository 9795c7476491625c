/*
 * Comment data made of a total, the regular and hot comment lists, and a separate myComment entry.
 * It has the same fields as the shortcomment MovieComments, but the two are distinct types.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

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
