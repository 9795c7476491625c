/*
 * Checks ServiceProviderLoader against the app's service map under Robolectric, with no server
 * involved. It looks providers up by interface, checks the route intents they build (scheme, host,
 * path and query parameters), and resolves those intents through the package manager to concrete
 * activities. One test pins the caching rule: the two-argument lookup returns the same instance
 * every time, while passing true builds a new one.
 */
package com.drarevel.android.serviceloader;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.drarevel.android.calrevex.medium.services.CalrevexRouterProvider;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.router.medium.MediumRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The services that the app's service-loader map (assets/services/maoyanconfigs) hands out from
 * com.drarevel.android.calrevex.medium.services, and the screens that their routes reach.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMapTest {

    /**
     * JUnit creates a new instance for each test, so each test reads the application of its own
     * Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMapHandsOutTheRouterWhoseMovieRouteOpensTheMovieDetail() {
        MediumRouter router = ServiceProviderLoader.getProvider(app, MediumRouter.class);
        // The mapped MediumRouter must be the CalrevexRouterProvider class.
        assertTrue(router instanceof CalrevexRouterProvider);
        MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
        params.movieId = 42;
        params.title = "片名";
        // movieId 42 and the title become the id and nm query parameters of a URI with the
        // calrevex scheme.
        Intent intent = router.movieDetail(params);
        Uri uri = intent.getData();
        assertEquals("calrevex", uri.getScheme());
        assertEquals("com.calrevex.movie", uri.getHost());
        assertEquals("/movie/moviedetail", uri.getPath());
        assertEquals("42", uri.getQueryParameter("id"));
        assertEquals("片名", uri.getQueryParameter("nm"));
        // Resolving the route's URI must land on a concrete activity in the manifest, not only
        // build a well-formed URI.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        assertEquals("com.drarevel.android.calrevex.medium.services.MYCalrevexMovieDetailActivity", info.activityInfo.name);
    }

    @Test
    public void theSearchRouterSendsAnActorToTheActorScreen() {
        SearchRouter router = ServiceProviderLoader.getProvider(app, SearchRouter.class);
        assertNotNull(router);
        // The actor id is carried as the id query parameter, here "7".
        Intent intent = router.actorDetail(7);
        assertEquals("7", intent.getData().getQueryParameter("id"));
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals("com.drarevel.android.presentation.actor.MYActorDetailActivity", info.activityInfo.name);
    }

    @Test
    public void aSharedProviderIsKeptWhileAReusableLookupBuildsAFreshOne() {
        MediumRouter first = ServiceProviderLoader.getProvider(app, MediumRouter.class);
        // A repeated two-argument lookup must return the very same provider object.
        assertSame(first, ServiceProviderLoader.getProvider(app, MediumRouter.class));
        // Passing true asks for a reusable lookup, which must give a new instance of the same
        // class.
        MediumRouter fresh = ServiceProviderLoader.getProvider(app, MediumRouter.class, true);
        assertTrue(fresh instanceof CalrevexRouterProvider);
        assertNotSame(first, fresh);
    }

    @Test
    public void anInterfaceThatTheMapLacksGivesNull() {
        // A lookup for an interface absent from the map returns null rather than throwing.
        assertNull(ServiceProviderLoader.getProvider(app, Unmapped.class));
    }

    @Test
    public void theGalleryImageRouteCarriesTheTypeCountIndexAndTitle() {
        MediumRouter.GalleryImageParams params = new MediumRouter.GalleryImageParams();
        params.typeCode = 3;
        params.count = 12;
        params.index = 5;
        params.title = "剧照";
        params.width = 100;
        params.height = 2;
        // The provider is created directly, not through the loader. The distinct values 3, 12 and
        // 5 make a swapped mapping among id, entrance and subject fail. Width and height are set
        // but not checked.
        Uri uri = new CalrevexRouterProvider().galleryImage(params).getData();
        assertEquals("/movie/galleries/image", uri.getPath());
        assertEquals("3", uri.getQueryParameter("id"));
        assertEquals("12", uri.getQueryParameter("entrance"));
        assertEquals("5", uri.getQueryParameter("subject"));
        assertEquals("剧照", uri.getQueryParameter("name"));
    }

    /**
     * Declared inside the test so it can never have an entry in the map.
     */
    interface Unmapped extends IProvider {
    }
}
