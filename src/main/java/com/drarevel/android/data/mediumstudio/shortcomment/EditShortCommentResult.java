/*
 * Holds one public long id, preserved through code shrinking by @Keep.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class EditShortCommentResult {
    public long id;
}
