package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

/**
 * One reply to a short comment, as the reply list gives it; ref is the reply that it answers, and
 * id -1 marks a row that is not a real reply.
 */
@Keep
public class Reply {
    public long id;
    public long commentId;
    public long userId;
    public String nick;
    public String avatarUrl;
    public int userLevel;
    public String content;
    public long time;
    public int upCount;
    public boolean likedByCurrentUser;
    public boolean deleted;
    public Reply ref;
}
