/*
 * Turns a View into an RxJava stream of its clicks. clicks wraps the view in a one-item Observable
 * and hands it to ClickEventTransformer, which drops a null view and then swaps the view for
 * RxView.clicks, so subscribers get one Void item per tap. The transformer can also be applied
 * with compose to any Observable of Views.
 */
package com.drarevel.android.presentation.base.utils;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public class ViewClicks {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Example: clicks(null) yields an Observable that completes at once with no items rather than
     * throwing; clicks(button) emits on each tap until unsubscribed.
     */
    public static Observable<Void> clicks(View view) {
        return PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "80200d0dd8075edd61cb2e49c6c374a0", 4611686018427387904L, new Class[]{View.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "80200d0dd8075edd61cb2e49c6c374a0", new Class[]{View.class}, Observable.class) : Observable.just(view).compose(new ClickEventTransformer());
    }

    public static class ClickEventTransformer implements Observable.Transformer<View, Void> {
        public static ChangeQuickRedirect patchRedirect;

        public ClickEventTransformer() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "627ad9449bde986aa236af032a7ae32a", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "627ad9449bde986aa236af032a7ae32a", new Class[0], Void.TYPE);
            }
        }

        @Override
        public Observable<Void> call(Observable<View> viewAction) {
            // The null filter runs first so that flatMap never hands a null view to RxView.clicks.
            return PatchProxy.isSupport(new Object[]{viewAction}, this, patchRedirect, false, "97f9079707fd9a4e4c0d4263066ad3a1", 4611686018427387904L, new Class[]{Observable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{viewAction}, this, patchRedirect, false, "97f9079707fd9a4e4c0d4263066ad3a1", new Class[]{Observable.class}, Observable.class) : viewAction.filter(new Func1<View, Boolean>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Boolean call(View view) {
                    return PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "782285c9ea3e9eec278e2831991b4ebc", 4611686018427387904L, new Class[]{View.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "782285c9ea3e9eec278e2831991b4ebc", new Class[]{View.class}, Boolean.class) : Boolean.valueOf(view != null);
                }
            }).flatMap(new Func1<View, Observable<Void>>() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public Observable<Void> call(View view) {
                    // If the source holds several views, flatMap merges their click streams into
                    // one, so items from different views interleave in tap order and cannot be
                    // told apart.
                    return PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f4cdef664ff7384bc11734338a08791c", 4611686018427387904L, new Class[]{View.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f4cdef664ff7384bc11734338a08791c", new Class[]{View.class}, Observable.class) : RxView.clicks(view);
                }
            });
        }
    }
}
