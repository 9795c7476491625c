/*
 * Holds one page of cinemas as a Page<MovieCinema>. getList exposes the stored list, offset
 * reports how many cinemas it holds, and isEmpty treats a missing list the same as an empty one.
 * @Keep keeps the type and its members from being stripped or renamed by code shrinking, and
 * Serializable lets a page be serialized.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieCinemaPageList implements Page<MovieCinema>, Serializable {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null. getList returns this same reference, so callers see and can change the stored
     * list itself.
     */
    private List<MovieCinema> cinemas;

    /**
     * The body is empty, so after a patch dispatch there is nothing left to skip and no early
     * return is needed.
     */
    public MovieCinemaPageList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfdd68b558815ea588216293caaf461f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfdd68b558815ea588216293caaf461f", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.pages.Page
    public List<MovieCinema> getList() {
        return this.cinemas;
    }

    @Override // com.meituan.android.movie.tradebase.pages.Page
    public int offset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbb2e1438a76e21293b9395c35715de1", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbb2e1438a76e21293b9395c35715de1", new Class[0], Integer.TYPE)).intValue();
        }
        // The count of cinemas in this page, taken through getList; for a page holding 20 cinemas
        // this returns 20.
        return CollectionUtils.size(getList());
    }

    /**
     * Reads the field directly rather than going through getList. Examples: null gives true, an
     * empty list gives true, and a list with one cinema gives false.
     */
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30fd4aee4f8caa52aa0f6813794f31aa", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30fd4aee4f8caa52aa0f6813794f31aa", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.cinemas == null || this.cinemas.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
