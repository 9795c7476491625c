package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.widget.EditText;

import com.calrevex.base.UserAccount;
import com.drarevel.account.AccountManager;
import com.drarevel.account.AccountServerTest;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.android.service.login.ILoginSession;
import com.calrevex.stubserver.StubServer;
import com.drarevel.android.presentation.mediumstudio.R;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a short comment: the editor, opened by the app's route for it, posts the typed text for
 * the movie to the servers' stand-in when the logged-in user submits it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditShortCommentTest extends AccountServerTest {
    @Test
    public void submittingPostsTheComment() throws Exception {
        MYUserInfo user = new MYUserInfo();
        user.userId = 3;
        user.token = "t3";
        user.nickName = "影迷";
        AccountManager.getInstance().saveUserInfo(user);
        // as in a fresh process, the app's account holder and login session hold this account part
        UserAccount.getInstance().userManager = AccountManager.getInstance();
        ServiceProviderLoader.getProvider(RuntimeEnvironment.getApplication(), ILoginSession.class).init(RuntimeEnvironment.getApplication());
        waitForLogin();
        server.answer("/review/user/movie/5/viewed.json", "{\"data\":{}}");
        server.answer("/review/v1/comment/movie/5.json", "{\"data\":{\"id\":11}}");

        MediumRouter.ShortCommentParams params = new MediumRouter.ShortCommentParams();
        params.commentId = 5L;
        MediumRouter router = ServiceProviderLoader.getProvider(RuntimeEnvironment.getApplication(), MediumRouter.class);
        MYEditShortCommentActivity activity = Robolectric.buildActivity(MYEditShortCommentActivity.class,
                router.editMovieShortComment(params)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.comment)).setText("wonderfulmovie");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.submit));

        StubServer.RecordedRequest post = next("/review/v1/comment/movie/5.json");
        assertNotNull(server.requests().toString(), post);
        assertTrue(post.body(), post.body().contains("content=wonderfulmovie"));
    }
}
