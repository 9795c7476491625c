/*
 * Hands out the short comment repository behind its domain interface, so presentation code never
 * names the data-layer class.
 */
package com.drarevel.android.presentation.mediumstudio.dataimpl;

import android.content.Context;

import com.drarevel.android.data.mediumstudio.shortcomment.ShortCommentRepositoryImpl;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShortCommentRepositoryFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * When PatchProxy reports a patch for this method, the dispatched result is returned and the
     * data-layer lookup is skipped.
     */
    public static ShortCommentRepository create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Context.class}, ShortCommentRepository.class)) {
            return (ShortCommentRepository) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "", new Class[]{Context.class}, ShortCommentRepository.class);
        }
        // Delegates to the data layer's getInstance with the caller's context.
        return ShortCommentRepositoryImpl.getInstance(context);
    }
}
