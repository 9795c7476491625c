/*
 * Holds box office figures for one movie as public fields, and @Keep stops code shrinkers from
 * removing or renaming them.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class BoxInfo {
    //首周票房
    public long firstWeekBox = 0;
    //前一日排名
    public int lastDayRank = 0;
    //累计票房
    public long sumBox = 0;
    //首周海外票房
    public long firstWeekOverSeaBox;
    //海外票房总计
    public long sumOverSeaBox;
}
