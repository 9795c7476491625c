/*
 * Runnable that PinnedGalleryScroller.setPinned posts when unpinning. When the Handler runs it, it
 * calls PinnedGalleryScroller.unpinView, which moves the content view back into its home slot and
 * clears the pinned flag.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnpinViewTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Scroller whose content view is returned to its slot when this task runs.
     */
    private final PinnedGalleryScroller scroller;

    public UnpinViewTask(PinnedGalleryScroller scroller2) {
        this.scroller = scroller2;
    }

    public static Runnable create(PinnedGalleryScroller scroller2) {
        if (PatchProxy.isSupport(new Object[]{scroller2}, null, patchRedirect, true, "0cc295cb2556a6bccb92f086c17ca1b1", 4611686018427387904L, new Class[]{PinnedGalleryScroller.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{scroller2}, null, patchRedirect, true, "0cc295cb2556a6bccb92f086c17ca1b1", new Class[]{PinnedGalleryScroller.class}, Runnable.class);
        }
        return new UnpinViewTask(scroller2);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ba428afcf7fa1283a26f514dfd02305c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ba428afcf7fa1283a26f514dfd02305c", new Class[0], Void.TYPE);
        } else {
            // unpinView checks the current parent first, so a duplicate or late task leaves an
            // already unpinned view where it is.
            PinnedGalleryScroller.unpinView(this.scroller);
        }
    }
}
