/*
 * Acts as the cache layer's error mapper: call returns each error unchanged while publishing it on
 * a PublishSubject. The constructor subscribes two pipelines to that subject; they hold errors on
 * the io scheduler for longDelaySeconds or shortDelaySeconds and then, on the main thread, pass
 * them to an ErrorSubscriber that shows them through NetErrorUtils.showError. One process-wide
 * instance comes from getInstance and is shared by every CachedRequestBuilder.
 */
package com.drarevel.android.serviceimpl.cachednet;

import android.content.Context;

import com.drarevel.android.net.utils.NetErrorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Subscriber;
import rx.subjects.PublishSubject;

public class NetErrorRetryHandler implements Func1<Throwable, Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile NetErrorRetryHandler instance;
    /**
     * Read only while the constructor builds the pipelines; changing it afterwards leaves delays
     * already in place untouched.
     */
    public long longDelaySeconds;
    /**
     * Like longDelaySeconds, read once at construction, here for the unauthorized pipeline.
     */
    public long shortDelaySeconds;
    /**
     * A PublishSubject replays nothing, so only errors published after both subscriptions exist
     * reach the pipelines.
     */
    private PublishSubject<Throwable> errorSubject;

    public NetErrorRetryHandler(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9257de6a28f2b75204b8d5d66c4362fc", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9257de6a28f2b75204b8d5d66c4362fc", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.longDelaySeconds = 5L;
        this.shortDelaySeconds = 1L;
        this.errorSubject = PublishSubject.create();
        // Errors are split into two streams by NetErrorUtils.isUnauthorized, each timed separately before being shown
        this.errorSubject.asObservable().filter(new Func1<Throwable, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(Throwable error) {
                return PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "80d6e95a760c7ed0d8fafd4aa3aa6103", 4611686018427387904L, new Class[]{Throwable.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "80d6e95a760c7ed0d8fafd4aa3aa6103", new Class[]{Throwable.class}, Boolean.class) : Boolean.valueOf(!NetErrorUtils.isUnauthorized(error));
            }
        }).delay(NetErrorRetryHandler.this.longDelaySeconds, TimeUnit.SECONDS, rx.schedulers.Schedulers.io()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber(context));
        // Unauthorized errors wait 1 second; each pipeline has its own ErrorSubscriber holding the
        // same application context.
        this.errorSubject.asObservable().filter(new Func1<Throwable, Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(Throwable error) {
                return PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "5a9dda8dea171348dc43721de593402e", 4611686018427387904L, new Class[]{Throwable.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "5a9dda8dea171348dc43721de593402e", new Class[]{Throwable.class}, Boolean.class) : Boolean.valueOf(NetErrorUtils.isUnauthorized(error));
            }
        }).delay(NetErrorRetryHandler.this.shortDelaySeconds, TimeUnit.SECONDS, rx.schedulers.Schedulers.io()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber(context));
    }

    /**
     * The first caller's application context is kept for the life of the instance, and contexts
     * passed later are ignored.
     */
    public static NetErrorRetryHandler getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "48c19c96b27ae53548c0e6edf3928809", 4611686018427387904L, new Class[]{Context.class}, NetErrorRetryHandler.class)) {
            return (NetErrorRetryHandler) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "48c19c96b27ae53548c0e6edf3928809", new Class[]{Context.class}, NetErrorRetryHandler.class);
        }
        if (instance == null) {
            synchronized (NetErrorRetryHandler.class) {
                if (instance == null) {
                    instance = new NetErrorRetryHandler(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public Throwable call(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "f7fddaf532c3d3065cdc6465ed6ef78e", 4611686018427387904L, new Class[]{Throwable.class}, Throwable.class)) {
            return (Throwable) PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "f7fddaf532c3d3065cdc6465ed6ef78e", new Class[]{Throwable.class}, Throwable.class);
        }
        // Publishing does not wait for display; the same error object is returned, so the cache
        // layer still sees the original failure.
        this.errorSubject.onNext(error);
        return error;
    }

    /**
     * Shows each error it receives; completion and errors of the stream itself are ignored.
     */
    public static class ErrorSubscriber extends Subscriber<Throwable> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable th) {
        }

        @Override
        public void onNext(Throwable error) {
            reportError(error);
        }

        public ErrorSubscriber(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aced34f0279dfcf0fbaac2681982aba5", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aced34f0279dfcf0fbaac2681982aba5", new Class[]{Context.class}, Void.TYPE);
            } else {
                this.context = context;
            }
        }

        public void reportError(Throwable error) {
            if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "622a546f25ea562a48675ba909b161e6", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "622a546f25ea562a48675ba909b161e6", new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            // Runs on the main thread, because both pipelines observe on
            // AndroidSchedulers.mainThread().
            NetErrorUtils.showError(this.context, error);
        }
    }
}
