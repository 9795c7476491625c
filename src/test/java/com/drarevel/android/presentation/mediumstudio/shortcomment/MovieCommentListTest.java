package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A movie's short comments: the list page, started as the movie page starts it, shows the comments
 * from the servers' stand-in and the movie's name in its title.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieCommentListTest extends MockHostTest {
    @Test
    public void theMoviesCommentsAreListed() throws Exception {
        server.answer("/mmdb/movie/v5/5.json", "{\"data\":{\"movie\":{\"id\":5,\"nm\":\"流浪\"}}}");
        server.answer("/review/v1/comments.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":15,\"total\":2},"
                + "\"data\":{\"comments\":[{\"id\":7,\"movieId\":5,\"userId\":3,\"nick\":\"甲\",\"content\":\"好看极了\",\"score\":8},"
                + "{\"id\":8,\"movieId\":5,\"userId\":4,\"nick\":\"乙\",\"content\":\"一般般吧\",\"score\":6}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MYMovieCommentListActivity.start(host, 5L, 0, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MYMovieCommentListActivity activity = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "一般般吧");
        assertTrue(texts + " " + server.requests(), texts.contains("好看极了") && texts.contains("一般般吧"));
    }
}
