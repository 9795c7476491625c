/*
 * Wraps a BoxInfo together with a release flag and a URL string.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class MovieDetailBox {
    public boolean globalRelease;
    //票房数据
    public BoxInfo mbox;
    public String url;
}
