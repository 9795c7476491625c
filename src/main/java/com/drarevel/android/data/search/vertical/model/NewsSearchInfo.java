/*
 * Gson-filled record for one news hit, which VerticalSearchResult produces for each item of a type
 * 4 block.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 资讯信息
 */
@Keep
public class NewsSearchInfo implements Serializable {
    public String author;

    public int commentCount;

    public long id;

    public String newsUrl;

    public String source;

    public String title;

    public int viewCount;

    public int type;
}
