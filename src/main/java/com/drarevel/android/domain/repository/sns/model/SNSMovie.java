/*
 * Data holder for a movie attached to social content, listed from Entity, NewsDetail and Post. It
 * is made only of public fields and has no logic of its own.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

@Keep
public class SNSMovie {
    public long id;
    public long pageId;
    public String nm;
    public String img;
    public float sc;
    public String star;
    public long rt;
    public String fra;
    public String frt;
    public String ver;
    public String ftime;
    public String time;
    public int wish;
    public int movieType;
    public int status;
    public boolean onShow;
}
