/*
 * Point-card fee line whose ext carries a card number, validity text, several display strings and
 * a url. Getters return the ext field, or, when ext is missing, an empty string, or 0L for the
 * card number. A present ext can still hand back null for any string field absent from the JSON,
 * so callers needing text must check it.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePricePointCard
        extends MoviePrice<MoviePricePointCard.MoviePointCardExt> {

    public MoviePricePointCard() {
    }

    @Keep
    public static class MoviePointCardExt implements Serializable {
        public String desc;
        public long pointCardNo;    // 会员卡号
        public String validEndDate; // 有效期
        public String validItemDesc;
        public String instruction;
        public String sellDesc;
        public String pointDesc;
        public String codePlaceholderDesc;
        public String instructionTitle;
        public String url;
    }

    public String getDesc() {
        return ext != null ? ext.desc : "";
    }

    /**
     * 0L stands for a missing ext, but a present ext whose JSON lacked the number also reads 0L,
     * so the two cases cannot be told apart here.
     */
    public long getPointCardNo() {
        return ext != null ? ext.pointCardNo : 0L;
    }

    /**
     * validEndDate is returned as the raw string from the JSON; no date parsing happens in this
     * class.
     */
    public String getValidEndDate() {
        return ext != null ? ext.validEndDate : "";
    }

    public String getValidItemDesc() {
        return ext != null ? ext.validItemDesc : "";
    }

    public String getInstruction() {
        return ext != null ? ext.instruction : "";
    }

    public String getSellDesc() {
        return ext != null ? ext.sellDesc : "";
    }

    public String getPointDesc() {
        return ext != null ? ext.pointDesc : "";
    }

    public String getCodePlaceholderDesc() {
        return ext != null ? ext.codePlaceholderDesc : "";
    }

    public String getInstructionTitle() {
        return ext != null ? ext.instructionTitle : "";
    }

    public String getUrl() {
        return ext != null ? ext.url : "";
    }
}
