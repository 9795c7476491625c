/*
 * Serializable tag: a long id, matched by MovieComment.hasFixTag, and a name.
 */
package com.drarevel.android.common.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieCommentTag implements Serializable {
    public long id;
    public String name;
}
