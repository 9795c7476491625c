/*
 * Data holder for one comment on a news item. refComment nests another NewsComment of the same
 * type, so a comment can carry the comment it refers to.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.City;
import com.drarevel.android.common.model.User;

@Keep
public class NewsComment {
    public long id;
    public long newsId;
    public String title;
    public long created;
    public String text;
    public int type;
    public User author;
    public NewsComment refComment;
    public long upCount;
    public City city;
}
