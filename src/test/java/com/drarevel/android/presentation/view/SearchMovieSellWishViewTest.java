package com.drarevel.android.presentation.view;

import android.app.Application;

import com.drarevel.account.AccountServerTest;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mediumstudio.moviedetail.MovieDetailRepositoryImpl;
import com.drarevel.android.domain.search.vertical.MovieDetailStatusUseCase;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A movie row's wish button bound without a toggle listener, which bind allows: a wish that the
 * servers' stand-in confirms turns the button to its wished state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMovieSellWishViewTest extends AccountServerTest {
    @Test
    public void aConfirmedWishTurnsTheButtonWithoutAListener() throws Exception {
        signInUser3();
        server.answer("/mmdb/v1/wish.json", "{\"data\":{}}");
        Application app = RuntimeEnvironment.getApplication();
        Movie movie = new Movie();
        movie.setId(9105);
        SearchMovieSellWishView button = new SearchMovieSellWishView(app);
        button.bind(null, new MovieDetailStatusUseCase(DefaultSchedulerProvider.INSTANCE, MovieDetailRepositoryImpl.getInstance(app)),
                ServiceProviderLoader.getProvider(app, ILoginSession.class), null)
                .render(new SearchMovieSellWishView.MovieSellState(9105, false, false, true, "流浪", 1, movie));
        assertEquals("想看", button.getText().toString());

        button.performClick();
        for (int i = 0; i < 100 && !button.isSelected(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), button.isSelected());
        assertEquals("已想看", button.getText().toString());
    }
}
