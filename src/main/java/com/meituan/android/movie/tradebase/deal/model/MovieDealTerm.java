package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * <pre>
 * 协议内容
 * title	String	项目名字
 * content	String	项目描述内容
 * </pre>
 */
@Keep
public class MovieDealTerm implements Serializable {

    /**
     * Term item; both fields are display text.
     */
    public String title;
    public String content;
}
