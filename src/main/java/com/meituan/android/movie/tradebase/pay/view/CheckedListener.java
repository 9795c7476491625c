/*
 * Adapts a PayDiscountCardView to the switch's checked-change callback. Each toggle is forwarded
 * to PayDiscountCardView.dispatchCheckedChange together with the view this listener was built for,
 * and that method pushes the new state into the view's subject.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
	public static ChangeQuickRedirect quickRedirect;
	private final PayDiscountCardView owner;

	public CheckedListener(PayDiscountCardView payDiscountCardView) {
		this.owner = payDiscountCardView;
	}

	/**
	 * PayDiscountCardView.setChecked calls this factory each time it reattaches the listener, so
	 * every reattach builds a fresh instance unless PatchProxy supplies the result.
	 */
	public static CompoundButton.OnCheckedChangeListener listenerFor(PayDiscountCardView payDiscountCardView) {
		return PatchProxy.isSupport(new Object[]{payDiscountCardView}, null, quickRedirect, true, "df71600f5b21c9c794ed3ba611bc4d55", 4611686018427387904L, new Class[]{PayDiscountCardView.class}, CompoundButton.OnCheckedChangeListener.class) ? (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{payDiscountCardView}, null, quickRedirect, true, "df71600f5b21c9c794ed3ba611bc4d55", new Class[]{PayDiscountCardView.class}, CompoundButton.OnCheckedChangeListener.class) : new CheckedListener(payDiscountCardView);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// The boolean is handed to PatchProxy boxed as a Byte, 1 for checked and 0 for unchecked,
		// while the signature array still names it as a primitive boolean.
		if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "d2a4d82c7ab6db80b64dac296ba56594", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "d2a4d82c7ab6db80b64dac296ba56594", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            PayDiscountCardView.dispatchCheckedChange(this.owner, compoundButton, isChecked);
        }
	}
}
