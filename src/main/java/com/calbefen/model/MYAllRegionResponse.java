/*
 * Response whose Result payload is the region table; getRegion hands that payload back.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MYAllRegionResponse extends Result<MYAllRegion> implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adds no state; the constructor only gives a patch the chance to run.
     */
    public MYAllRegionResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce6d8d6213f42f99ca9d019affa8a766", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce6d8d6213f42f99ca9d019affa8a766", new Class[0], Void.TYPE);
        }
    }

    public MYAllRegion getRegion() {
        // With no patch registered this is just getData() from Result. A patch can return a
        // different MYAllRegion through accessDispatch, and that result is cast to MYAllRegion.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aac2090eac30a71ec95b38238cd45801", 4611686018427387904L, new Class[0], MYAllRegion.class) ? (MYAllRegion) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aac2090eac30a71ec95b38238cd45801", new Class[0], MYAllRegion.class) : getData();
    }
}
