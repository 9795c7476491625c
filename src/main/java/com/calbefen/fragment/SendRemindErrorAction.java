/*
 * An RxJava Action1 that casts its argument to Throwable and passes it to DramaDetailFragment's
 * static handler _lambda$sendRemind$13, bound to the fragment given at creation. The factory and
 * call each let a Robust patch take over first when PatchProxy.isSupport finds one through the
 * static changeQuickRedirect.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SendRemindErrorAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;

    public SendRemindErrorAction(final DramaDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 lambdaFactory$(final DramaDetailFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "b68bc3b84c78fcd6673e8b730f1db8c2", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "b68bc3b84c78fcd6673e8b730f1db8c2", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new SendRemindErrorAction(fragment);
    }

    @Override
    public void call(final Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "16e4cbc31128fd76835e3a48cb5cfcc5", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "16e4cbc31128fd76835e3a48cb5cfcc5", new Class[]{Object.class}, void.class);
        } else {
            DramaDetailFragment._lambda$sendRemind$13(fragment,
                    (Throwable) object);
        }
    }

}
