/*
 * Plain data record for one entry in a wish-movie page; @Keep stops the shrinker from renaming or
 * stripping its public fields, which carry no logic or validation.
 */
package com.drarevel.android.domain.repository.mediumstudio.mine.model;

import android.support.annotation.Keep;

@Keep
public class WishMovie {
    public String cat;
    public String desc;
    public int dur;
    public String enm;
    public boolean globalReleased;
    public int id;
    public String img;
    public int movieType;
    public String nm;
    public boolean preShow;
    public double proScore;
    public String pubDesc;
    public double sc;
    public int showst;
    public String ver;
    public String videourl;
    public int wish;
}
