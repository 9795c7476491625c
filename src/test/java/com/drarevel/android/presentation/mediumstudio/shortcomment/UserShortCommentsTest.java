/*
 * Checks the route to a user's own short comments end to end. The router's shortComment intent is
 * first resolved through the package manager, which must name the user comments activity. The same
 * intent then builds that activity after user 3 is signed in and a page of two comments is
 * answered. The test waits for the first comment's text, then checks the formatted count and that
 * the content, movie and total-size views have room.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.content.Intent;

import com.calrevex.base.ViewRoom;
import com.drarevel.account.AccountServerTest;
import com.drarevel.android.calrevex.medium.services.CalrevexRouterProvider;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.mediumstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A user's own short comments: the app's route to them opens the page, which lists the logged-in
 * user's comments from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserShortCommentsTest extends AccountServerTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theUsersCommentsAreListed() throws Exception {
        // The comments path carries no user id, so the page relies on the signed-in account.
        signInUser3();
        server.answer("/review/v1/user/comments.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":10,\"total\":2},"
                + "\"data\":[{\"id\":7,\"movieId\":5,\"userId\":3,\"content\":\"我的短评\",\"score\":8,\"movie\":{\"id\":5,\"name\":\"流浪\",\"cat\":\"剧情\",\"src\":\"中国\",\"dur\":120}},"
                + "{\"id\":9,\"movieId\":6,\"userId\":3,\"content\":\"第二条短评\",\"score\":6,\"movie\":{\"id\":6,\"name\":\"星际\",\"cat\":\"科幻\",\"src\":\"美国\",\"dur\":169}}]}");

        // The intent is used twice: once for package-manager resolution and once to build the
        // activity, so the route and the page are tested together.
        Intent route = CalrevexRouterProvider.shortComment();
        assertEquals(MYUserShortCommentsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0).activityInfo.name);
        MYUserShortCommentsActivity activity = Robolectric.buildActivity(MYUserShortCommentsActivity.class, route).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "我的短评");
        // The paging total and the list length are both 2, so this count string does not tell
        // which of the two the page formats.
        assertTrue(texts + " " + server.requests(), texts.contains("我的短评") && texts.contains(activity.getString(R.string.short_comments_count, 2)));
        // the comment and its movie, the rows that the user taps, and the count under the list have room
        ViewRoom.assertRoom(activity.getWindow().getDecorView(), R.id.ll_content, R.id.rl_movie, R.id.list_total_size);
    }
}
