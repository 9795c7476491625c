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
 * Reading one short comment: the screen loads the comment and its replies from the servers'
 * stand-in and lists the replies under the comment.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortCommentDetailTest extends MockHostTest {
    @Test
    public void theRepliesOfACommentAreListedUnderIt() throws Exception {
        server.answer("/review/v1/comment/7.json", "{\"data\":{\"id\":7,\"movieId\":5,\"userId\":3,\"nick\":\"影迷\",\"content\":\"好看\",\"score\":8,\"replyCount\":1}}");
        server.answer("/review/v1/comments/7/replies.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":10,\"total\":1},\"replies\":[{\"id\":9,\"commentId\":7,\"nick\":\"小王\",\"content\":\"同感\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MYShortCommentDetailActivity.start(host, 5L, 7L, 3L, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "同感");
        assertTrue(texts + " " + server.requests(), texts.contains("同感"));
        assertTrue(texts.toString(), texts.contains("好看"));
    }
}
