/*
 * Rx map function that turns each Void trigger into the value GiftCardPage.codeOf returns for the
 * captured presenter. It lets an empty event, which can carry only null, fetch data from the page.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PresenterVoidFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardPage presenter;

    public PresenterVoidFunc(GiftCardPage presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(GiftCardPage presenter) {
        // Each call builds a new function tied to this presenter, unless a patch supplies the
        // result.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "adef7307275eaa860d52edee9c8ef065", 4611686018427387904L, new Class[]{GiftCardPage.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "adef7307275eaa860d52edee9c8ef065", new Class[]{GiftCardPage.class}, Func1.class) : new PresenterVoidFunc(presenter);
    }

    @Override
    public Object call(Object obj) {
        // A patch's return value is used as is. Otherwise the item must be null to pass the Void
        // cast before codeOf is called.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d4fab7691eef840f9c711ba534031df4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d4fab7691eef840f9c711ba534031df4", new Class[]{Object.class}, Object.class) : GiftCardPage.codeOf(this.presenter, (Void) obj);
    }
}
