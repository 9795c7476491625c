/*
 * Delivers each BestRecommendResult from an RxJava stream to SeatSelectFragment.onRecommendClick,
 * along with the fragment given at creation. create builds the action; when a patch is registered
 * for create or call, PatchProxy runs it and the body here is skipped.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Each instance keeps one fragment for its lifetime and passes it on every call.
 */
public final class SeatResultAction implements Action1 {public static ChangeQuickRedirect changeQuickRedirect; private final SeatSelectFragment presenter; public SeatResultAction(SeatSelectFragment presenter) { this.presenter = presenter; }public static Action1 create(SeatSelectFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "ae47f06538d7834625e158b7a5e7d16c", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, Action1.class)) {
                return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "ae47f06538d7834625e158b7a5e7d16c", new Class[]{SeatSelectFragment.class}, Action1.class);
        }
        return new SeatResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        // A patched call returns here, so onRecommendClick is not reached for that value.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "3ac5f41af597af73ade5147bd471b81a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "3ac5f41af597af73ade5147bd471b81a", new Class[]{Object.class}, Void.TYPE);
                return;
        }
        // The stream must emit SeatPresenter.BestRecommendResult values. A different type fails
        // the cast.
        SeatSelectFragment.onRecommendClick(presenter, (SeatPresenter.BestRecommendResult) o);
    }
 }
