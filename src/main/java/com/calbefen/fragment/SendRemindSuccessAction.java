/*
 * An RxJava Action1 that casts its item to SaleRemindWrapper and forwards it to
 * DramaDetailFragment's static handler _lambda$sendRemind$12. It pairs with SendRemindErrorAction,
 * which routes a Throwable to the neighbouring handler. Both methods check the Robust PatchProxy
 * through the static changeQuickRedirect and run any installed patch instead of the normal body.
 */
package com.calbefen.fragment;

import com.calbefen.model.show.SaleRemindWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SendRemindSuccessAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;

    public SendRemindSuccessAction(final DramaDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 lambdaFactory$(final DramaDetailFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "e5f18ce5ad8fe603e1c6f1e5eab7c504", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "e5f18ce5ad8fe603e1c6f1e5eab7c504", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new SendRemindSuccessAction(fragment);
    }

    @Override
    public void call(final Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "d60eec63ef1beb4a87a805ffb9495943", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "d60eec63ef1beb4a87a805ffb9495943", new Class[]{Object.class}, void.class);
        } else {
            DramaDetailFragment._lambda$sendRemind$12(fragment, (SaleRemindWrapper) object);
        }
    }

}
