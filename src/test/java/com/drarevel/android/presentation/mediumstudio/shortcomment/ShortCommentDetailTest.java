/*
 * Two Robolectric tests of the comment detail screen, both at a fixed 360x640dp xxhdpi
 * configuration so views get real pixel sizes. Each test opens the screen the way app code does: a
 * bare host activity calls the static start helper, and the intent it fires is read back from the
 * host's shadow and used to build the detail activity. The first test answers both the comment and
 * its two replies, waits for the last reply's text and then checks sizes and visibility. The
 * second answers only an empty reply list, so the comment itself never loads, and then shares from
 * the menu.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrevex.base.ViewRoom;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading one short comment: the screen loads the comment and its replies from the servers'
 * stand-in and lists the replies under the comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShortCommentDetailTest extends MockHostTest {
    @Test
    public void theRepliesOfACommentAreListedUnderIt() throws Exception {
        server.answer("/review/v1/comment/7.json", "{\"data\":{\"id\":7,\"movieId\":5,\"userId\":3,\"nick\":\"影迷\",\"avatarUrl\":\"http://img.example/a.png\",\"content\":\"好看\","
                + "\"score\":8,\"replyCount\":2,\"upCount\":3,\"time\":1550000000000,\"userLevel\":2,\"supportComment\":true,\"supportLike\":true,\"tagList\":[],\"imageUrls\":[]}}");
        // hasMore is false and total is 2, so the list needs no second page. The second reply
        // carries a ref quoting reply 8, which exercises a reply that quotes another reply.
        server.answer("/review/v1/comments/7/replies.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":10,\"total\":2},\"replies\":["
                + "{\"id\":8,\"commentId\":7,\"userId\":4,\"nick\":\"小李\",\"avatarUrl\":\"http://img.example/b.png\",\"userLevel\":1,\"content\":\"一般\",\"time\":1550000000000,\"upCount\":1},"
                + "{\"id\":9,\"commentId\":7,\"userId\":5,\"nick\":\"小王\",\"avatarUrl\":\"http://img.example/c.png\",\"userLevel\":2,\"content\":\"同感\",\"time\":1550000000000,\"upCount\":2,"
                + "\"ref\":{\"id\":8,\"commentId\":7,\"userId\":4,\"nick\":\"小李\",\"content\":\"一般\"}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MYShortCommentDetailActivity.start(host, 5L, 7L, 3L, false);
        // start only fires an intent from the host; building the activity from that intent checks
        // the extras that start writes.
        Intent intent = shadowOf(host).getNextStartedActivity();
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).setup().get();

        // Waiting for the last reply's text means both replies and the comment above them are
        // bound before the checks run.
        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "同感");
        assertTrue(texts + " " + server.requests(), texts.contains("同感"));
        assertTrue(texts.toString(), texts.contains("好看"));
        // a reply's avatar has an avatar's square size, not a row-wide strip
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "同感", View.FIND_VIEWS_WITH_TEXT);
        // The row is taken to be the direct parent of the text view holding the reply's content.
        View row = (View) found.get(0).getParent();
        ViewRoom.assertRoom(row, com.calrevex.R.id.pic);
        // With the fixed density, equal width and height in pixels show a square avatar rather
        // than one stretched across the row.
        assertEquals(row.findViewById(com.calrevex.R.id.pic).getWidth(), row.findViewById(com.calrevex.R.id.pic).getHeight());
        // the comment's author has no badge: no blank box beside the name
        assertEquals(View.GONE, activity.findViewById(com.calrevex.R.id.vipinfo).getVisibility());
    }

    @Test
    public void sharingACommentThatDidNotLoadLeavesThePageOpen() {
        // Only the replies path is answered; the comment path has no answer, so the page stays
        // without a comment.
        server.answer("/review/v1/comments/7/replies.json", "{\"replies\":[]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MYShortCommentDetailActivity.start(host, 5L, 7L, 3L, false);
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // clickMenuItem returns true only if the share item exists in the options menu and was
        // dispatched.
        assertTrue(shadowOf(activity).clickMenuItem(com.calrevex.R.id.action_share));
        // Sharing with no loaded comment must not finish the activity.
        assertFalse(activity.isFinishing());
    }
}
