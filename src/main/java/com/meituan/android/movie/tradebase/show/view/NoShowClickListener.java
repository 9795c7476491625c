/*
 * Click listener that forwards a tap to MovieNoShowView.onOtherDateClick, together with the
 * MovieNoShowView captured at construction and the tapped view. Callers obtain it through create,
 * which builds a new listener on each call. In both onClick and create, a patch reported by
 * PatchProxy takes over the method and skips the body that follows.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoShowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieNoShowView noShowView;

    public NoShowClickListener(MovieNoShowView noShowView) {
        this.noShowView = noShowView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // When a patch handles the click, onOtherDateClick is not called.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "ccd2e45eae7403929e9c82b90557ac88", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "ccd2e45eae7403929e9c82b90557ac88", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The static call receives the captured view holder explicitly, since this listener has no
        // other link to it.
        MovieNoShowView.onOtherDateClick(this.noShowView, v);
    }

    /**
     * Factory returning a new listener each time; the MovieNoShowView reference is stored as
     * given.
     */
    public static View.OnClickListener create(MovieNoShowView movieNoShowView) {
        if (PatchProxy.isSupport(new Object[]{movieNoShowView}, null, patchRedirect, true, "457dfa623df6f5a211e56d4ebcf43904", 4611686018427387904L, new Class[]{MovieNoShowView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieNoShowView}, null, patchRedirect, true, "457dfa623df6f5a211e56d4ebcf43904", new Class[]{MovieNoShowView.class}, View.OnClickListener.class);
        }
        return new NoShowClickListener(movieNoShowView);
    }
}
