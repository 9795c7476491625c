/*
 * Data holder for one community post, with flags, counters, author, city, cover, preview and group
 * images, and related movies and celebrities.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.City;
import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.model.User;

import java.util.List;

@Keep
public class Post {
    public long id;
    public boolean top;
    public boolean hot;
    public boolean best;
    public boolean activity;
    public boolean filmReview;
    public int type;
    public boolean pro;
    public long created;
    public long viewCount;
    /**
     * title, text and groupTitle start as empty strings instead of null. Reference fields without
     * an initializer, such as url or author, default to null, so readers must check them.
     */
    public String title = "";
    public String text = "";
    public String url;
    public String coverImageUrl;
    public CommunityImage coverImage;
    public long groupId;
    public String groupTitle = "";
    public int commentCount;
    public boolean collected;
    public boolean supportComment;
    public boolean supportLike;
    public int upCount;

    public User author;
    public City city;
    public long latestCommentTime;
    public List<CommunityImage> previews;
    public CommunityImage groupImage;
    public float sc;
    public List<SNSCelebrity> celebrities;
    public List<SNSMovie> movies;
}
