package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrevex.base.ViewRoom;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.mediumstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A movie's short comments: the list page, started as the movie page starts it, shows the comments
 * from the servers' stand-in and the movie's name in its title; a comment without a score says so, and
 * each row's more key opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieCommentListTest extends MockHostTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMoviesCommentsAreListed() throws Exception {
        server.answer("/mmdb/movie/v5/5.json", "{\"data\":{\"movie\":{\"id\":5,\"nm\":\"流浪\"}}}");
        server.answer("/review/v1/comments.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":15,\"total\":2},"
                + "\"data\":{\"comments\":[{\"id\":7,\"movieId\":5,\"userId\":3,\"nick\":\"甲\",\"avatarUrl\":\"http://img.example/a.png\",\"content\":\"好看极了\","
                + "\"score\":8,\"upCount\":3,\"replyCount\":2,\"time\":1550000000000,\"supportComment\":true,\"supportLike\":true,\"vipType\":1,\"vipInfo\":\"v\","
                + "\"userLevel\":2,\"tagList\":[],\"imageUrls\":[]},"
                + "{\"id\":8,\"movieId\":5,\"userId\":4,\"nick\":\"乙\",\"avatarUrl\":\"http://img.example/b.png\",\"content\":\"一般般吧\","
                + "\"score\":0,\"upCount\":0,\"replyCount\":0,\"time\":1550000000000,\"supportComment\":true,\"supportLike\":true,\"vipType\":0,\"vipInfo\":\"\","
                + "\"userLevel\":1,\"tagList\":[],\"imageUrls\":[]}]}}");
        server.answer("/review/v1/comments/movie/tag.json", "{\"data\":[{\"tag\":1,\"tagName\":\"好评\",\"count\":12,\"movieId\":5},"
                + "{\"tag\":2,\"tagName\":\"差评\",\"count\":3,\"movieId\":5}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MYMovieCommentListActivity.start(host, 5L, 0, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MYMovieCommentListActivity activity = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "一般般吧");
        assertTrue(texts + " " + server.requests(), texts.contains("好看极了") && texts.contains("一般般吧") && texts.contains("暂无评分"));
        View page = activity.getWindow().getDecorView();
        // 甲's badge shows; 乙 has none, and no blank box beside the name
        ViewRoom.assertRoom(page, R.id.vipinfo);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        page.findViewsWithText(found, "一般般吧", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(((View) found.get(0).getParent()).findViewById(R.id.vipinfo).getVisibility() == View.GONE);
        ViewRoom.assertRoom(page, R.id.iv_spam);
        page.findViewById(R.id.iv_spam).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBarKeepsItsWriteKeyAndTitleWhenThePageIsRecreated() throws Exception {
        server.answer("/mmdb/movie/v5/5.json", "{\"data\":{\"movie\":{\"id\":5,\"nm\":\"流浪\"}}}");
        server.answer("/review/v1/comments.json", "{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":15,\"total\":1},"
                + "\"data\":{\"comments\":[{\"id\":7,\"movieId\":5,\"userId\":3,\"nick\":\"甲\",\"content\":\"好看极了\",\"score\":8}]}}");
        server.answer("/review/v1/comments/movie/tag.json", "{\"data\":[{\"tag\":1,\"tagName\":\"好评\",\"count\":1,\"movieId\":5}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MYMovieCommentListActivity.start(host, 5L, 0, 1);
        ActivityController<MYMovieCommentListActivity> page = Robolectric.buildActivity(MYMovieCommentListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ScreenTexts.waitFor(page.get().getWindow().getDecorView(), "写短评");
        // as after a rotation: the new page, restored from its saved state, is told of the user's comment again
        // the title and the write key come back from two separate loads, in either order
        View root = page.recreate().get().getWindow().getDecorView();
        ScreenTexts.waitFor(root, "《流浪》短评");
        List<String> texts = ScreenTexts.waitFor(root, "写短评");
        assertTrue(texts + " " + server.requests(), texts.contains("写短评") && texts.contains("《流浪》短评"));
        assertTrue(page.get().findViewById(R.id.tv_write_comment).hasOnClickListeners());
    }
}
