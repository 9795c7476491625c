/*
 * Serializable model holding a single long id, with a no-argument constructor, a getter and a
 * setter. @Keep stops code shrinking from removing or renaming its members.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieWish implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is public as well as reachable through getId and setId, so direct writes skip the
     * PatchProxy check in setId. It stays 0 until set.
     */
    public long id;

    public MovieWish() {
        // The constructor body does nothing unless PatchProxy.isSupport routes the call to
        // accessDispatch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "04a1c8cc4a0798d052ac908abfe22d39", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "04a1c8cc4a0798d052ac908abfe22d39", new Class[0], Void.TYPE);
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "79d62b1fdad56c1226b078489cf7fb53", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "79d62b1fdad56c1226b078489cf7fb53", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.id = id;
        }
    }
}
