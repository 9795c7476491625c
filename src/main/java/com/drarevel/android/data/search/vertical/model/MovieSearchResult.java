/*
 * Typed search result whose data holds blocks of hits, next to facet and correction fields. The
 * two accessors read only the first block and turn any missing level into an empty list or zero,
 * so callers need no null checks.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MovieSearchResult<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Blocks of hits. Only index 0 is read by the accessors below, and any further blocks are
     * ignored by them.
     */
    public List<MovieListInfo<T>> data;
    public int algotype;
    public List<FacetInfo> facetList;
    //纠错类型
    public int correctionType;
    //纠错词
    public String correctionV2;
    //纠错词
    public String correction;

    public MovieSearchResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d619f5496a5d0efd0a7a866ea916e0b5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d619f5496a5d0efd0a7a866ea916e0b5", new Class[0], Void.TYPE);
        }
    }

    /**
     * Walks data, then its first block, then that block's list. A null or empty data, a null first
     * block or a null list each yield a new empty ArrayList, while a present list is returned as
     * the same object.
     */
    public List<T> getContentList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "954e88340ff2b5484ef7e8607280a473", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "954e88340ff2b5484ef7e8607280a473", new Class[0], List.class);
        }
        if (data != null) {
            if (data.size() > 0) {
                MovieListInfo<T> movieListInfo = data.get(0);
                if (movieListInfo != null) {
                    return movieListInfo.list != null ? movieListInfo.list : new ArrayList<T>();
                }
            }
        }
        return new ArrayList<T>();
    }

    /**
     * Follows the same path as getContentList but reports the first block's total field, not the
     * number of loaded items. It gives 0 when data is null or empty or its first block is null.
     */
    public int getContentTotal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33753fbdb51dc7294fef6023141d5395", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33753fbdb51dc7294fef6023141d5395", new Class[0], Integer.TYPE)).intValue();
        }
        if (data != null) {
            if (data.size() > 0) {
                MovieListInfo<T> movieListInfo = data.get(0);
                if (movieListInfo != null) {
                    return movieListInfo.total;
                }
            }
        }
        return 0;
    }

}
