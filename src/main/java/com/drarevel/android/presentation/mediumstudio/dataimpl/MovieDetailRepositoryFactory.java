/*
 * Hands out the movie detail repository behind its domain interface; the gallery image screen uses
 * it to build its movie info use case.
 */
package com.drarevel.android.presentation.mediumstudio.dataimpl;

import android.content.Context;

import com.drarevel.android.data.mediumstudio.moviedetail.MovieDetailRepositoryImpl;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailRepositoryFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * When PatchProxy reports a patch for this method, its dispatched result is returned and the
     * data-layer lookup is skipped.
     */
    public static MovieDetailRepository create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Context.class}, MovieDetailRepository.class)) {
            return (MovieDetailRepository) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "", new Class[]{Context.class}, MovieDetailRepository.class);
        }
        // Delegates to the data layer's getInstance with the caller's context.
        return MovieDetailRepositoryImpl.getInstance(context);
    }
}
