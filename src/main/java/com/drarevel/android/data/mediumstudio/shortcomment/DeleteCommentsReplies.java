/*
 * Holds one public long id; @Keep stops shrinking from removing or renaming it.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class DeleteCommentsReplies {
    public long id;
}
