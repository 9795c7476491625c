/*
 * Func1 that binds a MovieWishService and a movie id, then for each incoming String calls
 * MovieWishService.requestWish(service, movieId, value) and returns its result. Each create call
 * makes a new instance, so the service and id stay fixed for the chain that uses it.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WishMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final long movieId;
    private final MovieWishService service;

    public WishMapper(MovieWishService service, long movieId) {
        this.service = service;
        this.movieId = movieId;
    }

    public static rx.functions.Func1 create(MovieWishService service, long movieId) {
        return PatchProxy.isSupport(new Object[]{service, new Long(movieId)}, null, quickRedirect, true, "af91a2972365fa0e09a5ca3eaa1f2c94", 4611686018427387904L, new Class[]{MovieWishService.class, Long.TYPE}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{service, new Long(movieId)}, null, quickRedirect, true, "af91a2972365fa0e09a5ca3eaa1f2c94", new Class[]{MovieWishService.class, Long.TYPE}, rx.functions.Func1.class) : new WishMapper(service, movieId);
    }

    @Override
    public Object call(Object obj) {
        // An input that is not a String throws ClassCastException, while null passes the cast and
        // reaches requestWish as a null String.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "8df1a5845d49785db3c9e64bb350a102", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "8df1a5845d49785db3c9e64bb350a102", new Class[]{Object.class}, Object.class) : MovieWishService.requestWish(this.service, this.movieId, (String) obj);
    }
}
