/*
 * Data holder for a content entity that exposes its raw integer type only as an EntityType,
 * through getType. The constructor and getType first ask PatchProxy whether a replacement is
 * installed in changeQuickRedirect. If one is, the call is dispatched there and the local body is
 * skipped.
 */
package com.drarevel.android.domain.repository.sns.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class Entity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    /**
     * Private, so it is read only through getType, which converts it.
     */
    private int type;
    public boolean collect;
    public boolean isApprove;
    public boolean supportLike;
    public boolean supportComment;
    public List<Object> articles;
    public int commentCount;
    public int upCount;
    public String title;
    public SNSShareInfo shareInfo;
    public List<SNSMovie> movies;
    public List<SNSCelebrity> celebrities;
    public long authorId;

    public Entity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c0b830471fd7babc828103ca113e7a7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c0b830471fd7babc828103ca113e7a7", new Class[0], Void.TYPE);
        }
    }

    public EntityType getType() {
        // When no redirect is installed, this returns EntityType.fromValue(type). The value
        // returned for an unrecognised number depends entirely on fromValue.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f196597d9832b7bbe9edcbb5f19a0cf", 4611686018427387904L, new Class[0], EntityType.class) ? (EntityType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f196597d9832b7bbe9edcbb5f19a0cf", new Class[0], EntityType.class) : EntityType.fromValue(type);
    }
}
