/*
 * A public-field reply record with one piece of client-side state, status. status is transient, so
 * Java serialisation skips it, and so do mappers that honour the modifier.
 */
package com.drarevel.android.data.mediumstudio.shortcomment;

import android.support.annotation.Keep;

import com.drarevel.android.common.view.refview.RefStatus;

/**
 * One reply to a short comment, as the reply list gives it; ref is the reply that it answers, and
 * id -1 marks a row that is not a real reply. It keeps the fold state of its quoted reply (RefStatus),
 * so a rebound row shows the quote folded or unfolded as before.
 */
@Keep
public class Reply implements RefStatus {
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
    /**
     * ref holds a whole Reply, so a quoted reply can quote another in turn, to any depth.
     */
    public Reply ref;
    private transient int status;

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }
}
