/*
 * Turns a photo-list child click into a call on DramaDetailFragment's static handler, bound to one
 * fragment instance. The factory and the click method each first ask the Robust PatchProxy,
 * through the shared static changeQuickRedirect, whether a patch covers them. If one does, the
 * patch result is used and the normal body is skipped.
 */
package com.calbefen.fragment;

import android.widget.ImageView;

import com.calbefen.view.PhotoListBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class ChildClickListener implements PhotoListBase.OnChildClickListener {

    /**
     * Static hook shared by every instance; while it stays null, PatchProxy.isSupport finds no
     * patch and the plain code path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;

    public ChildClickListener(final DramaDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the patch's listener when one is installed, otherwise a new listener bound to
     * fragment; nothing here rejects a null fragment.
     */
    public static PhotoListBase.OnChildClickListener lambdaFactory$(final DramaDetailFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "d9f9168dac4e74f23d1cce27d5cbabfe", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, PhotoListBase.OnChildClickListener.class)) {
            return (PhotoListBase.OnChildClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "d9f9168dac4e74f23d1cce27d5cbabfe", new Class[]{DramaDetailFragment.class}, PhotoListBase.OnChildClickListener.class);
        }
        return new ChildClickListener(fragment);
    }

    @Override
    public void OnItemClickListener(final ImageView imageView,
                                    final ArrayList arrayList,
                                    final int i) {
        if (PatchProxy.isSupport(new Object[]{imageView, arrayList, i}, this, changeQuickRedirect, false, "82fcc82631682b468ad03a4f7e67f246", 4611686018427387904L, new Class[]{ImageView.class, ArrayList.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{imageView, arrayList, i}, this, changeQuickRedirect, false, "82fcc82631682b468ad03a4f7e67f246", new Class[]{ImageView.class, ArrayList.class, Integer.TYPE}, void.class);
        } else {
            // The view, list and index pass through unchanged, so only the fragment handler
            // decides what index i selects in arrayList.
            DramaDetailFragment._lambda$initView$9(fragment, imageView, arrayList, i);
        }
    }

}
