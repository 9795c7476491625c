/*
 * Holds one cinema-follow change as sync data: the value in identify and whether it is now
 * followed. getPrimaryKey returns identify as a decimal string, so 7 gives "7", and changes that
 * differ only in isFollow share one key. Before doing their own work, the constructor and
 * getPrimaryKey check PatchProxy and hand the call to patched code when one is installed.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public class CinemaFollowSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long identify;
    public boolean isFollow;

    public CinemaFollowSyncData(long identify, boolean isFollow) {
        // The boolean is boxed as Byte 1 or 0 for the dispatcher. On a patched call the return
        // skips the assignments below, leaving identify at 0 and isFollow false unless the patch
        // sets them.
        if (PatchProxy.isSupport(new Object[]{new Long(identify), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "82e43f1692bd925c03370be8566f7122", 6917529027641081856L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(identify), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "82e43f1692bd925c03370be8566f7122", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.identify = identify;
        this.isFollow = isFollow;
    }

    @Override // com.drarevel.android.data.sync.SyncData
    public String getPrimaryKey() {
        // Keys from here and ActorFollowSyncData have the same plain-number form, for example "7".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bfab0ae52e57b6efab20794f38e725d", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bfab0ae52e57b6efab20794f38e725d", new Class[0], String.class) : "" + this.identify;
    }
}
