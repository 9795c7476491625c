/*
 * Supplies the reactive source that asks ShortCommentRepository for a comment count, taking a Long
 * request payload and emitting Integer values. The ObservableProvider goes to the UseCase base
 * class and the repository is kept in a field. buildObservable then hands each request to the
 * repository, unless a Robust hot patch claims the call first.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

/**
 * 多少人评论
 */
public class GetCommentCount extends UseCase<Long, Integer> {
    /**
     * Static hook that PatchProxy checks; while it holds no patch, each method here runs its own
     * body.
     */
    public static ChangeQuickRedirect changeRedirect;

    private ShortCommentRepository repository;

    public GetCommentCount(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // super(provider) has already run, so a patch can replace only the field assignment, and
        // repository is then set only if the patch sets it.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeRedirect, false, "5d48256c509f804c0dfde7a5f3519ef0", 6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeRedirect, false, "5d48256c509f804c0dfde7a5f3519ef0", new Class[]{ObservableProvider.class, ShortCommentRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public Observable<? extends Integer> buildObservable(UseCaseRequest<Long> request) {
        // The whole UseCaseRequest is passed on, so the repository unwraps the Long itself; the
        // raw Observable cast lets the patch result fit the wildcard return type.
        return PatchProxy.isSupport(new Object[]{request}, this, changeRedirect, false, "027a62b703c0eccab66f1f57ebe8c3c1", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeRedirect, false, "027a62b703c0eccab66f1f57ebe8c3c1", new Class[]{UseCaseRequest.class}, Observable.class) : repository.getCommentCount(request);
    }
}
