/*
 * A titled list of TipItem entries.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MovieTips{
    public String tipsTitle;
    public List<TipItem> tips;
}
