/*
 * Groups one ShareItem for each of four share targets and prints them in a single string.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class SharePlatform implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Any of the four slots may be null; toString then prints null for that slot.
     */
    public ShareItem blog;
    public ShareItem pengyouquan;
    public ShareItem qq;
    public ShareItem weixin;

    public SharePlatform() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "922928de0169a457c055a9463004819f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "922928de0169a457c055a9463004819f", new Class[0], Void.TYPE);
        }
    }

    public String toString() {
        // Nested items are printed through ShareItem.toString in the order weixin, pengyouquan,
        // blog, qq, which differs from the field declaration order.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "971cf0c3d693e7a28090dc83d5d56482", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "971cf0c3d693e7a28090dc83d5d56482", new Class[0], String.class) : "SharePlatform{weixin=" + this.weixin + ", pengyouquan=" + this.pengyouquan + ", blog=" + this.blog + ", qq=" + this.qq + '}';
    }
}
