/*
 * Serializable exchange record holding named codes and a list of name/value MovieCode entries.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class NodeExchange
        implements Serializable {
    /**
     * Has no initializer, so codeList is null until set, unlike the string fields, which start as
     * empty strings.
     */
    public List<MovieCode> codeList;
    public String exchangeCode = "";
    public String exchangeCodeName = "";
    public String originId = "";
    public String originIdName = "";
    public String qrcode = "";

    @Keep
    public static class MovieCode
            implements Serializable {
        public String codeName;
        public String codeValue;
    }
}
