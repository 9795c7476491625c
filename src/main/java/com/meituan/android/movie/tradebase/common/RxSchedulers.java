/*
 * Static helpers that give RxJava 1 Observables and Singles the same threading: subscribe on the
 * io scheduler and deliver on the Android main thread. applyObservableSchedulers and
 * applySingleSchedulers do the actual wrapping. observableTransformer and singleTransformer return
 * shared transformer objects that call back into those two, for use with compose.
 */
package com.meituan.android.movie.tradebase.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx 辅助类，rx 线程调度
 */
public final class RxSchedulers {
    public static ChangeQuickRedirect patchRedirect;

    public static <T> rx.Observable.Transformer<T, T> observableTransformer() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "dadf810d46ebab58364f6564ed249e28", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class)) {
            return (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "dadf810d46ebab58364f6564ed249e28", new Class[0], rx.Observable.Transformer.class);
        }
        // Returns the raw shared instance under an unchecked generic type. This is correct only
        // because the transformer leaves the element type unchanged.
        return ObservableSchedulersTransformer.getInstance();
    }

    public static rx.Observable applyObservableSchedulers(rx.Observable observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, null, patchRedirect, true, "eaa172ffa76d8297ced658cc684cda1d", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, patchRedirect, true, "eaa172ffa76d8297ced658cc684cda1d", new Class[]{rx.Observable.class}, rx.Observable.class);
        }
        // subscribeOn(io) runs the upstream subscription work off the main thread.
        // observeOn(mainThread) delivers onNext, onError and onCompleted on the main thread so
        // subscribers can touch views.
        return observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static rx.Single applySingleSchedulers(rx.Single single) {
        if (PatchProxy.isSupport(new Object[]{single}, null, patchRedirect, true, "a9e4d5cdb612a310262f74d4510f92a3", 4611686018427387904L, new Class[]{rx.Single.class}, rx.Single.class)) {
            return (rx.Single) PatchProxy.accessDispatch(new Object[]{single}, null, patchRedirect, true, "a9e4d5cdb612a310262f74d4510f92a3", new Class[]{rx.Single.class}, rx.Single.class);
        }
        // Gives a Single the same threading, so its one value or error arrives on the main thread.
        return single.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> rx.Single.Transformer<T, T> singleTransformer() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ecf21108dc423745237f9ece090743d6", 4611686018427387904L, new Class[0], rx.Single.Transformer.class)) {
            return (rx.Single.Transformer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ecf21108dc423745237f9ece090743d6", new Class[0], rx.Single.Transformer.class);
        }
        return SingleSchedulersTransformer.getInstance();
    }
}
