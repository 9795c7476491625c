/*
 * Click listener that ties one title TextView to its MovieFilterView and hands each click to
 * MovieFilterView.onTitleClick, where the expand or collapse decision is made. bindTitleClick
 * builds one through create for each title, so every title has its own instance. If PatchProxy
 * reports a patch for create or onClick, the patched version runs instead of the body.
 */
package com.meituan.android.movie.tradebase.cinemalist.common.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TitleClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieFilterView filterView;
    /**
     * The title this listener was created for. onTitleClick uses it for the up arrow, while the
     * clicked view supplies the id and the selected state.
     */
    private final TextView titleView;

    public TitleClickListener(MovieFilterView movieFilterView, TextView textView) {
        this.filterView = movieFilterView;
        this.titleView = textView;
    }

    public static OnClickListener create(MovieFilterView movieFilterView, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{movieFilterView, textView}, null, patchRedirect, true, "66e82f19b31993c6b209cc2f22f0a2d5", 4611686018427387904L, new Class[]{MovieFilterView.class, TextView.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{movieFilterView, textView}, null, patchRedirect, true, "66e82f19b31993c6b209cc2f22f0a2d5", new Class[]{MovieFilterView.class, TextView.class}, OnClickListener.class);
        }
        return new TitleClickListener(movieFilterView, textView);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "76b6908b86b38124a570cc6c09408003", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "76b6908b86b38124a570cc6c09408003", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The clicked view and the captured title are passed separately, so onTitleClick receives
        // both.
        MovieFilterView.onTitleClick(this.filterView, this.titleView, view);
    }
}
