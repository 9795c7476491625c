/*
 * A Serializable author record with public fields. createFlyWeightUser fills it from loose values,
 * and getVipType is its only accessor; the other fields are read directly.
 */
package com.drarevel.android.common.model;

import java.io.Serializable;

/**
 * The author of a comment or post as the servers give it: id, nick name, avatar and the verified
 * badge type (1 and 3 a person, 2 an institution).
 */
public class User implements Serializable {
    public long userId;
    public String nickName;
    public String avatarUrl;
    public int vipType;
    public String vipInfo;

    /**
     * A light user for a comment row, built from the fields that the comment itself carries.
     */
    public static User createFlyWeightUser(long userId, String avatarUrl, int vipType, String vipInfo) {
        // The factory sets every field except nickName, which stays null.
        User user = new User();
        user.userId = userId;
        user.avatarUrl = avatarUrl;
        user.vipType = vipType;
        user.vipInfo = vipInfo;
        return user;
    }

    public int getVipType() {
        return vipType;
    }
}
