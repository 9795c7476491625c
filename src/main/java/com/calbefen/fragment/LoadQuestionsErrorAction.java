/*
 * An RxJava Action1 that casts its argument to Throwable and hands it to DramaDetailFragment's
 * static handler _lambda$loadQuestions$17. Unlike LoadQuestionsSuccessAction, it captures only the
 * fragment, so the handler gets no name, position, count or label. Both methods defer to a Robust
 * patch when PatchProxy.isSupport finds one through the static changeQuickRedirect.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadQuestionsErrorAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;

    public LoadQuestionsErrorAction(final DramaDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 lambdaFactory$(final DramaDetailFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "4614e473275985c0ea02ce5e8408b412", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "4614e473275985c0ea02ce5e8408b412", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new LoadQuestionsErrorAction(fragment);
    }

    @Override
    public void call(final Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "78768ba2f186cd208ca4f334699f0f1e", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "78768ba2f186cd208ca4f334699f0f1e", new Class[]{Object.class}, void.class);
        } else {
            DramaDetailFragment._lambda$loadQuestions$17(fragment,
                    (Throwable) object);
        }
    }

}
