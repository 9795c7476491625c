/*
 * Builds MYActorDetailActivity from the intent the SearchRouter provider gives for an actor id,
 * with the stub server answering each section's path. It reads the screen's texts through
 * ScreenTexts and taps each section to check which page it starts. The first test then opens the
 * photo types screen from the photos tap and checks its tabs, grid and photo page. The second
 * answers only the actor and checks that the introduction still shows.
 */
package com.drarevel.android.presentation.actor;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.calrevex.base.ViewRoom;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.actor.gallery.ActorGalleryImageActivity;
import com.drarevel.android.presentation.actor.gallery.ActorGalleryTypesActivity;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An actor's detail: the search's actor route opens the actor screen, which shows the actor's
 * introduction, works, photos, news, related actors and honours from the servers' stand-in, and
 * a tap on each of them opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ActorDetailTest extends MockHostTest {
    @Test
    public void theActorScreenShowsEverySectionAndEachOpensItsPage() throws Exception {
        // desc is shown as 简介:一位演员, and photoNum 30 is shown as 全部(30), the text the photos tap
        // uses.
        server.answer("/mmdb/v6/celebrity/7.json", "{\"data\":{\"id\":7,\"cnm\":\"演员甲\",\"enm\":\"Actor A\",\"desc\":\"一位演员\",\"titles\":\"演员,导演\","
                + "\"birthday\":\"1970-01-01\",\"avatar\":\"http://img.example/e.png\",\"followCount\":12,\"followRank\":5,\"sumBox\":25300,"
                + "\"photoNum\":30,\"photos\":[\"http://img.example/p1.png\",\"http://img.example/p2.png\"]}}");
        // Two photos, each with an original and a thumbnail link.
        server.answer("/mmdb/v7/celebrity/7/photos.json", "{\"data\":{\"photos\":[{\"id\":71,\"olink\":\"http://img.example/p1.png\",\"tlink\":\"http://img.example/p1s.png\"},"
                + "{\"id\":72,\"olink\":\"http://img.example/p2.png\",\"tlink\":\"http://img.example/p2s.png\"}]}}");
        // Two works with paging that says there are no more; 流浪 is the one tapped.
        server.answer("/mmdb/celebrity/7/rank/movies.json", "{\"data\":{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":20,\"total\":2},\"movies\":["
                + "{\"id\":5,\"name\":\"流浪\",\"avatar\":\"http://img.example/m5.png\",\"desc\":\"刘培强\",\"title\":\"2019\"},"
                + "{\"id\":6,\"name\":\"疯狂\",\"avatar\":\"http://img.example/m6.png\",\"desc\":\"甲\",\"title\":\"2018\"}]}}");
        // Three news items with hasMore true; only the first one, 演员新闻一, is tapped.
        server.answer("/sns/news/v3/type/1/target/7.json", "{\"data\":{\"paging\":{\"hasMore\":true,\"offset\":0,\"limit\":10,\"total\":3},\"newsList\":["
                + "{\"id\":24,\"title\":\"演员新闻一\",\"source\":\"媒体\",\"created\":1550000000000,\"viewCount\":100,\"commentCount\":5,\"previewImages\":[]},"
                + "{\"id\":25,\"title\":\"演员新闻二\",\"source\":\"媒体\"},{\"id\":26,\"title\":\"演员新闻三\",\"source\":\"媒体\"}]}}");
        // Two related actors; tapping 同事甲 must open with id 11 in its query.
        server.answer("/mmdb/celebrity/7/relationship.json", "{\"data\":{\"relations\":[{\"id\":11,\"name\":\"同事甲\",\"relation\":\"合作\","
                + "\"avatar\":\"http://img.example/r1.png\"},{\"id\":12,\"name\":\"同事乙\",\"relation\":\"好友\",\"avatar\":\"http://img.example/r2.png\"}]}}");
        // sessionNum 5 and festivalName 金鸡奖 make the shown text 第5届金鸡奖, and awardUrl is what its
        // tap passes as url.
        server.answer("/mmdb/celebrity/7/honors.json", "{\"data\":{\"id\":7,\"nomCount\":3,\"awardCount\":2,\"festivalName\":\"金鸡奖\",\"sessionNum\":5,"
                + "\"prizeDesc\":\"最佳男主角\",\"awardUrl\":\"http://award.example/7\"}}");
        Application app = RuntimeEnvironment.getApplication();
        // The router builds the actor route for id 7, and setClass pins that route to the activity
        // under test.
        Intent intent = ServiceProviderLoader.getProvider(app, SearchRouter.class).actorDetail(7);
        intent.setClass(app, MYActorDetailActivity.class);
        MYActorDetailActivity activity = Robolectric.buildActivity(MYActorDetailActivity.class, intent).setup().get();

        View page = activity.getWindow().getDecorView();
        // The honours text is the one waited for; the message of the assert below prints the
        // collected texts and the server's requests, so a missing section can be traced.
        List<String> texts = ScreenTexts.waitFor(page, "第5届金鸡奖");
        assertTrue(texts + " " + server.requests(), texts.containsAll(Arrays.asList("简介:一位演员", "流浪", "全部(30)", "演员新闻一", "同事甲", "第5届金鸡奖")));

        // Each tap gives the intent it started. The work opens the movie detail route, the photo
        // count the gallery types screen, the news item the news detail route, the related actor
        // its id 11, and the honour its award url.
        assertEquals("/movie/moviedetail", ScreenTexts.tap(page, "流浪").getData().getPath());
        Intent photos = ScreenTexts.tap(page, "全部(30)");
        assertEquals(ActorGalleryTypesActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("/sns/newsdetail", ScreenTexts.tap(page, "演员新闻一").getData().getPath());
        assertEquals("11", ScreenTexts.tap(page, "同事甲").getData().getQueryParameter("id"));
        assertEquals("http://award.example/7", ScreenTexts.tap(page, "第5届金鸡奖").getData().getQueryParameter("url"));

        // the photos: a tab per type; a photo opens under the gallery's own bar only, and the second tab shows its type
        server.answer("/mmdb/celebrity/7/photos/types.json", "{\"data\":{\"types\":[{\"type\":1,\"desc\":\"剧照\"},{\"type\":2,\"desc\":\"写真\"}]}}");
        // Built from the intent the photos tap started, after the types answer was added so that
        // the tabs can load.
        View photosPage = Robolectric.buildActivity(ActorGalleryTypesActivity.class, photos).setup().get().getWindow().getDecorView();
        // 写真 is the second type's desc and appears as the second tab.
        ScreenTexts.waitFor(photosPage, "写真");
        ViewRoom.assertRoom(photosPage, R.id.view_pager_indicator, R.id.view_pager);
        GridView grid = photosPage.findViewById(R.id.compat_pull_to_refresh_content);
        // the tabs come before the first type's photos, which load on their own
        for (int i = 0; i < 50 && grid.getAdapter().getCount() == 0; i++) {
            // Up to 50 rounds of 100 ms, about five seconds, while the grid is still empty.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The first type's grid holds two photos.
        assertEquals(2, grid.getAdapter().getCount());
        // Clicks the first cell through the grid's item-click path, at position 0 with id 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent photo = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertNull(Robolectric.buildActivity(ActorGalleryImageActivity.class, photo).setup().get().getSupportActionBar());
        // Tapping the second tab moves the pager to index 1.
        ScreenTexts.tap(photosPage, "写真");
        assertEquals(1, ((ViewPager) photosPage.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theActorScreenShowsTheActorWhenItsPhotosFailToLoad() throws Exception {
        // the stand-in answers only the actor; the photos (and the other sections) fail
        server.answer("/mmdb/v6/celebrity/8.json", "{\"data\":{\"id\":8,\"cnm\":\"演员甲\",\"desc\":\"一位演员\"}}");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ServiceProviderLoader.getProvider(app, SearchRouter.class).actorDetail(8);
        intent.setClass(app, MYActorDetailActivity.class);
        // The actor id is 8, so none of the paths answered in the other test are reached.
        View page = Robolectric.buildActivity(MYActorDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // waitFor still returns after about five seconds if the text never shows; the assert then
        // fails and prints the texts and requests.
        List<String> texts = ScreenTexts.waitFor(page, "简介:一位演员");
        assertTrue(texts + " " + server.requests(), texts.contains("简介:一位演员"));
    }
}
