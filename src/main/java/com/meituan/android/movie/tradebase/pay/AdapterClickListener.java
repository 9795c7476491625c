/*
 * Click listener that forwards a tap to CouponListAdapter.emitVoucherClick, passing the adapter it
 * was built for and the clicked view. Each method first asks PatchProxy whether patchRedirect
 * supplies a replacement. If it does, accessDispatch runs that replacement and the built-in body
 * is skipped.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Filled in by the Robust patching library. While it is null, isSupport finds no replacement
     * and the normal code runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CouponListAdapter adapter;

    public AdapterClickListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Callers use this factory instead of the constructor, so a patch can substitute the listener
     * that is returned.
     */
    public static View.OnClickListener create(CouponListAdapter adapter) {
        return PatchProxy.isSupport(new Object[]{adapter}, null, patchRedirect, true, "5cb64c7c5408bb67c42eedc38af7e7aa", 4611686018427387904L, new Class[]{CouponListAdapter.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter}, null, patchRedirect, true, "5cb64c7c5408bb67c42eedc38af7e7aa", new Class[]{CouponListAdapter.class}, View.OnClickListener.class) : new AdapterClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "1df685ece23df4dc6a34fadb0695f3c5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "1df685ece23df4dc6a34fadb0695f3c5", new Class[]{View.class}, Void.TYPE);
        } else {
            // The adapter is passed explicitly because emitVoucherClick is a static helper on the
            // adapter class.
            CouponListAdapter.emitVoucherClick(this.adapter, view);
        }
    }
}
