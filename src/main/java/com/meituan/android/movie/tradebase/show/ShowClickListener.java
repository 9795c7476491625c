/*
 * Click listener bound to one Show and one MovieShowPresenter. Each click calls the static
 * MovieShowPresenter.onNextShowDateClick with both of them and the clicked view. The show is
 * captured when the listener is built and never changes afterwards.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final MovieShowPresenter owner;
    /**
     * Captured at construction, so the view keeps reporting this show until a different listener
     * is set on it.
     */
    private final Show show;

    public ShowClickListener(MovieShowPresenter movieShowPresenter, Show show2) {
        this.owner = movieShowPresenter;
        this.show = show2;
    }

    /**
     * Factory returning the listener as View.OnClickListener; an installed PatchProxy redirect may
     * supply the instance instead.
     */
    public static View.OnClickListener create(MovieShowPresenter movieShowPresenter, Show show2) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, show2}, null, patchRedirect, true, "5c0a6fa03d605d17e985a58d05da6986", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Show.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieShowPresenter, show2}, null, patchRedirect, true, "5c0a6fa03d605d17e985a58d05da6986", new Class[]{MovieShowPresenter.class, Show.class}, View.OnClickListener.class);
        }
        return new ShowClickListener(movieShowPresenter, show2);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "248f1bd7281c3d78cd7cd983e9a2622c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "248f1bd7281c3d78cd7cd983e9a2622c", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed along with the captured show, so the handler receives
            // both the data and the view that was tapped.
            MovieShowPresenter.onNextShowDateClick(this.owner, this.show, view);
        }
    }
}
