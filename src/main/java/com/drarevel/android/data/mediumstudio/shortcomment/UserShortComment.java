/*
 * Extends MovieComment with one movie field of type UserShortCommentRelativeMovie; @Keep preserves
 * it through shrinking.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.MovieComment;

@Keep
public class UserShortComment extends MovieComment {
    public UserShortCommentRelativeMovie movie;
}
