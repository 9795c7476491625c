/*
 * Delivers each MovieOrderQuestion emitted by an RxJava stream to the held presenter through
 * OrderDetailPresenter.showQuestion. create binds a new instance to one presenter, and the
 * instance keeps no state beyond that reference, so it can be subscribed wherever an Action1 is
 * accepted.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class QuestionAction implements Action1 {
    /**
     * Read by PatchProxy at the top of every method; when a patch is present, it decides what the
     * method does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, fixed at construction, so every question handled by this instance goes to the same
     * presenter.
     */
    private final OrderDetailPresenter presenter;

    public QuestionAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    /**
     * Without a patch, returns a new QuestionAction on each call rather than a cached one.
     */
    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "8fe2beada523fc66056546a96bcb505c", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "8fe2beada523fc66056546a96bcb505c", new Class[]{OrderDetailPresenter.class}, Action1.class);
        }
        return new QuestionAction(orderDetailPresenter);
    }

    /**
     * Input of any type other than MovieOrderQuestion throws ClassCastException at the cast below.
     */
    @Override
    public void call(Object obj) {
        // A patched body returns right after dispatch, so showQuestion is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6dea64af9e4f2485d4c32134c20e2aca", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6dea64af9e4f2485d4c32134c20e2aca", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        OrderDetailPresenter.showQuestion(this.presenter, (MovieOrderQuestion) obj);
    }
}
