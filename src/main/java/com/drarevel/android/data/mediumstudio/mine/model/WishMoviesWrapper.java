/*
 * Holds one page of wished movies for the PageBase paging base. getData hands PageBase the private
 * data list, which nothing in this class assigns, so it stays null unless something outside fills
 * it.
 */
package com.drarevel.android.data.mediumstudio.mine.model;

import android.support.annotation.Keep;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class WishMoviesWrapper extends PageBase<WishMovie>{
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<WishMovie> data;

    /**
     * The constructor does nothing itself. The PatchProxy guard only routes construction to
     * accessDispatch when isSupport reports a patch through changeQuickRedirect.
     */
    public WishMoviesWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c98382eec3acaa23c81a70293a48fabf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c98382eec3acaa23c81a70293a48fabf", new Class[0], Void.TYPE);
        }
    }

    @Override
    public List<WishMovie> getData() {
        return this.data;
    }
}
