/*
 * Summary card for a related movie: image, title, description, wish count, a release flag and the
 * double field sc.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class RelativeMovie {
    public String img;
    public String title;
    public String desc;
    public int wishNum;
    public boolean globalReleased;
    public double sc;
}
