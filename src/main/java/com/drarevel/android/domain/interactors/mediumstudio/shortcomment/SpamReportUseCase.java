/*
 * Files a spam report: the wrapped SpamReportRequest is passed to
 * MovieDetailRepository.reportSpam, and its DoSpamReportResult stream becomes this use case's
 * output. Most of the neighbouring comment use cases depend on ShortCommentRepository, but this
 * one depends on MovieDetailRepository, as EditCommentTipsUseCase and HotCommentKeysUseCase do.
 * The constructor stores the repository, and each member hands control to a hot-fix patch when one
 * is installed.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.moviedetail.model.DoSpamReportResult;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpamReportUseCase extends UseCase<MovieDetailRepository.SpamReportRequest, DoSpamReportResult> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public rx.Observable<? extends DoSpamReportResult> buildObservable(UseCaseRequest<MovieDetailRepository.SpamReportRequest> requestRequest) {
        // A patched buildObservable never reaches reportSpam, so in that case the patch handles
        // the report entirely.
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "dab72bd9eab89fb9e5c8890628f6b632",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "dab72bd9eab89fb9e5c8890628f6b632",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // Emits the repository's DoSpamReportResult, passing the whole UseCaseRequest wrapper through.
        return repository.reportSpam(requestRequest);
    }

    private MovieDetailRepository repository;
    /**
     * A null repository is not rejected here; it is stored as given.
     */
    public SpamReportUseCase(ObservableProvider provider,MovieDetailRepository repository) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "578d79916981013f0b3648fef879e621",
                6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "578d79916981013f0b3648fef879e621",
                    new Class[]{ObservableProvider.class, MovieDetailRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }
}
