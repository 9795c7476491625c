/*
 * A Serializable tree node with an id, a name, a count and an optional list of nested MovieSubItem
 * children. MovieCinemaFilterInfo builds its has* checks on noSubItems, and isAll recognises a
 * node by its name alone.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieSubItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public int id;
    public String name;
    public List<MovieSubItem> subItems;

    public MovieSubItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff945c79d54a79c2765d33c382d95b37", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff945c79d54a79c2765d33c382d95b37", new Class[0], Void.TYPE);
        }
    }

    public boolean isAll() {
        // TextUtils.equals is null-safe, so a null name returns false instead of throwing; id and
        // count play no part in the result.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9fc299f5c6a52650fc5e6c845a8c64eb", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9fc299f5c6a52650fc5e6c845a8c64eb", new Class[0], Boolean.TYPE)).booleanValue() : TextUtils.equals(this.name, "全部");
    }

    public boolean noSubItems() {
        // Emptiness is decided by CollectionUtils.isEmpty on subItems, so a node with at least one
        // child returns false.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a3ef98f1d9beaa884ba1ba9bedc89c4", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a3ef98f1d9beaa884ba1ba9bedc89c4", new Class[0], Boolean.TYPE)).booleanValue() : CollectionUtils.isEmpty(this.subItems);
    }
}
