/*
 * Error callback that passes each Throwable, with the held presenter, to the static
 * CinemaShowPresenter.onLoadDealsError.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowLoadErrorConsumer implements Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter to notify, fixed at construction.
     */
    private final CinemaShowPresenter presenter;

    public ShowLoadErrorConsumer(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CinemaShowPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "ead7a857fef36f901f82a8ed7378991b", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "ead7a857fef36f901f82a8ed7378991b", new Class[]{CinemaShowPresenter.class}, Action1.class);
        }
        return new ShowLoadErrorConsumer(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "119f9a6e3909cc0f6b18c25ab2500058", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "119f9a6e3909cc0f6b18c25ab2500058", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Differs from ShowErrorConsumer only in the presenter method it reaches, so two
            // subscriptions can report their failures through separate handlers.
            CinemaShowPresenter.onLoadDealsError(this.presenter, (Throwable) obj);
        }
    }
}
