/*
 * Paged movie-list use case whose first page comes from the repository's getWillReleaseMovies. The
 * accumulator, the threading and the later pages fetched by id group through getFilteredMovies are
 * all inherited from PagedMovieListUseCase; this class only chooses where the first page comes
 * from.
 */
package com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.base.providers.ObservableProvider;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.MovieReleaseListRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieListUseCase extends PagedMovieListUseCase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieListUseCase(ObservableProvider observableProvider, MovieReleaseListRepository repository) {
        super(observableProvider, repository);
        // The parent constructor has already stored the repository, so the patched path skips no
        // field setup here.
        if (PatchProxy.isSupport(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "f75b2e5c75916339726bab1a916fdef2", 6917529027641081856L, new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observableProvider, repository}, this, changeQuickRedirect, false, "f75b2e5c75916339726bab1a916fdef2", new Class[]{ObservableProvider.class, MovieReleaseListRepository.class}, Void.TYPE);
        }
    }

    @Override
    public rx.Observable<? extends PageBase<Movie>> buildObservable(UseCaseRequest<Void> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "4d24f4be5890616fb2dff8a73bb5713b", 4611686018427387904L, new Class[]{UseCaseRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "4d24f4be5890616fb2dff8a73bb5713b", new Class[]{UseCaseRequest.class}, rx.Observable.class);
        }
        // Called from the parent's execute, which adds the I/O and main schedulers and the
        // accumulator map; repository is the field the parent holds.
        return repository.getWillReleaseMovies(request);
    }
}
