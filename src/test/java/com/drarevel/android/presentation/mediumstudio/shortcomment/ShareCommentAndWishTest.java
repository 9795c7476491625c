package com.drarevel.android.presentation.mediumstudio.shortcomment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.drarevel.account.AccountServerTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.mediumstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Sharing a short comment and sharing a wish, started with the extras that the movie page gives
 * them: both build their share card from the servers' stand-in, the one with the comment, the
 * other with the movie's wish line and the logged-in user; each card, captured as an image, shares
 * to WeChat (whose stand-in answers that it isn't installed).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCommentAndWishTest extends AccountServerTest {
    @Test
    public void bothShareCardsShowWhatIsShared() throws Exception {
        signInUser3();
        server.answer("/mmdb/movie/v5/5.json", "{\"data\":{\"movie\":{\"id\":5,\"nm\":\"流浪\",\"pubDesc\":\"今天上映\"}}}");
        server.answer("/review/v1/comment/7.json", "{\"data\":{\"id\":7,\"movieId\":5,\"userId\":3,\"nick\":\"影迷\",\"content\":\"好看极了\",\"score\":8}}");
        server.answer("/review/v1/user/3/marked/count.json", "{\"data\":{\"markedCount\":12}}");
        server.answer("/mmdb/qrcode/movie/5.json", "{\"data\":{\"img\":\"" + server.url("/qrcode/5.png") + "\"}}");

        Intent comment = new Intent(RuntimeEnvironment.getApplication(), MYShareShortCommentActivity.class)
                .putExtras(ShareMovieCommentFragment.putArguments(new Bundle(), 5L, 7L, 3L, 0));
        assertSharesToWeChat(assertShows(Robolectric.buildActivity(MYShareShortCommentActivity.class, comment).setup().get(), "好看极了"));

        Intent wish = new Intent(RuntimeEnvironment.getApplication(), MYShareMovieWishActivity.class)
                .putExtras(MovieWishShareFragment.putMovieId(new Bundle(), 5L));
        assertSharesToWeChat(assertShows(Robolectric.buildActivity(MYShareMovieWishActivity.class, wish).setup().get(), "今天上映"));
    }

    @Test
    public void aLinkWithoutItsOptionalFromOpensTheCommentShareCard() throws Exception {
        signInUser3();
        server.answer("/mmdb/movie/v5/5.json", "{\"data\":{\"movie\":{\"id\":5,\"nm\":\"流浪\"}}}");
        server.answer("/review/v1/comment/7.json", "{\"data\":{\"id\":7,\"movieId\":5,\"userId\":3,\"nick\":\"影迷\",\"content\":\"好看极了\",\"score\":8}}");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MYShareShortCommentActivity.class)
                .setData(Uri.parse("calrevex://com.calrevex.movie/movie/shortcomment/share?movie_id=5&comment_id=7&user_id=3"));
        assertShows(Robolectric.buildActivity(MYShareShortCommentActivity.class, link).setup().get(), "好看极了");
    }

    private Activity assertShows(Activity page, String text) throws InterruptedException {
        List<String> texts = ScreenTexts.waitFor(page.getWindow().getDecorView(), text);
        assertTrue(page.getClass().getSimpleName() + texts + " " + server.requests(), texts.contains(text) && texts.contains("影迷"));
        return page;
    }

    private static void assertSharesToWeChat(Activity page) throws InterruptedException {
        View weChat = page.findViewById(R.id.share_item_wx);
        for (int i = 0; i < 100 && !weChat.hasOnClickListeners(); i++) { // bound once the movie is in
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(page.findViewById(R.id.scroll_layout).getHeight() > 0 && weChat.getWidth() > 0);
        ShadowToast.reset();
        weChat.performClick();
        ShadowLooper.idleMainLooper();
        // a late error toast of another request may come after it, so the WeChat one is looked for among all shown
        assertTrue(page.getClass().getSimpleName() + " " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("未安装微信"));
    }
}
