/*
 * Page of movies that also carries a list of numeric ids, which MovieListPageAccumulator splits
 * into groups for later page requests.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist;

import android.support.annotation.Keep;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class MovieListWithIdBean extends PageBase<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Movie> movies;
    /**
     * Only the count of these ids and their toString form are used when grouping.
     */
    public List<Integer> ids;

    public MovieListWithIdBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6cbb6b05460a1a789934acf4bc5c6eeb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6cbb6b05460a1a789934acf4bc5c6eeb", new Class[0], Void.TYPE);
        }
    }

    @Override
    public List<Movie> getData() {
        // Exposes the movies field as the page data, so the accumulator's clear and addAll act
        // directly on this list and it must not be null.
        return movies;
    }
}
