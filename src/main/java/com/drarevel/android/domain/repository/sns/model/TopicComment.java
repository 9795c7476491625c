/*
 * Data holder for one comment on a topic, with author, city and attached images. ref nests another
 * TopicComment, so a comment can carry the one it refers to.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.City;
import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.model.User;

import java.util.List;

@Keep
public class TopicComment {
    public long id;
    public String title;
    public int type;
    public TopicComment ref;
    public int upCount;
    public long created;
    public String text;
    public User author;
    public List<CommunityImage> images;
    public City city;
    public long height;
    public long topicId;
}
