/*
 * Checked-change listener that DiscountCardUnionPayView.setChecked attaches to its switch after
 * each programmatic change; every change it then receives is forwarded to
 * DiscountCardUnionPayView.onSwitchChanged, which emits the new state on the view's
 * selectionSubject.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnionPaySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * View whose selectionSubject receives each change; one listener is created per setChecked
     * call, all pointing at the same view.
     */
    private final DiscountCardUnionPayView owner;

    public UnionPaySwitchListener(DiscountCardUnionPayView discountCardUnionPayView) {
        this.owner = discountCardUnionPayView;
    }

    /**
     * Builds a new instance per call unless a PatchProxy redirect returns one; setChecked calls it
     * to reattach after clearing the listener.
     */
    public static CompoundButton.OnCheckedChangeListener create(DiscountCardUnionPayView discountCardUnionPayView) {
        return PatchProxy.isSupport(new Object[]{discountCardUnionPayView}, null, patchRedirect, true, "ba0e9404b436531621bc3e89833c7aae", 4611686018427387904L, new Class[]{DiscountCardUnionPayView.class}, CompoundButton.OnCheckedChangeListener.class) ? (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{discountCardUnionPayView}, null, patchRedirect, true, "ba0e9404b436531621bc3e89833c7aae", new Class[]{DiscountCardUnionPayView.class}, CompoundButton.OnCheckedChangeListener.class) : new UnionPaySwitchListener(discountCardUnionPayView);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : 0)}, this, patchRedirect, false, "10577b6450229c2cbf93e922c229775c", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : 0)}, this, patchRedirect, false, "10577b6450229c2cbf93e922c229775c", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // The switch and its new state are passed through unchanged; true means switched on.
            DiscountCardUnionPayView.onSwitchChanged(this.owner, compoundButton, checked);
        }
    }
}
