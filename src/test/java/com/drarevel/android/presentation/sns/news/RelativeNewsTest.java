package com.drarevel.android.presentation.sns.news;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.calrevex.stubserver.StubServer;
import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.sns.SnsHeaderFragment;
import com.drarevel.android.presentation.sns.webview.ResourcePool;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News related to a movie or an actor: the router's related-news route opens the list, which
 * shows the news titles from the servers' stand-in under the route's title; a news opens its page,
 * which shows the article and has its favour and share actions.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeNewsTest extends MockHostTest {
    @Test
    public void theRelatedNewsListShowsTheNewsAndANewsOpensWithItsActions() throws Exception {
        server.answer("/sns/news/v3/type/2/target/5.json", "{\"data\":{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":10,\"total\":2},"
                + "\"newsList\":[{\"id\":1,\"title\":\"新片定档\",\"source\":\"片方\"},{\"id\":2,\"title\":\"首映礼\",\"source\":\"片方\"}]}}");
        String[] files = {"/hybrid/news-100.css", "/hybrid/base-200.css", "/hybrid/news-100.js", "/hybrid/base-200.js"};
        for (String file : files) {
            server.answer(file, "/* " + file + " */");
        }
        server.answer("/json/v2/information/2", "{\"title\":\"首映礼\",\"theme\":\"news\",\"bodyResponse\":\"<p>首映礼在北京举行</p>\","
                + "\"styles\":[\"" + server.url(files[0]) + "\",\"" + server.url(files[1]) + "\"],\"scripts\":[\"" + server.url(files[2]) + "\",\"" + server.url(files[3]) + "\"],"
                + "\"entity\":{\"id\":2,\"type\":1,\"collect\":true,\"isApprove\":false,\"upCount\":9,\"title\":\"首映礼\","
                + "\"shareInfo\":{\"text\":\"首映礼在北京举行\",\"imageUrl\":\"http://img.example/sh.png\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        MediumRouter.RelativeNewsListParams params = new MediumRouter.RelativeNewsListParams();
        params.fromId = 5;
        params.toId = 2;
        params.keyword = "相关资讯";
        Intent intent = ServiceProviderLoader.getProvider(app, MediumRouter.class).relativeNewsList(params);
        intent.setClass(app, RelativeNewsItemActivity.class);
        RelativeNewsItemActivity activity = Robolectric.buildActivity(RelativeNewsItemActivity.class, intent).setup().get();

        assertEquals("相关资讯", activity.getSupportActionBar().getTitle().toString());
        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "首映礼");
        assertTrue(texts + " " + server.requests(), texts.contains("新片定档") && texts.contains("首映礼"));

        // the article's page is rendered by the news resource pool, held once per process
        ResourcePool.newsInstance = null;
        Intent news = ScreenTexts.tap(activity.getWindow().getDecorView(), "首映礼");
        news.setClassName(app, app.getPackageManager().resolveActivity(news, 0).activityInfo.name);
        MYNewsDetailActivity page = Robolectric.buildActivity(MYNewsDetailActivity.class, news).setup().get();
        Menu menu = shadowOf(page).getOptionsMenu();
        View favour = MenuItemCompat.getActionView(menu.findItem(com.calrevex.R.id.favor)).findViewById(com.calrevex.R.id.image);
        WebView article = SnsHeaderFragment.getWebController(page.detailFragment).getWebView();
        for (int i = 0; i < 100 && shadowOf(article).getLastLoadDataWithBaseURL() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), favour.getVisibility() == View.VISIBLE && favour.isSelected());
        assertTrue(menu.findItem(com.calrevex.R.id.action_share).isVisible());
        String html = shadowOf(article).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>首映礼在北京举行</p>") && html.contains("news-100.css\" />") && html.contains("news-100.js\"></script>"));

        page.onOptionsItemSelected(menu.findItem(com.calrevex.R.id.action_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        favour.performClick();
        assertEquals("com.drarevel.android.intent.action.login", shadowOf(app).getNextStartedActivity().getAction());
    }

    /** A news page that is recreated (turned) keeps the one article that it restores. */
    @Test
    public void aRecreatedNewsPageKeepsOneArticle() throws Exception {
        MYNewsDetailActivity page = Robolectric.buildActivity(MYNewsDetailActivity.class, newsPage(server)).setup().recreate().get();
        int articles = 0;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            articles += fragment instanceof NewsDetailFragment ? 1 : 0;
        }
        assertEquals(1, articles);
        assertSame(page.detailFragment, page.getSupportFragmentManager().findFragmentById(com.calrevex.R.id.sns_container));
    }

    /** The router's intent for news 2, which the servers' stand-in answers with a short, uncollected article. */
    static Intent newsPage(StubServer server) {
        server.answer("/json/v2/information/2", "{\"title\":\"首映礼\",\"theme\":\"news\",\"bodyResponse\":\"<p>首映礼</p>\",\"styles\":[],\"scripts\":[],"
                + "\"entity\":{\"id\":2,\"type\":1,\"collect\":false,\"title\":\"首映礼\",\"shareInfo\":{\"text\":\"首映礼\",\"imageUrl\":\"http://img.example/sh.png\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        MediumRouter.NewsDetailParams params = new MediumRouter.NewsDetailParams();
        params.newsId = 2;
        Intent news = ServiceProviderLoader.getProvider(app, MediumRouter.class).newsDetail(params);
        news.setClass(app, MYNewsDetailActivity.class);
        return news;
    }
}
