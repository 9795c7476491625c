/*
 * Mutable holder for one actor honor record: nomination and award counts plus festival, session,
 * prize, award and box text and links.
 */
package com.drarevel.android.domain.actor.repository.model;

import android.support.annotation.Keep;

@Keep
public class ActorHonor {

    public long id;
    public int nomCount;
    public int awardCount;
    public String festivalName;
    public int sessionNum;
    public String prizeDesc;
    public String award;
    public String awardUrl;
    public String awardDesc;
    public String boxDesc;
    public String boxUrl;
}
