/*
 * Routes a tap on one price row to the adapter. The factory creates a listener that holds the
 * adapter, the row position and its YPShowsPrice. onClick then hands those three values and the
 * clicked view to the static SeatPriceAdapter.onPriceItemClick. Both the factory and onClick first
 * ask PatchProxy whether a redirect applies; if one does, they delegate to it and skip their own
 * path.
 */
package com.calbefen.adapter;

import android.view.View;

import com.calbefen.model.show.YPShowsPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that carries the adapter, the bound position and the item, and passes them to
 * SeatPriceAdapter.onPriceItemClick.
 */
public final class PriceItemClickListener implements View.OnClickListener {
    /**
     * Shared by every PatchProxy check in this class; the code shown never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPriceAdapter arg$1;
    /**
     * The position is fixed when the listener is built and is not read again at click time, so if
     * the data shifts without a rebind, the click carries the old index.
     */
    private final int arg$2;
    private final YPShowsPrice arg$3;

    public PriceItemClickListener(SeatPriceAdapter adapter, int position, YPShowsPrice item) {
        this.arg$1 = adapter;
        this.arg$2 = position;
        this.arg$3 = item;
    }

    /**
     * Creates a new listener on every bind, so each row's listener holds the position and item
     * from its latest bind.
     */
    public static View.OnClickListener lambdaFactory$(SeatPriceAdapter adapter, int position, YPShowsPrice item) {
        // The int position is boxed into an Integer in the argument array, and Integer.TYPE stands
        // for it in the type array, so the redirect sees an (adapter, int, item) signature.
        if (PatchProxy.isSupport(new Object[]{adapter, new Integer(position), item}, null, changeQuickRedirect, true, "ffebcb40687012a5533e59f6c57d4307", 4611686018427387904L, new Class[]{SeatPriceAdapter.class, Integer.TYPE, YPShowsPrice.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, new Integer(position), item}, null, changeQuickRedirect, true, "ffebcb40687012a5533e59f6c57d4307", new Class[]{SeatPriceAdapter.class, Integer.TYPE, YPShowsPrice.class}, View.OnClickListener.class);
        }
        return new PriceItemClickListener(adapter, position, item);
    }

    /**
     * Passes the clicked view along with the captured values. The handler shown does not read the
     * view.
     */
    public void onClick(View view) {
        // Only the view goes in the argument array; the captured values stay reachable through
        // this, which is passed as the instance.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c6fe1b6a858e94daf95b4440c48f3ce5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c6fe1b6a858e94daf95b4440c48f3ce5", new Class[]{View.class}, Void.TYPE);
        } else {
            // The adapter goes in as the first argument of a static method, not as the receiver of
            // an instance call.
            SeatPriceAdapter.onPriceItemClick(this.arg$1, this.arg$2, this.arg$3, view);
        }
    }
}
