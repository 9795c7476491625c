/*
 * Hands out the movie release list repository behind its domain interface so presentation code
 * depends only on that interface.
 */
package com.drarevel.android.presentation.mediumstudio.dataimpl;

import android.content.Context;

import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.MovieReleaseListRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieReleaseListRepositoryFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * When PatchProxy reports a patch for this method, the dispatched result is returned and the
     * data-layer lookup is skipped.
     */
    public static MovieReleaseListRepository create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Context.class}, MovieReleaseListRepository.class)) {
            return (MovieReleaseListRepository) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "", new Class[]{Context.class}, MovieReleaseListRepository.class);
        }
        // The data-layer class has the same simple name as the imported domain interface, so it
        // has to be written with its full package here.
        return com.drarevel.android.data.mediumstudio.moviereleaselist.MovieReleaseListRepository.getInstance(context);
    }
}
