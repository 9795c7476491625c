package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.app.Application;
import android.content.Intent;

import com.drarevel.android.calrevex.medium.services.MYCalrevexMovieDetailActivity;
import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A movie's detail: the router's movie route opens the app's movie detail screen, whose header
 * shows the movie from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest extends MockHostTest {
    @Test
    public void theMovieRouteOpensTheDetailWithTheMoviesNames() throws Exception {
        server.answer("/mmdb/movie/v5/5.json", "{\"data\":{\"movie\":{\"id\":5,\"nm\":\"流浪\",\"enm\":\"The Wandering\",\"sc\":8.5}}}");
        Application app = RuntimeEnvironment.getApplication();
        MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
        params.movieId = 5;
        params.title = "流浪";
        Intent intent = ServiceProviderLoader.getProvider(app, MediumRouter.class).movieDetail(params);
        intent.setClass(app, MYCalrevexMovieDetailActivity.class);
        MYCalrevexMovieDetailActivity activity = Robolectric.buildActivity(MYCalrevexMovieDetailActivity.class, intent).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "The Wandering");
        assertTrue(texts + " " + server.requests(), texts.contains("The Wandering"));
        assertTrue(texts.toString(), texts.contains("流浪"));
    }
}
