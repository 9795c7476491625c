/*
 * Guide point-card fee line whose ext holds several display strings and a url. Every getter
 * returns an empty string when ext is missing. When ext exists but lacks a field, the getter
 * passes its null through, so callers needing non-null text must still check the value.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MoviePriceGuidePointCard
        extends MoviePrice<MoviePriceGuidePointCard.MovieGuidePointCardExt> {

    public MoviePriceGuidePointCard() {
    }

    @Keep
    public static class MovieGuidePointCardExt implements Serializable {
        public String desc;
        public String instruction;
        public String sellDesc;
        public String codePlaceholderDesc;
        public String instructionTitle;
        public String url;
    }

    public String getDesc() {
        return ext != null ? ext.desc : "";
    }

    public String getInstruction() {
        return ext != null ? ext.instruction : "";
    }

    public String getSellDesc() {
        return ext != null ? ext.sellDesc:"";
    }

    public String getCodePlaceholderDesc() {
        return ext !=null?ext.codePlaceholderDesc:"";
    }

    public String getInstructionTitle() {
        return ext !=null?ext.instructionTitle:"";
    }

    public String getUrl() {
        return ext !=null? ext.url:"";
    }
}
