/*
 * Holds the marked-movie count from the record count reply.
 */
package com.drarevel.android.data.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class MovieRecordCount {
    public int markedCount;
}
