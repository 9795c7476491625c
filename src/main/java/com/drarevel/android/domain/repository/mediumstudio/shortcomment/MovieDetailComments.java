/*
 * Pairs hot comment tags with comment data so that both travel as one value. The constructor
 * stores both references as given and does no null check.
 */
package com.drarevel.android.domain.repository.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class MovieDetailComments {
    public HotCommentKeys mHotCommentKeys;
    public MovieComments mComments;

    public MovieDetailComments(HotCommentKeys keys, MovieComments movieComments) {
        mHotCommentKeys = keys;
        mComments = movieComments;
    }
}
