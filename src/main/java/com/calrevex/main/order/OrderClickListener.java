/*
 * Wraps a ShowOrderFragment as a View.OnClickListener, so each click is forwarded with the clicked
 * View to the static ShowOrderFragment.onQueryMobileClickStatic.
 */
package com.calrevex.main.order;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect redirectInfo;
    /**
     * The fragment that receives every click, held for as long as the listener lives.
     */
    private final ShowOrderFragment presenter;

    public OrderClickListener(ShowOrderFragment presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ShowOrderFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectInfo, true, "6011d9ed4798e6716df0942f65374c60", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectInfo, true, "6011d9ed4798e6716df0942f65374c60", new Class[]{ShowOrderFragment.class}, View.OnClickListener.class);
        }
        return new OrderClickListener(presenter);
    }

    @Override
    public void onClick(View arg0) {
        // If PatchProxy.isSupport returns true, the click goes through accessDispatch instead, and
        // the return skips the forward below.
        if (PatchProxy.isSupport(new Object[]{arg0}, this, redirectInfo, false, "aa7420581f29085f76e2748a65ac58cb", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{arg0}, this, redirectInfo, false, "aa7420581f29085f76e2748a65ac58cb", new Class[]{View.class}, void.class);
            return;
        }
        // The static helper takes the fragment explicitly as its first argument.
        ShowOrderFragment.onQueryMobileClickStatic(presenter, arg0);
    }
}
