/*
 * Turns a view click into a call to SeatSelectFragment.dismissGuideDialog, passing the clicked
 * view and the fragment captured at construction. A PatchProxy replacement registered for onClick
 * can handle the click first.
 */
package com.meituan.android.movie.tradebase.seat;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose guide dialog this listener dismisses. It is set once and never
     * reassigned.
     */
    private final SeatSelectFragment presenter;

    public SeatClickListener(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a new listener per call unless PatchProxy supplies a replacement object. The same
     * fragment can therefore back several listeners at once.
     */
    public static View.OnClickListener create(SeatSelectFragment presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "aed6479acc4ac4107e43aab4e8b47215", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, View.OnClickListener.class) ? (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "aed6479acc4ac4107e43aab4e8b47215", new Class[]{SeatSelectFragment.class}, View.OnClickListener.class) : new SeatClickListener(presenter);
    }

    @Override
    public void onClick(View view) {

        // A match here sends the click to the replacement and returns at once, so
        // dismissGuideDialog is not called for that click.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8d47079ccf3371d259626d650fc8cb82", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8d47079ccf3371d259626d650fc8cb82", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The clicked view is forwarded unchanged. The fragment receives whichever view this
        // listener was attached to.
        SeatSelectFragment.dismissGuideDialog(this.presenter, (View)view);
    }
}
