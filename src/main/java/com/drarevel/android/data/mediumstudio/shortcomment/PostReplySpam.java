/*
 * Holds one public long id, kept through code shrinking by @Keep.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class PostReplySpam {
    public long id;
}
