/*
 * Declares one paged load: a UseCaseRequest wrapping WishMovieRequest, whose userId is 0 until
 * set, yields a PageBase of WishMovie.
 */
package com.drarevel.android.domain.repository.mediumstudio.mine;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;

import rx.Observable;

public interface WishMovieRepository {
    public static class WishMovieRequest {
        public long userId;
    }

    Observable<PageBase<WishMovie>> loadWishMovies(UseCaseRequest<WishMovieRequest> request);
}
