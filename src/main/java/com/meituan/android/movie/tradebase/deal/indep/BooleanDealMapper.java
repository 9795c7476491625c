/*
 * Turns each Boolean item of an RxJava 1 stream into the value
 * DealOrderActivityPresenter.buildDiscountCardParams returns for the presenter bound at creation.
 * This lets a static presenter method act as a map step.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanDealMapper implements rx.functions.Func1 {
    /**
     * Patch hook shared by the class and read at the start of create and call; when
     * PatchProxy.isSupport reports a patch, accessDispatch's result is used and the normal body is
     * skipped.
     */
    public static ChangeQuickRedirect redirect;
    private final DealOrderActivityPresenter owner;

    public BooleanDealMapper(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    /**
     * Makes a new mapper bound to the given presenter unless a patch supplies the instance.
     */
    public static rx.functions.Func1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "f38336785884a40371838e0773a27cb0", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "f38336785884a40371838e0773a27cb0", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Func1.class) : new BooleanDealMapper(dealOrderActivityPresenter);
    }

    @Override
    public final Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "f6afd47b739b1d572bcc8113831452fc", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "f6afd47b739b1d572bcc8113831452fc", new Class[]{Object.class}, Object.class);
        }
        return DealOrderActivityPresenter.buildDiscountCardParams(this.owner, (Boolean) obj);
    }
}
