/*
 * Filter predicate for the refund click stream that lets through only non-null page info. One
 * shared instance is created when the class is initialized and returned by getInstance; sharing it
 * works because the object holds no state. call casts its input to MovieDealOrderPageInfo and
 * returns the Boolean from DealOrderCouponsView.hasPageInfo, which is true only for non-null
 * values. As a result, the order steps after it in refundClicks do not receive null page info.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PageInfoNonNullFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned in the static initializer rather than lazily, so getInstance needs no locking.
     */
    private static PageInfoNonNullFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true,
                "64baff363c774f740342ecbfd9761d21", 4611686018427387904L,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "64baff363c774f740342ecbfd9761d21",
                    new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PageInfoNonNullFunc();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true,
                "5fe1ed27857ceed00c79d38ae357f2eb", 4611686018427387904L,
                new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null,
                    patchRedirect, true, "5fe1ed27857ceed00c79d38ae357f2eb",
                    new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object pageInfo) {
        if (PatchProxy.isSupport(new Object[] { pageInfo }, this, patchRedirect, false,
                "0ebe464c26aedbfe394651b07fe51995", 4611686018427387904L,
                new Class[] { Object.class }, Object.class)) {
            return PatchProxy.accessDispatch(new Object[] { pageInfo }, this,
                    patchRedirect, false, "0ebe464c26aedbfe394651b07fe51995",
                    new Class[] { Object.class
                    }, Object.class);
        }
        // A null input casts without error and yields false; in refundClicks the input comes from
        // OrderPageInfoFunc, which returns page info or null.
        return DealOrderCouponsView.hasPageInfo((MovieDealOrderPageInfo) pageInfo);
    }
}
