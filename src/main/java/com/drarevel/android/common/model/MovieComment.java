/*
 * Serializable record of one user comment on a movie, held in public fields that callers read and
 * write directly. It also offers a lookup that reports whether its tag list contains a given tag
 * id. The constructor turns supportComment and supportLike on; every other field starts at its
 * Java default.
 */
package com.drarevel.android.common.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.base.Checks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class MovieComment implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If PatchProxy takes the call, the method returns first, leaving supportComment and
     * supportLike false.
     */
    public MovieComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93c0751d11ee607f9c26f247d0631880", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93c0751d11ee607f9c26f247d0631880", new Class[0], Void.TYPE);
            return;
        }
        this.supportComment = true;
        this.supportLike = true;
    }

    public long id;
    public List<String> imageUrls;
    public boolean likedByCurrentUser;
    public long movieId;
    public long time;
    public String avatarUrl;
    public String nick;
    public long userId;
    public int replyCount;
    public String content;
    public int score;
    public int upCount;
    public List<MovieCommentTag> tagList;
    public int gender;
    public int userLevel;
    public String vipInfo;
    public boolean major;
    public boolean spoiler;
    public int vipType;
    public boolean supportComment;
    public boolean supportLike;
    public boolean buyTicket;

    /**
     * Returns true on the first tag whose long id equals tagId, and false otherwise. For tags 3
     * and 7, tagId 7 gives true and tagId 5 gives false.
     */
    public boolean hasFixTag(int tagId) {
        boolean hasTag = false;
        if (PatchProxy.isSupport(new Object[]{new Integer(tagId)}, this, changeQuickRedirect, false, "fd6959ff79a207aa86f23d8fb367a70e", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(tagId)}, this, changeQuickRedirect, false, "fd6959ff79a207aa86f23d8fb367a70e", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (!Checks.isEmpty(this.tagList)) {
            Iterator<MovieCommentTag> iterator = this.tagList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().id == ((long) tagId)) {
                    hasTag = true;
                    break;
                }
            }
            return hasTag;
        } else {
            return false;
        }
    }
}
