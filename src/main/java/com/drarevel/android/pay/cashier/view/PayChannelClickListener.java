/*
 * Click listener for a PayChannelView's bank tag. create builds one per view, and onClick passes
 * the owning view and the clicked view to the static handleRecommendClick, which decides whether a
 * dialog appears. Both methods run a PatchProxy replacement instead of their own body when
 * isSupport reports one.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards bank tag clicks to {@link PayChannelView#handleRecommendClick}.
 */
public final class PayChannelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The row whose channel data is read on each click; it is set once in the constructor.
     */
    private final PayChannelView owner;

    public PayChannelClickListener(PayChannelView owner) {
        this.owner = owner;
    }

    /**
     * Factory called by PayChannelView's constructor; when a patch is active, the patch's return
     * value is used in place of a new instance.
     */
    public static View.OnClickListener create(PayChannelView owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, quickRedirect, true, "ded86b28408e9b401a0739affd1070e4", 4611686018427387904L, new Class[]{PayChannelView.class}, View.OnClickListener.class)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{owner}, null, quickRedirect, true, "ded86b28408e9b401a0739affd1070e4", new Class[]{PayChannelView.class}, View.OnClickListener.class);
        }
        return new PayChannelClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "6c98c457b098856b4bfa8af527802bb7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "6c98c457b098856b4bfa8af527802bb7", new Class[]{View.class}, Void.TYPE);
            return;
        }
        PayChannelView.handleRecommendClick(this.owner, view);
    }
}
