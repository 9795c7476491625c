/*
 * Holds a movie list response as three candidate lists plus movie ids, and serves it as a Page of
 * Movie. getList picks the list that counts, offset gives that list's size, and getPageMovieIds
 * joins a window of ids. Each method runs PatchProxy.accessDispatch in place of its own body when
 * PatchProxy.isSupport is true.
 */
package com.meituan.android.movie.tradebase.home;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieHotsList implements Page<Movie>, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Movie> hot;
    public List<Movie> movies;
    public List<Movie> coming;
    public List<Integer> movieIds;

    public MovieHotsList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9849bd53439e0b20b1278c69a7c3c468", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9849bd53439e0b20b1278c69a7c3c468", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.pages.Page
    public List<Movie> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "152a534b20f4f82ecff124fe1dfdc647", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "152a534b20f4f82ecff124fe1dfdc647", new Class[0], List.class);
        }
        // The order is hot, then movies, then coming, and the first non-empty list wins. With hot
        // empty and movies holding 5 items, the page is movies. coming is returned as it is, even
        // when empty or null.
        return !CollectionUtils.isEmpty(this.hot) ? this.hot : !CollectionUtils.isEmpty(this.movies) ? this.movies : this.coming;
    }

    @Override // com.meituan.android.movie.tradebase.pages.Page
    public int offset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0389fc6b62cae55d9d67fbc10f57333", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0389fc6b62cae55d9d67fbc10f57333", new Class[0], Integer.TYPE)).intValue();
        }
        // The offset is the size of whichever list getList chose, so it follows the same fallback
        // order.
        return CollectionUtils.size(getList());
    }

    /**
     * Joins movieIds from index offset up to offset + limit, exclusive, stopping at the list end.
     * For ids [11, 22, 33, 44, 55], offset 1 and limit 3 give "22,33,44", offset 4 gives "55", and
     * limit 0 gives "". The offset is expected to be zero or more.
     */
    public String getPageMovieIds(int offset, int limit) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit)}, this, changeQuickRedirect, false, "6105d37c45afce3b9a8f6bea556eeced", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit)}, this, changeQuickRedirect, false, "6105d37c45afce3b9a8f6bea556eeced", new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        } else if (offset >= CollectionUtils.size(this.movieIds)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int index = offset; index < this.movieIds.size() && index < offset + limit; index++) {
                // The comma goes before every id but the first, so the result has no leading or
                // trailing separator.
                if (index > offset) {
                    builder.append(',');
                }
                builder.append(this.movieIds.get(index));
            }
            return builder.toString();
        }
    }
}
