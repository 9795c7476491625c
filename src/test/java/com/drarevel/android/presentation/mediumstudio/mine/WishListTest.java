package com.drarevel.android.presentation.mediumstudio.mine;

import android.content.Intent;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The wish list: the user's wished movies from the servers' stand-in are listed by name.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListTest extends MockHostTest {
    @Test
    public void theWishedMoviesAreListed() throws Exception {
        server.answer("/mmdb/v1/wish/mine.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":10,\"total\":2},"
                + "\"data\":[{\"id\":31,\"nm\":\"想看一\"},{\"id\":32,\"nm\":\"想看二\"}]}");
        UserMovieListWishActivity activity = Robolectric.buildActivity(UserMovieListWishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMovieListWishActivity.class)).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "想看二");
        assertTrue(texts + " " + server.requests(), texts.contains("想看一") && texts.contains("想看二"));
    }
}
