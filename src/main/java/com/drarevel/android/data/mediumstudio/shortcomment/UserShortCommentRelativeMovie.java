/*
 * Plain data holder with seven public fields and no behavior: four strings, an int dur, a long id
 * and a float sc.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

@Keep
public class UserShortCommentRelativeMovie {
    public String cat;
    public int dur;
    public long id;
    public String img;
    public String name;
    public float sc;
    public String src;
}
