/*
 * Turns a view click into a call to MoviePayActivity.closeActivity, passing the presenter cast to
 * that activity type and the clicked view; create builds the listener that callers register on a
 * view.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity, since onClick casts it; a wrong type shows up only when a
     * click arrives.
     */
    private final PayPresenter presenter;

    public PayViewClickListener(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static View.OnClickListener create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "e70b04c52aab3e7efee15f16dec3e6a7", 4611686018427387904L, new Class[]{PayPresenter.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "e70b04c52aab3e7efee15f16dec3e6a7", new Class[]{PayPresenter.class}, View.OnClickListener.class) : new PayViewClickListener(payPresenter);
    }

    @Override
    public void onClick(View view) {
        // If the redirect reports support, accessDispatch handles the click and closeActivity is
        // not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4e1dd426fc575a6ff6299840d9f8a800", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4e1dd426fc575a6ff6299840d9f8a800", new Class[]{View.class}, Void.TYPE);
        } else {
            MoviePayActivity.closeActivity((MoviePayActivity) this.presenter, view);
        }
    }
}
