package com.calrevex.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.calrevex.model.json.ConfigData;
import com.calrevex.model.json.InsOpenCountFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The config feed that was saved to preferences is read back when the manager is built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigManagerTest {

    @Test
    public void theSavedConfigSectionIsReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        InsOpenCountFeed saved = new InsOpenCountFeed();
        saved.config = new ConfigData();
        saved.config.chance = "30";
        saved.writePreferences(app.getSharedPreferences("Calrevex", Context.MODE_PRIVATE));
        // As in a new process: no feed loaded yet.
        Field feed = AppConfigManager.class.getDeclaredField("configFeed");
        feed.setAccessible(true);
        feed.set(null, null);

        assertEquals("30", new AppConfigManager(app).getConfig().chance);
    }
}
