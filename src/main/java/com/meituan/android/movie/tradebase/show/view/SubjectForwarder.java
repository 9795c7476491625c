/*
 * Rx action that pushes each received value into a PublishSubject fixed at construction, letting a
 * subscription feed a stream owned elsewhere. MovieFlowLayoutPresenter.initSwitch uses it to
 * forward the switch states from SwitchStateMapper into switchSubject, which observeSelected then
 * exposes.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubjectForwarder implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final rx.subjects.PublishSubject subject;

    public SubjectForwarder(rx.subjects.PublishSubject subject) {
        this.subject = subject;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "45ea1616353f1b568df8dd66360496cc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "45ea1616353f1b568df8dd66360496cc", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values are cast to Boolean before onNext, so a non-Boolean input throws
            // ClassCastException.
            this.subject.onNext((Boolean) obj);
        }
    }

    /**
     * Returns a new forwarder each call; the subject reference is stored as given, so every
     * forwarder feeds the same subject.
     */
    public static rx.functions.Action1 create(rx.subjects.PublishSubject subject) {
        if (PatchProxy.isSupport(new Object[]{subject}, null, patchRedirect, true, "461ebd985bca46e7d48c6a8be6129f23", 4611686018427387904L, new Class[]{rx.subjects.PublishSubject.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{subject}, null, patchRedirect, true, "461ebd985bca46e7d48c6a8be6129f23", new Class[]{rx.subjects.PublishSubject.class}, rx.functions.Action1.class);
        }
        return new SubjectForwarder(subject);
    }
}
