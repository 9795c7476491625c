/*
 * Fetches news for a movie one page at a time: this PagedUseCase takes a Long payload and emits
 * PageBase pages of NewsItem from MovieDetailRepository.loadNewsPage. The constructor keeps the
 * repository for buildObservable to use. Both members defer to PatchProxy when a patch is
 * registered and run their own code otherwise.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviedetail;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.usecases.PagedUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviedetail.MovieDetailRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PagedUseCase's second type argument is the item type, so buildObservable's result is wrapped as
 * PageBase of NewsItem rather than a single item.
 */
public class NewsPageUseCase extends PagedUseCase<Long, NewsItem> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null if a patch replaces the constructor, because the assignment lives only in the
     * unpatched branch.
     */
    private MovieDetailRepository repository;

    public NewsPageUseCase(ObservableProvider observableProvider, MovieDetailRepository repository) {
        super(observableProvider);
        // PatchProxy receives both constructor arguments and their classes, so a patch sees the
        // same inputs as the original body.
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, patchRedirect, false, "434d0394535292a1fee9d45e541d01d8", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, patchRedirect, false, "434d0394535292a1fee9d45e541d01d8", new Class[]{ObservableProvider.class, MovieDetailRepository.class}, Void.TYPE);
        } else {
            this.repository = repository;
        }
    }

    @Override
    public rx.Observable<? extends PageBase<NewsItem>> buildObservable(UseCaseRequest<Long> request) {
        // Unpatched, one call loads one page; the UseCaseRequest wrapper passes to loadNewsPage
        // unchanged.
        return PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "fe8602b3f4a54322e90b043ef195cb80", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "fe8602b3f4a54322e90b043ef195cb80", new Class[]{UseCaseRequest.class}, rx.Observable.class) : this.repository.loadNewsPage(request);
    }
}
