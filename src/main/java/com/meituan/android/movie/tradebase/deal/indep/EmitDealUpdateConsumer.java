/*
 * Adapts DealPresenter.emitDealUpdate to an rx Action1, so it can be passed wherever rx expects
 * one. Each instance keeps one presenter for its whole life, and every value it receives is cast
 * and forwarded to that presenter.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Consumer passing DealOrderParams to DealPresenter.emitDealUpdate for the bound presenter.
 */
public final class EmitDealUpdateConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once in the constructor, so every call goes to the same presenter.
     */
    private final DealPresenter presenter;

    public EmitDealUpdateConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    /**
     * A patch may supply the consumer; otherwise each call creates one wrapping presenterVal.
     */
    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "38be934a413742f643725b8e5a10965c", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "38be934a413742f643725b8e5a10965c", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new EmitDealUpdateConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        // The early return after a patched call keeps emitDealUpdate from running as well.
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "c250f1e837b319faad7641ffb402f2ec", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "c250f1e837b319faad7641ffb402f2ec", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Non-DealOrderParams input throws ClassCastException here.
        DealPresenter.emitDealUpdate(presenter, (DealOrderParams) val);
    }
}
