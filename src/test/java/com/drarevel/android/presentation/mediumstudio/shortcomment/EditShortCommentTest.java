/*
 * Drives the short comment editor for a signed-in user. openEditorSignedIn signs user 3 in,
 * answers the editor's loads and opens the editor through the MediumRouter route, then waits for
 * the text box to get laid out. The first test types text, taps the third star's right half to set
 * score 6, submits and checks the posted body. The second test submits before the movie's viewed
 * state is answered, lets that failure settle, adds the answers and checks that a second submit
 * still posts the text.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevex.base.ViewRoom;
import com.drarevel.account.AccountServerTest;
import com.calrevex.stubserver.StubServer;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a short comment: the editor, opened by the app's route for it, posts the typed text for
 * the movie, with the score that a tap on the stars gives, to the servers' stand-in when the
 * logged-in user submits it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditShortCommentTest extends AccountServerTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void submittingPostsTheComment() throws Exception {
        // Both submit paths are answered before the editor opens, so the first submit can reach
        // the comment post.
        server.answer("/review/user/movie/5/viewed.json", "{\"data\":{}}");
        server.answer("/review/v1/comment/movie/5.json", "{\"data\":{\"id\":11}}");
        MYEditShortCommentActivity activity = openEditorSignedIn();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.comment)).setText("wonderfulmovie");
        View page = activity.getWindow().getDecorView();
        ViewRoom.assertRoom(page, R.id.comment, R.id.rl_score_content, R.id.score_view_content_star_touch,
                R.id.score_view_content_star_1, R.id.score_view_content_star_5, R.id.score_text_detail);
        // a tap on the right half of the third star gives three stars, a score of 6
        View star = activity.findViewById(R.id.score_view_content_star_3);
        int[] at = new int[2];
        star.getLocationInWindow(at);
        // Three quarters across the third star lands on its right half; at two points per star,
        // three full stars give the score 6.
        float x = at[0] + star.getWidth() * 3 / 4f;
        float y = at[1] + star.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 100 ms apart make a tap; dispatching on the decor
        // view lets it reach whichever view handles star touches.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("6", ((TextView) activity.findViewById(R.id.score_text)).getText().toString());
        // clickMenuItem returns false if no such menu item could be clicked, so this also proves
        // the submit item exists.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.submit));

        StubServer.RecordedRequest post = next("/review/v1/comment/movie/5.json");
        assertNotNull(server.requests().toString(), post);
        // The body is checked by its fields, so the content and the score from the stars must both
        // be sent.
        assertTrue(post.body(), post.body().contains("content=wonderfulmovie") && post.body().contains("score=6"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCommentWhoseSubmitFailedCanBeSubmittedAgain() throws Exception {
        MYEditShortCommentActivity activity = openEditorSignedIn();
        ((EditText) activity.findViewById(R.id.comment)).setText("wonderfulmovie");
        // the movie's state doesn't load the first time, so that submit fails
        assertTrue(shadowOf(activity).clickMenuItem(R.id.submit));
        // The viewed path was requested but has no answer yet, which is what makes this first
        // submit fail.
        assertNotNull(next("/review/user/movie/5/viewed.json"));
        // Idles about a second, in 25 ms steps, so the failed submit settles before the answers
        // are added.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // The answers are added only now, so only the second submit can get past the viewed check
        // and post.
        server.answer("/review/user/movie/5/viewed.json", "{\"data\":{}}");
        server.answer("/review/v1/comment/movie/5.json", "{\"data\":{\"id\":11}}");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.submit));
        StubServer.RecordedRequest post = next("/review/v1/comment/movie/5.json");
        assertNotNull(server.requests().toString(), post);
        assertTrue(post.body(), post.body().contains("content=wonderfulmovie"));
    }

    /** Signs user 3 in, as a fresh process would find it, and opens the editor for movie 5 by the app's route. */
    private MYEditShortCommentActivity openEditorSignedIn() throws Exception {
        signInUser3();
        // The own comment and rule tips paths are answered before the editor opens, because the
        // editor loads them while it starts.
        server.answer("/review/v1/comment/mine.json", "{\"data\":{}}");
        server.answer("/review/v1/comment/movie/rule/tips.json", "{\"data\":{\"desc\":\"说说你的看法\"}}");
        MediumRouter.ShortCommentParams params = new MediumRouter.ShortCommentParams();
        // The value 5 matches the 5 in the movie paths that both tests answer.
        params.commentId = 5L;
        MediumRouter router = ServiceProviderLoader.getProvider(RuntimeEnvironment.getApplication(), MediumRouter.class);
        MYEditShortCommentActivity activity = Robolectric.buildActivity(MYEditShortCommentActivity.class, router.editMovieShortComment(params)).setup().get();
        // the editor shows once the user's comment has loaded from the stand-in
        for (int i = 0; i < 100 && activity.findViewById(R.id.comment).getHeight() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return activity;
    }
}
