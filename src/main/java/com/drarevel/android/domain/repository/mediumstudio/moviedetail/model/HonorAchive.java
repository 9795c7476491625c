/*
 * Data holder for one festival honor entry, which pairs award and box office text with jump
 * addresses and with award and nomination counts.
 */
package com.drarevel.android.domain.repository.mediumstudio.moviedetail.model;

import android.support.annotation.Keep;

@Keep
public class HonorAchive {
    //届数
    public int sessionNum;
    //票房描述
    public String boxDesc;
    //票房跳转地址
    public String boxUrl;
    //奖项
    public String award;
    //奖项副标题
    public String awardDesc;
    //奖项跳转地址
    public String awardUrl;
    //奖励
    public String prizeDesc;
    //  电影节名称
    public String festivalName;
    //  获奖数
    public int awardCount;
    //  提名数
    public int nomCount;
    /**
     * Identifier of this entry; none of the other fields refers to it.
     */
    public long id;
}
