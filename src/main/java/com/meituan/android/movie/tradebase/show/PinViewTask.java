/*
 * Runnable that PinnedGalleryScroller.setPinned posts through a new Handler, so moving the content
 * view into its pinned parent runs in a later message on that thread's looper, after the current
 * scroll callback returns; run simply calls PinnedGalleryScroller.pinView on the held scroller.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PinViewTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Scroller whose content view is moved when this task runs.
     */
    private final PinnedGalleryScroller scroller;

    public PinViewTask(PinnedGalleryScroller scroller2) {
        this.scroller = scroller2;
    }

    public static Runnable create(PinnedGalleryScroller scroller2) {
        if (PatchProxy.isSupport(new Object[]{scroller2}, null, patchRedirect, true, "2c5bd7d53e354787a3a052c0610a405e", 4611686018427387904L, new Class[]{PinnedGalleryScroller.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{scroller2}, null, patchRedirect, true, "2c5bd7d53e354787a3a052c0610a405e", new Class[]{PinnedGalleryScroller.class}, Runnable.class);
        }
        return new PinViewTask(scroller2);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "68b1a1d03db35befe344c2b7fbcff8a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "68b1a1d03db35befe344c2b7fbcff8a8", new Class[0], Void.TYPE);
        } else {
            // pinView checks the current parent again, so a stale or duplicate task does not add
            // the view twice.
            PinnedGalleryScroller.pinView(this.scroller);
        }
    }
}
