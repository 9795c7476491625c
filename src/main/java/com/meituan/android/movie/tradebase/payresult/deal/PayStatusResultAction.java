/*
 * Adapts DealPayResultPresenter.notifyPayStatus to an RxJava Action1, used as onNext of the
 * polling chain in startPolling. As a result, the view shows every status a round returns,
 * including the one that ends polling.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PayStatusResultAction implements Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose held view receives each status; fixed at construction.
     */
    private final DealPayResultPresenter presenter;

    public PayStatusResultAction(DealPayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DealPayResultPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "a0c1194327d6ee038071565242adbdba", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "a0c1194327d6ee038071565242adbdba", new Class[]{DealPayResultPresenter.class}, Action1.class);
        } else {
            return new PayStatusResultAction(presenter);
        }
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "31f057e952ca36ad661e131418d66e21", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "31f057e952ca36ad661e131418d66e21", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Casts each element to MovieDealPayStatus and forwards it. This runs once per polling
        // round until takeUntil completes the chain or the 20 rounds run out.
        DealPayResultPresenter.notifyPayStatus(presenter, (MovieDealPayStatus) o);
    }
}
