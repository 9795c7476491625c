/*
 * Shows a ticket sale status on a MovieStateTextView by mapping an integer status code to both a
 * label string and a theme-defined style resource. create or the constructor captures the view and
 * its context. setStatus then resolves the text through getStatusText and the style through
 * getStatusStyleRes, and applies both. Labels come from the CopyWriterManager singleton, while
 * styles are read from the current theme's MovieTicketButtonController attributes, so the same
 * status can look different under different themes. The two lookups do not pair up one to one:
 * codes 3 and 4 get text and style from different branches.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.res.TypedArray;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TicketStatusController {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TicketStatusController create(MovieStateTextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "bf25878fc7a70b75349eb8ec10b1eba8",
                4611686018427387904L, new Class[]{MovieStateTextView.class}, TicketStatusController.class)) {
            return (TicketStatusController) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                    "bf25878fc7a70b75349eb8ec10b1eba8", new Class[]{MovieStateTextView.class}, TicketStatusController.class);
        }
        return new TicketStatusController(view);
    }

    /**
     * Taken from the view at construction; its theme supplies every style resource returned by
     * getStatusStyleRes.
     */
    private Context context;
    private MovieStateTextView view;

    public TicketStatusController(MovieStateTextView view) {
        // If a patch takes over the constructor, view and context are not assigned here.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bafba035ca897a034f868ba543204f6f",
                6917529027641081856L, new Class[]{MovieStateTextView.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bafba035ca897a034f868ba543204f6f",
                    new Class[]{MovieStateTextView.class}, void.class);
            return;
        }
        this.view = view;
        this.context = view.getContext();
    }

    public void setStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "56d787115199b17415506eede4c3643c",
                4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "56d787115199b17415506eede4c3643c",
                    new Class[]{int.class}, void.class);
            return;
        }
        // Text and style are computed from the same status independently; for example, status 3
        // shows the stopped label with the paused style.
        view.setText(getStatusText(status));
        view.setMovieStateStyle(getStatusStyleRes(status));
    }

    private String getStatusText(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "16eabc18374daf06866bdbd6509a132b",
                4611686018427387904L, new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false,
                    "16eabc18374daf06866bdbd6509a132b", new Class[]{int.class}, String.class);
        }
        // Codes 2 and 3 share the stopped label, while 4, negatives and any other unlisted code
        // fall to the default normal label. Example: status 4 yields the normal text, paired with
        // the unsupported style from getStatusStyleRes.
        switch (status) {
            case 0:
                return CopyWriterManager.getInstance().getString(R.string.movie_plist_ticket_status_normal);
            case 1:
                return CopyWriterManager.getInstance().getString(R.string.movie_plist_ticket_status_full);
            case 2:
                return CopyWriterManager.getInstance().getString(R.string.movie_plist_ticket_status_stopped);
            case 3:
                return CopyWriterManager.getInstance().getString(R.string.movie_plist_ticket_status_stopped);
            case 5:
                return CopyWriterManager.getInstance().getString(R.string.movie_plist_ticket_status_preferential);
            default:
                return CopyWriterManager.getInstance().getString(R.string.movie_plist_ticket_status_normal);
        }
    }

    private int getStatusStyleRes(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "42aa9addff4ac772a578bbf08c23bb4e",
                4611686018427387904L, new Class[]{int.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false,
                    "42aa9addff4ac772a578bbf08c23bb4e", new Class[]{int.class}, int.class);
        }
        int resId;
        // Attributes are read from the context's theme rather than from the view's own attributes,
        // so the theme must define these MovieTicketButtonController entries; the TypedArray is
        // recycled at the end.
        TypedArray a = context.getTheme().obtainStyledAttributes(R.styleable.MovieTicketButtonController);
        switch (status) {
            case 0:
                // getResourceId returns the fallback 0 when the theme leaves the attribute unset,
                // and that 0 is what setMovieStateStyle then receives.
                resId = a.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusNormal, 0);
                break;
            case 1:
                resId = a.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusFull, 0);
                break;
            case 2:
                resId = a.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusStopped, 0);
                break;
            case 3:
                resId = a.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusPaused, 0);
                break;
            case 5:
                resId = a.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusPreferential, 0);
                break;
            // Code 4 has no style of its own and shares the unsupported style with every unlisted
            // code, such as 7 or -1.
            case 4:
            default:
                resId = a.getResourceId(R.styleable.MovieTicketButtonController_movieTicketStatusUnsupported, 0);
                break;
        }
        // recycle releases the TypedArray, so it must come after the last getResourceId; resId is
        // a plain int and stays valid afterwards.
        a.recycle();
        return resId;
    }
}
