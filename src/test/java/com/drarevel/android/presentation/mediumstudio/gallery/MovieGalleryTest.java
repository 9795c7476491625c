/*
 * Drives the two gallery screens under Robolectric against paths answered on `server`. The first
 * test opens the types screen with movie id 5 in its extras and waits for both type labels. It
 * then polls until the photo list for the first type has been requested, and taps the second label
 * to check that the pager moves. The second test opens the image screen on one photo whose
 * thumbnail path has no answer. It presses save and share while that load is pending and again
 * after it failed, then checks that the error view shows and the activity stays open.
 */
package com.drarevel.android.presentation.mediumstudio.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrevex.base.ViewRoom;
import com.drarevel.android.common.view.gallery.GalleryItem;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.ScreenTexts;
import com.drarevel.android.presentation.mediumstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A movie's stills: the gallery opens with one tab per photo type from the servers' stand-in,
 * and the first tab loads its photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MovieGalleryTest extends MockHostTest {
    @Test
    public void theGalleryHasATabPerPhotoTypeAndLoadsTheFirst() throws Exception {
        // Two types are answered, 1 and 2, in that order; the list request asserted below must
        // carry the first one as type=1.
        server.answer("/mmdb/movie/photos/5/types.json", "{\"data\":{\"types\":[{\"type\":1,\"desc\":\"剧照\"},{\"type\":2,\"desc\":\"海报\"}]}}");
        server.answer("/mmdb/movie/photos/5/list.json", "{\"data\":{\"photos\":[{\"olink\":\"http://img.example/1.png\",\"tlink\":\"http://img.example/1s.png\"}]}}");
        // the extras that the movie detail's stills block hands on
        Bundle extras = new Bundle();
        // The id 5 is what makes the screen ask for the two paths answered above; any other id
        // would leave its requests unanswered.
        extras.putLong("id", 5);
        extras.putString("name", "流浪");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYMovieGalleryTypesActivity.class).putExtras(extras);
        MYMovieGalleryTypesActivity activity = Robolectric.buildActivity(MYMovieGalleryTypesActivity.class, intent).setup().get();

        List<String> texts = ScreenTexts.waitFor(activity.getWindow().getDecorView(), "海报");
        assertTrue(texts + " " + server.requests(), texts.contains("剧照") && texts.contains("海报"));
        // The list request goes out only after the tabs show. Each round idles the main looper and
        // sleeps 50 ms, for at most 60 rounds (about 3 s), until the path shows in the recorded
        // requests.
        for (int i = 0; i < 60 && !server.requests().toString().contains("/list.json"); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/mmdb/movie/photos/5/list.json?type=1"));
        // the tabs above the photos switch the type
        View page = activity.getWindow().getDecorView();
        ViewRoom.assertRoom(page, R.id.view_pager_indicator, R.id.view_pager);
        ScreenTexts.tap(page, "海报");
        // Pager index 1 is the second tab, so the tap on the second type's label must have
        // switched the page.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void saveAndShareWhileAPhotoLoadsOrAfterItFailedKeepThePage() throws Exception {
        // a photo with its thumbnail only loads over the gallery's placeholder; the stand-in has no such picture
        GalleryItem photo = new GalleryItem();
        photo.previewUrl = server.url("/img/1s.png");
        ArrayList<GalleryItem> photos = new ArrayList<>();
        photos.add(photo);
        Intent intent = MYMovieGalleryImageActivity.newIntent(RuntimeEnvironment.getApplication(), 5, photos, 0);
        MYMovieGalleryImageActivity activity = Robolectric.buildActivity(MYMovieGalleryImageActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        // Two rounds: the first presses save and share while the thumbnail is still loading, the
        // second after the error view has appeared.
        for (int i = 0; i < 2; i++) {
            page.findViewById(com.calrevex.R.id.iv_save).performClick();
            page.findViewById(com.calrevex.R.id.share).performClick();
            // Each round waits at most about 3 s for the error view and stops early once it is
            // visible.
            for (int j = 0; j < 60 && page.findViewById(com.calrevex.R.id.net_error).getVisibility() != View.VISIBLE; j++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        }
        assertEquals(View.VISIBLE, page.findViewById(com.calrevex.R.id.net_error).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
