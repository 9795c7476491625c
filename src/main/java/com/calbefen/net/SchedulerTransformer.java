/*
 * Supplies an RxJava 1 Observable.Transformer that moves subscription work to the io scheduler and
 * delivery to the Android main thread. Apply it with compose on a request's Observable before
 * subscribing from UI code.
 */
package com.calbefen.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SchedulerTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new transformer on every call; T only fixes the element type, which passes through
     * unchanged.
     */
    public static <T> rx.Observable.Transformer<T, T> getSchedulerTransformer() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5cb141207e4581af30164c10dc4e09a0", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class)) {
            return (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5cb141207e4581af30164c10dc4e09a0", new Class[0], rx.Observable.Transformer.class);
        }
        return new rx.Observable.Transformer<T, T>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public rx.Observable<T> call(rx.Observable<T> observable) {
                if (PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false, "d8f9fa7f1b94c744b1180723234ab70f", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false, "d8f9fa7f1b94c744b1180723234ab70f", new Class[]{rx.Observable.class}, rx.Observable.class);
                }
                // Subscribes on the scheduler from rx.schedulers.Schedulers.io() and delivers results on the
                // scheduler from rx.android.schedulers.AndroidSchedulers.mainThread(), so subscribers can touch views; the
                // order lets upstream work run off that scheduler.
                return observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
