package com.drarevel.android.presentation.sns.news;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.View;

import com.drarevel.account.AccountServerTest;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collecting a news as a signed-in user: a collect that the servers' stand-in refuses leaves the
 * favour icon as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCollectTest extends AccountServerTest {
    @Test
    public void aRefusedCollectLeavesTheFavourIconUncollected() throws Exception {
        signInUser3();
        server.answer("/json/v2/information/2", "{\"title\":\"首映礼\",\"theme\":\"news\",\"bodyResponse\":\"<p>首映礼</p>\",\"styles\":[],\"scripts\":[],"
                + "\"entity\":{\"id\":2,\"type\":1,\"collect\":false,\"title\":\"首映礼\",\"shareInfo\":{\"text\":\"首映礼\",\"imageUrl\":\"http://img.example/sh.png\"}}}");
        server.answer("/ugc/like/2.json", "{\"data\":{\"success\":false}}");
        Application app = RuntimeEnvironment.getApplication();
        MediumRouter.NewsDetailParams params = new MediumRouter.NewsDetailParams();
        params.newsId = 2;
        Intent news = ServiceProviderLoader.getProvider(app, MediumRouter.class).newsDetail(params);
        news.setClass(app, MYNewsDetailActivity.class);
        MYNewsDetailActivity page = Robolectric.buildActivity(MYNewsDetailActivity.class, news).setup().get();
        View favour = MenuItemCompat.getActionView(shadowOf(page).getOptionsMenu().findItem(com.calrevex.R.id.favor)).findViewById(com.calrevex.R.id.image);
        for (int i = 0; i < 100 && favour.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        favour.performClick();
        for (int i = 0; i < 100 && !(favour.isEnabled() && server.requests().toString().contains("POST /ugc/like/2.json")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), favour.isEnabled());
        assertFalse(favour.isSelected());
    }
}
