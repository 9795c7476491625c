/*
 * Data holder for a full news item, carrying counters, body text and source link, plus its related
 * SNSMovie and SNSCelebrity lists.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class NewsDetail {
    public long id;
    public long created;
    public long viewCount;
    public int upCount;
    public int commentCount;
    public String title;
    public String text;
    public String url;
    public String source;
    public List<SNSMovie> movies;
    public List<SNSCelebrity> celebrities;
}
