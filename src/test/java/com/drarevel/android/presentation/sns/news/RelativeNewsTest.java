package com.drarevel.android.presentation.sns.news;

import android.app.Application;
import android.content.Intent;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * News related to a movie or an actor: the router's related-news route opens the list, which
 * shows the news titles from the servers' stand-in under the route's title.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeNewsTest extends MockHostTest {
    @Test
    public void theRelatedNewsListShowsTheNewsTitles() throws Exception {
        server.answer("/sns/news/v3/type/2/target/5.json", "{\"data\":{\"paging\":{\"hasMore\":false,\"offset\":0,\"limit\":10,\"total\":2},"
                + "\"newsList\":[{\"id\":1,\"title\":\"新片定档\",\"source\":\"片方\"},{\"id\":2,\"title\":\"首映礼\",\"source\":\"片方\"}]}}");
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
    }
}
