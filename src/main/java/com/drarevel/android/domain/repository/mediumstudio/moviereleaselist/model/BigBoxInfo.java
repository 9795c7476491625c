/*
 * Carries the total box office figure as a String rather than a number.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model;

import android.support.annotation.Keep;

@Keep
public class BigBoxInfo {
    public String totalBox;
}
