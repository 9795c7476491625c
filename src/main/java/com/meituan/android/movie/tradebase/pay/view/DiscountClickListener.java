/*
 * Plain View click listener that AbstractDiscountView.init installs on the row; each click is
 * passed on to AbstractDiscountView.handleClick together with the row the listener was created
 * for.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiscountClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Row handed to handleClick as its first argument, with the clicked view as the second.
     */
    private final AbstractDiscountView owner;

    public DiscountClickListener(AbstractDiscountView abstractDiscountView) {
        this.owner = abstractDiscountView;
    }

    /**
     * Builds a new listener per call unless a PatchProxy redirect provides one instead.
     */
    public static View.OnClickListener create(AbstractDiscountView abstractDiscountView) {
        return PatchProxy.isSupport(new Object[]{abstractDiscountView}, null, patchRedirect, true, "9a085c6c95d38949c9a83fb7460ba3c9", 4611686018427387904L, new Class[]{AbstractDiscountView.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{abstractDiscountView}, null, patchRedirect, true, "9a085c6c95d38949c9a83fb7460ba3c9", new Class[]{AbstractDiscountView.class}, View.OnClickListener.class) : new DiscountClickListener(abstractDiscountView);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "cc2430d3c0b1ad1350e7435f2eb358a2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "cc2430d3c0b1ad1350e7435f2eb358a2", new Class[]{View.class}, Void.TYPE);
        } else {
            // handleClick does nothing further when the row has no item click listener set.
            AbstractDiscountView.handleClick(this.owner, view);
        }
    }
}
