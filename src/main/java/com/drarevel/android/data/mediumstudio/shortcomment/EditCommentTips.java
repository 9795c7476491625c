/*
 * Holds one public desc string; @Keep preserves the class through code shrinking.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class EditCommentTips {
    public String desc;
}
