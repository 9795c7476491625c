/*
 * Public-field Serializable bean for a red envelope bonus offer: codes, ids, image and share
 * links, counts and flags, plus a nested RedEnvelopPop of theme strings. It has no constructors,
 * accessors or PatchProxy checks.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class RedEnvelopFloat implements Serializable {
    public String bonusCode;
    public String bonusId;
    public String popupImgUrl;
    public String shareUrl;
    /**
     * Null unless filled; the nested class holds only strings such as colors, images and share
     * texts.
     */
    public RedEnvelopPop themeInfo;
    public int bonusQuantity;
    public int luckyNum;
    public int queryCount;
    public boolean hasBonus;
    public boolean needReload;

    @Keep
    public static class RedEnvelopPop implements Serializable {
        public String popupImgUrl;
        public String resultBackground;
        public String resultImg;
        public String resultTitleColor;
        public String resultFontColor;
        public String deviderColor;
        public String shareImg;
        public String shareTitle;
        public String shareContent;
        public String luckShareTitle;
        public String leftIcon;
        public String rightIcon;
    }
}
