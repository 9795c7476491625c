/*
 * Forwards exhibition data emitted by an RxJava stream straight to a MovieOrderDetailView, calling
 * the view directly where the other actions here call OrderDetailPresenter. create wraps the view
 * in a new instance. create and call first ask PatchProxy whether dispatched code should run
 * instead.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.orderdetail.MovieOrderDetailView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ExhibitionAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieOrderDetailView host;

    public ExhibitionAction(MovieOrderDetailView movieOrderDetailView) {
        this.host = movieOrderDetailView;
    }

    public static Action1 create(MovieOrderDetailView movieOrderDetailView) {
        return PatchProxy.isSupport(new Object[]{movieOrderDetailView}, null, changeQuickRedirect, true, "053daf17e87a89dd246c41baf961fc06", 4611686018427387904L, new Class[]{MovieOrderDetailView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieOrderDetailView}, null, changeQuickRedirect, true, "053daf17e87a89dd246c41baf961fc06", new Class[]{MovieOrderDetailView.class}, Action1.class) : new ExhibitionAction(movieOrderDetailView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "a896cbb53e2c4186ac38a2ff68640759", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "a896cbb53e2c4186ac38a2ff68640759", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The stream must emit the inner DataBean, not the MovieExhibitionsBean envelope, so
            // data has to be extracted upstream. Emitting the envelope fails this cast, while a
            // null passes through to showExhibitions.
            this.host.showExhibitions((MovieExhibitionsBean.DataBean) obj);
        }
    }
}
