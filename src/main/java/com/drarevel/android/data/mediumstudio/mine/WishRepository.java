/*
 * Loads a page of wish movies for a user id through the UserWishService network interface. One
 * shared instance is created lazily from the application context, and its constructor resolves the
 * net service, login session and environment providers once. Each load builds the service with a
 * forced network policy and zero expiry. It reads the token, city id and uuid from those providers
 * at call time and passes the response through as the page.
 */
package com.drarevel.android.data.mediumstudio.mine;

import android.content.Context;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.repository.mediumstudio.mine.WishMovieRepository;
import com.drarevel.android.domain.repository.mediumstudio.mine.model.WishMovie;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.CacheExpiry;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class WishRepository implements WishMovieRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked creation in getInstance publishes the instance safely
     * across threads.
     */
    private static volatile WishRepository instance;

    private Context context;

    private INetService netService;
    private ILoginSession loginSession;
    private IEnvironment environment;

    /**
     * The second null check inside the lock keeps two racing first calls from building two
     * instances. Only the first caller's context is used, and only through its application
     * context.
     */
    public static WishRepository getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa5da52880d9bfb024b2cfb092e11e57", 4611686018427387904L, new Class[]{Context.class}, WishRepository.class)) {
            return (WishRepository) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa5da52880d9bfb024b2cfb092e11e57", new Class[]{Context.class}, WishRepository.class);
        }
        if (instance == null) {
            synchronized (WishRepository.class) {
                if (instance == null) {
                    instance = new WishRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * All three providers are looked up once here and shared by every later load. The login
     * session is asked for its token on each load, not here.
     */
    public WishRepository(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9184b2e683277d0176eb1c1651e6e677", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9184b2e683277d0176eb1c1651e6e677", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        netService = (INetService) ServiceProviderLoader.getProvider(context, INetService.class);
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(context, ILoginSession.class);
        environment = (IEnvironment) ServiceProviderLoader.getProvider(context, IEnvironment.class);
    }

    /**
     * Returns a UserWishService bound to the given policy and expiry strings by the net service.
     */
    private UserWishService createService(String policy, String expiry) {
        return PatchProxy.isSupport(new Object[]{policy, expiry}, this, changeQuickRedirect, false, "4037e9871f86ea8e57f65e8ba6201aa5", 4611686018427387904L, new Class[]{String.class, String.class}, UserWishService.class) ? (UserWishService) PatchProxy.accessDispatch(new Object[]{policy, expiry}, this, changeQuickRedirect, false, "4037e9871f86ea8e57f65e8ba6201aa5", new Class[]{String.class, String.class}, UserWishService.class) : netService.create(UserWishService.class, policy, expiry);
    }

    /**
     * Always uses the literal force_network policy and zero expiry; the request's cache policy is
     * not consulted. Offset and limit come from request.paging and the user id from request.ext,
     * while the token, city id and uuid are read again on every call. The double cast through a
     * raw Observable removes generic checking. Nothing at compile time confirms that the emitted
     * WishMoviesWrapper objects are PageBase<WishMovie>; they must be at run time for downstream
     * use to succeed.
     */
    @Override
    public Observable<PageBase<WishMovie>> loadWishMovies(UseCaseRequest<WishMovieRequest> request) {
        return PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "684e7d088b17df2715e7ea006f09d536", 4611686018427387904L, new Class[]{UseCaseRequest.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "684e7d088b17df2715e7ea006f09d536", new Class[]{UseCaseRequest.class}, Observable.class) : (Observable<PageBase<WishMovie>>) (Observable) createService("force_network", CacheExpiry.ZERO).getUserWishs(request.paging.getOffset(), request.paging.getLimit(), loginSession.getToken(), Integer.valueOf(environment.getCityId()), environment.getUuid(), request.ext.userId);
    }
}
