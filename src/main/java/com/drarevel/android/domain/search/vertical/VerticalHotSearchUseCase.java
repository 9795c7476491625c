/*
 * Fetches the hot search result by handing the request straight to
 * VerticalSearchRepository.searchHot. buildObservable returns the repository's Observable
 * unchanged for the UseCase base class, which is built from the ObservableProvider.
 */
package com.drarevel.android.domain.search.vertical;

import com.drarevel.android.data.search.vertical.VerticalSearchRepository;
import com.drarevel.android.data.search.vertical.model.MovieHotSearchResult;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class VerticalHotSearchUseCase extends UseCase<VerticalSearchRepository.HotSearchExtp, MovieHotSearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and set by the constructor; searchHot is called on it for every request.
     */
    public VerticalSearchRepository repository;

    public VerticalHotSearchUseCase(ObservableProvider provider, VerticalSearchRepository repository) {
        super(provider);
        if (PatchProxy.isSupport(new Object[]{provider, repository}, this, changeQuickRedirect, false, "26016f5ad07e4a3b593d4f00234ecc29", 6917529027641081856L, new Class[]{ObservableProvider.class, VerticalSearchRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{provider, repository}, this, changeQuickRedirect, false, "26016f5ad07e4a3b593d4f00234ecc29", new Class[]{ObservableProvider.class, VerticalSearchRepository.class}, Void.TYPE);
            // A patched constructor returns here before repository is assigned, so the patch must
            // assign it.
            return;
        }
        this.repository = repository;
    }

    @Override
    public Observable<? extends MovieHotSearchResult> buildObservable(UseCaseRequest<VerticalSearchRepository.HotSearchExtp> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "7e57c53dcdd797d7600b3528e8ec7d57", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "7e57c53dcdd797d7600b3528e8ec7d57", new Class[]{UseCaseRequest.class}, Observable.class);
        }
        // No scheduling, mapping or error handling is added here; the repository's Observable,
        // including its errors, is returned as is.
        return repository.searchHot(request);
    }
}
