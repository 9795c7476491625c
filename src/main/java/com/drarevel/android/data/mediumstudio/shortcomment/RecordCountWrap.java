/*
 * Holds one public int markedCount; @Keep stops shrinking from removing or renaming it.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class RecordCountWrap {
    public int markedCount;
}
