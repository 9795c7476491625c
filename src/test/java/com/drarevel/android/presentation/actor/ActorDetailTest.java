package com.drarevel.android.presentation.actor;

import android.app.Application;
import android.content.Intent;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.SearchRouter;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * An actor's detail: the search's actor route opens the actor screen, which shows the actor's
 * introduction from the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActorDetailTest extends MockHostTest {
    @Test
    public void theActorScreenShowsTheActorsIntroduction() throws Exception {
        server.answer("/mmdb/v6/celebrity/7.json", "{\"data\":{\"id\":7,\"cnm\":\"演员甲\",\"desc\":\"一位演员\",\"titles\":\"演员\"}}");
        // the photos have no fallback: the screen waits for them with the actor's info
        server.answer("/mmdb/v7/celebrity/7/photos.json", "{\"data\":{\"photos\":[]}}");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ServiceProviderLoader.getProvider(app, SearchRouter.class).actorDetail(7);
        intent.setClass(app, MYActorDetailActivity.class);
        MYActorDetailActivity activity = Robolectric.buildActivity(MYActorDetailActivity.class, intent).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "简介:一位演员");
        assertTrue(texts + " " + server.requests(), texts.contains("简介:一位演员"));
    }
}
