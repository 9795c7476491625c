/*
 * Wraps the list of HotCommentKey tags in a single object.
 */
package com.drarevel.android.domain.repository.mediumstudio.shortcomment;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class HotCommentKeys {
    public List<HotCommentKey> hotCommentKeyList;
}
