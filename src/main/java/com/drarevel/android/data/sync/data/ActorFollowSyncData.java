/*
 * Holds one actor-follow change as sync data: the actor id and whether the actor is now followed.
 * getPrimaryKey turns the id into a decimal string, so actor 42 gives "42", and a follow and an
 * unfollow of the same actor share one key. The constructor and getPrimaryKey each first ask
 * PatchProxy whether patched code should replace their body.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public class ActorFollowSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long actorId;
    public boolean isFollow;

    public ActorFollowSyncData(long actorId, boolean isFollow) {
        // The flag reaches the dispatcher as Byte 1 or 0. If the patch runs, the early return
        // skips both assignments, so the fields stay 0 and false unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{new Long(actorId), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91f321d108b4c6295ef1e8335be205c3", 6917529027641081856L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(actorId), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "91f321d108b4c6295ef1e8335be205c3", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.actorId = actorId;
        this.isFollow = isFollow;
    }

    @Override // com.drarevel.android.data.sync.SyncData
    public String getPrimaryKey() {
        // The empty-string prefix forces string concatenation of the long.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f915753c65d7e373666b265fdaa3f22e", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f915753c65d7e373666b265fdaa3f22e", new Class[0], String.class) : "" + this.actorId;
    }
}
