/*
 * Hands out the gallery repository behind its domain interface, so presentation code can depend on
 * that interface rather than on the data-layer class.
 */
package com.drarevel.android.presentation.mediumstudio.dataimpl;

import android.content.Context;

import com.drarevel.android.data.mediumstudio.gallery.GalleryRepository;
import com.drarevel.android.domain.repository.mediumstudio.gallery.PhotoGalleryRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GalleryRepositoryFactory {
    /**
     * Read by the PatchProxy check in create; when that check reports a patch for the method, the
     * patched result replaces the default body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static PhotoGalleryRepository create(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Context.class}, PhotoGalleryRepository.class)) {
            return (PhotoGalleryRepository) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "", new Class[]{Context.class}, PhotoGalleryRepository.class);
        }
        // Delegates to the data layer's getInstance with the caller's context.
        return GalleryRepository.getInstance(context);
    }
}
