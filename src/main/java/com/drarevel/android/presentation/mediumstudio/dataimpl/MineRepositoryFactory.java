/*
 * Hands out the wish-movie repository behind its domain interface, so presentation code never
 * names the data-layer class.
 */
package com.drarevel.android.presentation.mediumstudio.dataimpl;

import android.content.Context;

import com.drarevel.android.data.mediumstudio.mine.WishRepository;
import com.drarevel.android.domain.repository.mediumstudio.mine.WishMovieRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineRepositoryFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The PatchProxy check runs first; only when it reports no patch does the default body below
     * run.
     */
    public static WishMovieRepository create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Context.class}, WishMovieRepository.class)) {
            return (WishMovieRepository) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "", new Class[]{Context.class}, WishMovieRepository.class);
        }
        // The result comes from the data layer's getInstance with the caller's context, returned
        // as the domain type.
        return WishRepository.getInstance(context);
    }
}
