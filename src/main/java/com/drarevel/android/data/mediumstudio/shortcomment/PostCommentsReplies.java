/*
 * Holds one public long id; @Keep preserves it through code shrinking.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class PostCommentsReplies {
    public long id;
}
