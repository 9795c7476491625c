package com.drarevel.android.presentation.mediumstudio.gallery;

import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A movie's stills: the gallery opens with one tab per photo type from the servers' stand-in,
 * and the first tab loads its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieGalleryTest extends MockHostTest {
    @Test
    public void theGalleryHasATabPerPhotoTypeAndLoadsTheFirst() throws Exception {
        server.answer("/mmdb/movie/photos/5/types.json", "{\"data\":{\"types\":[{\"type\":1,\"desc\":\"剧照\"},{\"type\":2,\"desc\":\"海报\"}]}}");
        server.answer("/mmdb/movie/photos/5/list.json", "{\"data\":{\"photos\":[{\"olink\":\"http://img.example/1.png\",\"tlink\":\"http://img.example/1s.png\"}]}}");
        // the extras that the movie detail's stills block hands on
        Bundle extras = new Bundle();
        extras.putLong("id", 5);
        extras.putString("name", "流浪");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYMovieGalleryTypesActivity.class).putExtras(extras);
        MYMovieGalleryTypesActivity activity = Robolectric.buildActivity(MYMovieGalleryTypesActivity.class, intent).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "海报");
        assertTrue(texts + " " + server.requests(), texts.contains("剧照") && texts.contains("海报"));
        for (int i = 0; i < 60 && !server.requests().toString().contains("/list.json"); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/mmdb/movie/photos/5/list.json?type=1"));
    }
}
