/*
 * Builds RxJava Observers from Action1 callbacks so callers can subscribe with plain actions.
 * subscribeNext forwards each item to its action and prints any error's stack trace, while
 * subscribeNextAndError forwards items and errors to two separate actions; both ignore completion.
 * Every method first asks PatchProxy whether a redirect is registered in patchRedirect and, if so,
 * returns or runs the result of accessDispatch instead of its own body.
 */
package com.drarevel.android.presentation.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observer;
import rx.functions.Action1;

public class ActionSubscribers {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Unless redirected, each call builds a fresh Observer holding onNext; a null onNext only
     * fails once an item arrives, with a NullPointerException from onNext.call.
     */
    public static <D> Observer<D> subscribeNext(final Action1<D> onNext) {
        return PatchProxy.isSupport(new Object[]{onNext}, null, patchRedirect, true, "9e648de38ad42a75f0739f7bdbaf0914", 4611686018427387904L, new Class[]{Action1.class}, Observer.class) ? (Observer) PatchProxy.accessDispatch(new Object[]{onNext}, null, patchRedirect, true, "9e648de38ad42a75f0739f7bdbaf0914", new Class[]{Action1.class}, Observer.class) : new Observer<D>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "af1f6806600f29e27bf264bea745e369", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "af1f6806600f29e27bf264bea745e369", new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    // With no error action, the failure is only printed, so the stream ends by the
                    // Rx contract and the caller is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(D res) {
                if (PatchProxy.isSupport(new Object[]{res}, this, patchRedirect, false, "834134fd69d6e5bc245d3deaacdca864", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{res}, this, patchRedirect, false, "834134fd69d6e5bc245d3deaacdca864", new Class[]{Object.class}, Void.TYPE);
                } else {
                    onNext.call(res);
                }
            }
        };
    }

    /**
     * onError is a raw Action1, so it receives the Throwable unchecked; passing null makes the
     * first error throw a NullPointerException from onError.call.
     */
    public static <D> Observer<D> subscribeNextAndError(final Action1<D> onNext, final Action1 onError) {
        return PatchProxy.isSupport(new Object[]{onNext, onError}, null, patchRedirect, true, "3ec6bc52cd72c57be728022d98278643", 4611686018427387904L, new Class[]{Action1.class, Action1.class}, Observer.class) ? (Observer) PatchProxy.accessDispatch(new Object[]{onNext, onError}, null, patchRedirect, true, "3ec6bc52cd72c57be728022d98278643", new Class[]{Action1.class, Action1.class}, Observer.class) : new Observer<D>() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "b59183bb35456cdb673941202ddb9e27", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "b59183bb35456cdb673941202ddb9e27", new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    onError.call(e);
                }
            }

            @Override
            public void onNext(D res) {
                if (PatchProxy.isSupport(new Object[]{res}, this, patchRedirect, false, "dd260646d51fdd1ee5c2a0b31d9b19e1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{res}, this, patchRedirect, false, "dd260646d51fdd1ee5c2a0b31d9b19e1", new Class[]{Object.class}, Void.TYPE);
                } else {
                    onNext.call(res);
                }
            }
        };
    }
}
