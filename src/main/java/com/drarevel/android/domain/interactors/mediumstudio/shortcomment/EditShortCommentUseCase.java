/*
 * Edits an existing short comment: buildObservable passes the wrapped EditCommentRequest to
 * ShortCommentRepository and returns its EditShortCommentResult stream unchanged. The constructor
 * sends the ObservableProvider to UseCase, then stores the repository for that later call. A
 * static changeQuickRedirect slot lets a hot-fix patch replace either member, and it is checked on
 * every call before the normal body runs.
 */
package com.drarevel.android.domain.interactors.mediumstudio.shortcomment;

import com.drarevel.android.data.mediumstudio.shortcomment.EditShortCommentResult;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.drarevel.android.domain.repository.mediumstudio.shortcomment.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditShortCommentUseCase extends UseCase<ShortCommentRepository.EditCommentRequest, EditShortCommentResult> {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The wildcard return type lets the repository return an Observable of any subtype of
     * EditShortCommentResult without a cast.
     */
    @Override
    public rx.Observable<? extends EditShortCommentResult> buildObservable(UseCaseRequest<ShortCommentRepository.EditCommentRequest> requestRequest) {
        if (PatchProxy.isSupport(new Object[]{requestRequest}, this, changeQuickRedirect, false, "5fbca4a8c6b63132a3406bfe9e5d3700",
                4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{requestRequest}, this, changeQuickRedirect, false, "5fbca4a8c6b63132a3406bfe9e5d3700",
                    new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // The request is passed on as the UseCaseRequest wrapper, so anything the repository reads from
        // the wrapper travels with it unchanged.
        return repository.editShortComment(requestRequest);
    }

    private ShortCommentRepository repository;

    public EditShortCommentUseCase(ObservableProvider provider, ShortCommentRepository repository) {
        super(provider);
        // super(provider) has already run before this check, because Java requires it first, so a
        // patched constructor still gets the base class set up.
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "dd5034ce745cbbc80efcd18cc9c99b64",
                6917529027641081856L, new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "dd5034ce745cbbc80efcd18cc9c99b64",
                    new Class[]{ObservableProvider.class, ShortCommentRepository.class}, void.class);
        } else {
            this.repository = repository;
        }
    }

}
