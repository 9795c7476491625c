/*
 * Handles clicks on a row's action button. The adapter, the order and the row's view holder are
 * captured when the row is bound, and each click goes to ShowOrderAdapter.dispatchActionClick with
 * that trio and the clicked view. getView calls create on every bind, so a recycled row gets a new
 * listener for the order it shows at that moment.
 */
package com.calrevex.main.order;

import android.view.View;

import com.zenvovia.model.YPShowOrderV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Robust patch hook shared by all instances. When a loaded patch claims a method through it,
     * the call goes to the patch and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final ShowOrderAdapter adapter;
    private final YPShowOrderV2 order;
    private final ShowOrderAdapter.ViewHolder holder;

    public ActionClickListener(ShowOrderAdapter _adapter, YPShowOrderV2 _order, ShowOrderAdapter.ViewHolder _holder) {
        this.adapter = _adapter;
        this.order = _order;
        this.holder = _holder;
    }

    public static View.OnClickListener create(ShowOrderAdapter _adapter, YPShowOrderV2 _order, ShowOrderAdapter.ViewHolder _holder) {
        // If a patch handles create, the listener it returns is used in place of a new instance.
        if (PatchProxy.isSupport(new Object[]{_adapter, _order, _holder}, null, quickRedirect, true, "13bed3655540843a1d5a714eac00a56a", 4611686018427387904L, new Class[]{ShowOrderAdapter.class, YPShowOrderV2.class, ShowOrderAdapter.ViewHolder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{_adapter, _order, _holder}, null, quickRedirect, true, "13bed3655540843a1d5a714eac00a56a", new Class[]{ShowOrderAdapter.class, YPShowOrderV2.class, ShowOrderAdapter.ViewHolder.class}, View.OnClickListener.class);
        }

        return new ActionClickListener(_adapter, _order, _holder);
    }

    @Override
    public void onClick(View _view) {
        if (PatchProxy.isSupport(new Object[]{_view}, this, quickRedirect, false, "c210eadbd4781bef1c4826d339a4526e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_view}, this, quickRedirect, false, "c210eadbd4781bef1c4826d339a4526e", new Class[]{View.class}, Void.TYPE);
            return;
        }

        // The holder is passed on so the adapter can read the remaining time that the countdown
        // last stored on the action button.
        ShowOrderAdapter.dispatchActionClick(this.adapter, this.order, this.holder, _view);
    }
}
