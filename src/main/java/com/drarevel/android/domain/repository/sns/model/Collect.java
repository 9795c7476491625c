/*
 * Plain data holder for one collected item; @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

@Keep
public class Collect {
    public long id;
    public long objectId;
    public long userId;
    public long collectTime;
    public String title;
    public String img;
    public int likeType;
}
