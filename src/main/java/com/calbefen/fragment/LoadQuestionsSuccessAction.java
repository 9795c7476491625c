/*
 * An RxJava Action1 that joins four values captured at creation with the Result item it later
 * receives, and passes all of them to DramaDetailFragment's static handler
 * _lambda$loadQuestions$16. It captures the same name, position, count and label tuple as
 * DelayedRunnable and UserInfoAction. The factory and call first consult the Robust PatchProxy
 * through the static changeQuickRedirect and run any installed patch instead.
 */
package com.calbefen.fragment;

import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoadQuestionsSuccessAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment fragment;
    /**
     * The four captured values are final and are reused unchanged for every item this action
     * receives.
     */
    private final String name;
    private final int position;
    private final int count;
    private final String label;

    public LoadQuestionsSuccessAction(final DramaDetailFragment fragment,
                                      final String name,
                                      final int position,
                                      final int count,
                                      final String label) {
        this.fragment = fragment;
        this.name = name;
        this.position = position;
        this.count = count;
        this.label = label;
    }

    /**
     * For example, lambdaFactory$(f, "a", 2, 5, "b") returns an action whose call(r) runs
     * _lambda$loadQuestions$16(f, "a", 2, 5, "b", r), unless a patch replaces either step.
     */
    public static Action1 lambdaFactory$(final DramaDetailFragment fragment,
                                   final String name,
                                   final int position,
                                   final int count,
                                   final String label) {
        if (PatchProxy.isSupport(new Object[]{fragment, name, position, count, label}, null, changeQuickRedirect, true, "f287fd8fca697adf988af9dbadcef768", 4611686018427387904L, new Class[]{DramaDetailFragment.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment, name, position, count, label}, null, changeQuickRedirect, true, "f287fd8fca697adf988af9dbadcef768", new Class[]{DramaDetailFragment.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Action1.class);
        }
        return new LoadQuestionsSuccessAction(fragment, name, position, count, label);
    }

    @Override
    public void call(final Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "99b901569bde45a144e29db493699ef3", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "99b901569bde45a144e29db493699ef3", new Class[]{Object.class}, void.class);
        } else {
            // The captured values come first and the received item is cast to Result last; an item
            // of any other type throws ClassCastException here.
            DramaDetailFragment._lambda$loadQuestions$16(fragment, name, position, count, label,
                    (Result) object);
        }
    }

}
