/*
 * One hot comment tag with its id, name and count; movieId is an int here, while other models use
 * long.
 */
package com.drarevel.android.domain.repository.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class HotCommentKey {
    public int tag;
    public String tagName;
    public int count;
    public int movieId;
}
