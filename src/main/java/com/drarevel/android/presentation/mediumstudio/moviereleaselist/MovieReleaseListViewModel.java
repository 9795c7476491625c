/*
 * Turns each loaded page of movies into a flat, mixed list for a sectioned display: a title string
 * before the first movie of each coming date and, when the page has movies, up to two
 * recommendation blocks at the top. The view model pages through the use case via its base class
 * and also keeps the use case, so groupedMovies can read its movies and trailers lists each time a
 * page is mapped. ComingMovieSection and TrailerSection wrap those lists so that one list entry
 * stands for a whole block. Each method first asks PatchProxy whether to dispatch the call; when
 * it does, the method returns that result without running its own body.
 */
package com.drarevel.android.presentation.mediumstudio.moviereleaselist;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.interactors.mediumstudio.moviereleaselist.MovieListWithTrailersUseCase;
import com.drarevel.android.domain.repository.mediumstudio.moviereleaselist.model.UpcomingTrailer;
import com.drarevel.android.presentation.base.viewmodel.SimplePageViewModel;
import com.drarevel.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieReleaseListViewModel extends SimplePageViewModel<Void, Movie> {
    /**
     * Shared redirect target passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read again inside groupedMovies, so the blocks reflect whatever movies and trailers the use
     * case holds when a page is mapped.
     */
    public MovieListWithTrailersUseCase interactor;

    /**
     * Wraps the use case's movies list so that the whole block is a single entry in the grouped
     * list.
     */
    public static class ComingMovieSection {
        public List<Movie> movies;

        public ComingMovieSection(List<Movie> movies) {
            this.movies = movies;
        }
    }

    /**
     * Wraps the use case's trailers list so that the whole block is a single entry in the grouped
     * list.
     */
    public static class TrailerSection {
        public List<UpcomingTrailer> trailers;

        public TrailerSection(List<UpcomingTrailer> trailers) {
            this.trailers = trailers;
        }
    }

    public MovieReleaseListViewModel(MovieListWithTrailersUseCase interactor) {
        super(interactor);
        if (PatchProxy.isSupport(new Object[]{interactor}, this, changeQuickRedirect, false, "f90c882a194d050133cb62dab908ca18", 6917529027641081856L, new Class[]{MovieListWithTrailersUseCase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{interactor}, this, changeQuickRedirect, false, "f90c882a194d050133cb62dab908ca18", new Class[]{MovieListWithTrailersUseCase.class}, Void.TYPE);
            return;
        }
        this.interactor = interactor;
    }

    /**
     * Re-maps every page emitted by observeData. The page's data is copied into a new ArrayList
     * first, so inserting titles and sections never changes the page's own list.
     */
    public rx.Observable<List<Object>> groupedMovies() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a600132e4e002278459c0f282190cb0e", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a600132e4e002278459c0f282190cb0e", new Class[0], rx.Observable.class) : observeData().map(new rx.functions.Func1<PageBase<Movie>, List<Object>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<Object> call(PageBase<Movie> page) {
                if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, false, "0ba5ddc2009411d527a74bc48578ac09", 4611686018427387904L, new Class[]{PageBase.class}, List.class)) {
                    return (List) PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, false, "0ba5ddc2009411d527a74bc48578ac09", new Class[]{PageBase.class}, List.class);
                }
                List<Object> objectCollection = new ArrayList(page.getData());
                // Records each date that has already received a title, mapped to the index where
                // that title was inserted.
                Map<String, Integer> dateIdx = new HashMap();
                // Insert a coming-date title before the first movie of each date
                for (int i = 0; i < objectCollection.size(); i++) {
                    String date = ((Movie) objectCollection.get(i)).getComingTitle();
                    // Only the first movie with a given date gets a title. A later movie with the
                    // same date gets none, even if a different date comes between them.
                    if (!dateIdx.containsKey(date)) {
                        dateIdx.put(date, Integer.valueOf(i));
                        objectCollection.add(i, date);
                        // Steps onto the movie the title now precedes, and the loop's own
                        // increment then moves past it. For example, [A(d1), B(d1), C(d2)] becomes
                        // [d1, A, B, d2, C].
                        i++;
                    }
                }
                // Prepend the recommendation sections, each preceded by its title
                if (!CollectionUtils.isEmpty((List) objectCollection)) {
                    if (!CollectionUtils.isEmpty((List) MovieReleaseListViewModel.this.interactor.movies)) {
                        objectCollection.add(0, new ComingMovieSection(MovieReleaseListViewModel.this.interactor.movies));
                        // The block is inserted at 0 and then its title at 0, so the title sits
                        // directly above its block.
                        objectCollection.add(0, "\u8fd1\u671f\u6700\u53d7\u671f\u5f85");
                    }
                    if (!CollectionUtils.isEmpty(MovieReleaseListViewModel.this.interactor.trailers)) {
                        // Trailers are prepended after movies, so they end up first: trailer
                        // title, TrailerSection, movies title, ComingMovieSection, then the dated
                        // movies.
                        objectCollection.add(0, new TrailerSection(MovieReleaseListViewModel.this.interactor.trailers));
                        objectCollection.add(0, "\u9884\u544a\u7247\u63a8\u8350");
                    }
                }
                return objectCollection;
            }
        });
    }
}
