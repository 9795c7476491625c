/*
 * Mutable holder for one actor's profile, the result type of ActorRepository.getActorInfo: names,
 * personal details, follow and present counts, images and many optional text fields.
 */
package com.drarevel.android.domain.actor.repository.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ActorInfo {
    public long id;
    public long lastModified;
    /**
     * Each String field starts as an empty string, so a freshly constructed ActorInfo yields ""
     * rather than null for them unless something later assigns null.
     */
    public String cnm = "";
    public String enm = "";
    public String sexy = "";
    public String birthday = "";
    public String constellation = "";
    public String bloodType = "";
    public String birthplace = "";
    public String desc = "";
    public String avatar = "";
    public String photoList = "";
    public int followCount;
    public int followRank;
    public int height;
    public int userDailyPresent;
    public int followState;
    public long present;
    public long attachUserId;
    public int photoNum;
    public String representative = "";
    public long sumBox;
    // 男演员/女演员  电影皇后/金牌导演/年度最受欢迎演员
    public String titles = "";
    public String bgImg = "";
    public String deathDate = "";
    public String sendWord = "";
    public String receiveWord = "";
    // 礼物Url
    public String presentImg = "";
    // [国籍 民族 星座 毕业院校 所属公司 死亡地点 粉丝团名称 爱豆签名 官网地址 别名 百科链接地址 别名]
    public String nationality = "";
    public String nation = "";
    public String zodiac = "";
    public String graduateSchool = "";
    public String company = "";
    public String dieLoc = "";
    public String fansName = "";
    public String signImg = "";
    public String govSite = "";
    public String aliasName = "";
    public String boardUrl = "";
    public String celebrityAlias = "";
    /**
     * Unlike the string fields, photos has no initial value and stays null until assigned, so
     * check it before iterating.
     */
    public List<String> photos;
}
