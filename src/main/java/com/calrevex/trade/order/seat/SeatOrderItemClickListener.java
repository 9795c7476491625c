/*
 * Forwards list item clicks to the seat order list: the listener from create keeps a
 * SeatOrderListFragment, and onItemClick passes the parent view, clicked view, position and row id
 * unchanged to SeatOrderListFragment.invokeOnItemClick. The primitive position and id are boxed
 * into the argument array for PatchProxy, which gets the call first and sends it to accessDispatch
 * when a patch applies.
 */
package com.calrevex.trade.order.seat;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderItemClickListener implements AdapterView.OnItemClickListener {

	private final SeatOrderListFragment owner;

	public static ChangeQuickRedirect changeQuickRedirect;

	public SeatOrderItemClickListener(final SeatOrderListFragment owner) {
		this.owner = owner;
	}

	public static AdapterView.OnItemClickListener create(final SeatOrderListFragment owner) {
		if (PatchProxy.isSupport(
				new Object[] { owner }, null, changeQuickRedirect, true,
				"3e9723f14ff50e00680b271b98cba971", 4611686018427387904L,
				new Class[] { SeatOrderListFragment.class }, AdapterView.OnItemClickListener.class)) {
			return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(
					new Object[] { owner }, null, changeQuickRedirect, true,
					"3e9723f14ff50e00680b271b98cba971",
					new Class[] { SeatOrderListFragment.class },
					AdapterView.OnItemClickListener.class);
		} else {
			return new SeatOrderItemClickListener(owner);
		}
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		if (PatchProxy.isSupport(
				new Object[] { parent, view, position, id }, this, changeQuickRedirect,
				false, "cc5e4fc19ecddce3040c587ed5f2c82e",
				4611686018427387904L, new Class[] { AdapterView.class, View.class,
						int.class, long.class }, void.class)) {
			PatchProxy
					.accessDispatch(new Object[] { parent, view, position, id },
							this, changeQuickRedirect, false,
							"cc5e4fc19ecddce3040c587ed5f2c82e",
							new Class[] { AdapterView.class, View.class,
									int.class, long.class },
							void.class);
		} else {
			// No mapping from position to an item happens here; invokeOnItemClick receives the raw
			// AdapterView values.
			SeatOrderListFragment.invokeOnItemClick(owner, parent, view,
					position, id);
		}
	}

}
