/*
 * Bridges one rx stream into another: as an Action1, it takes each item, casts it to MovieCinema
 * and pushes it into a held PublishSubject, so that subject's subscribers receive every forwarded
 * cinema.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaSubjectForwarder implements Action1 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Target of every forwarded item, set once in the constructor.
     */
    private final rx.subjects.PublishSubject subject;

    public CinemaSubjectForwarder(rx.subjects.PublishSubject subject) {
        this.subject = subject;
    }

    public static Action1 create(rx.subjects.PublishSubject subject) {
        if (PatchProxy.isSupport(new Object[]{subject}, null, patchRedirect, true, "2e30da5b8a341ce933b795c6911c791a", 4611686018427387904L, new Class[]{rx.subjects.PublishSubject.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{subject}, null, patchRedirect, true, "2e30da5b8a341ce933b795c6911c791a", new Class[]{rx.subjects.PublishSubject.class}, Action1.class);
        }
        return new CinemaSubjectForwarder(subject);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "5e4c18c285de999953d6f4a214c9d9d2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "5e4c18c285de999953d6f4a214c9d9d2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast runs first, so an item that is not a MovieCinema throws ClassCastException
            // before it reaches the subject. A PublishSubject delivers only to subscribers present
            // at this moment.
            this.subject.onNext((MovieCinema) obj);
        }
    }
}
