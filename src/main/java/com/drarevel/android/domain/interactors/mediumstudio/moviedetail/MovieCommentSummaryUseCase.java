/*
 * Comment-summary use case: the base UseCase, given the observable provider, calls
 * buildObservable, which forwards the whole typed request to MovieDetailRepository.loadComments.
 * Each method first asks PatchProxy whether an installed patch covers it; if so it dispatches
 * there and returns that result instead of running the shown body. The repository is the only
 * instance state and is set once in the constructor.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.model.MovieComments;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Use case that hands a comments request straight to the repository's loadComments; it adds no
 * mapping or filtering of its own.
 */
public class MovieCommentSummaryUseCase extends UseCase<MovieDetailRepository.MovieCommentsRequest, MovieComments> {
    /**
     * Static patch hook shared by all instances; every PatchProxy check below is handed this field
     * to decide whether to divert the call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Not null-checked anywhere here, so a null repository only fails once buildObservable runs.
     */
    private MovieDetailRepository repository;

    /**
     * Java requires the super call first, so the observable provider reaches the base class even
     * when a patch takes over the rest of the constructor.
     */
    public MovieCommentSummaryUseCase(ObservableProvider observableProvider, MovieDetailRepository repository) {
        super(observableProvider);
        // When a hot-fix patch is installed for this constructor, the patch runs instead and the
        // repository field is not set here, so buildObservable would then rely on the patch as
        // well.
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, patchRedirect, false, "471e75fd83feec090e5e3073f7bef0ad", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, patchRedirect, false, "471e75fd83feec090e5e3073f7bef0ad", new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE);
        } else {
            // Only path that stores the repository; it is read on every buildObservable call and
            // is never reassigned afterwards.
            this.repository = repository;
        }
    }

    @Override
    public rx.Observable<? extends MovieComments> buildObservable(UseCaseRequest<MovieDetailRepository.MovieCommentsRequest> request) {
        // A patch, if present, replaces the whole body; otherwise the request, wrapper included,
        // is passed unchanged to loadComments.
        return PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "23d9810c6c7f7bab3867ee8b703a4069", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "23d9810c6c7f7bab3867ee8b703a4069", new Class[]{UseCaseRequest.class}, rx.Observable.class) : this.repository.loadComments(request);
    }
}
