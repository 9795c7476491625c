/*
 * Drives the search screen against answered hot-movie and keyword paths. The first test polls
 * until the tag layout has children, then checks the tags' cap, order and click target. The
 * keyword test types into the search field, fires the search action, and walks the RecyclerView
 * through rowsOf, which scrolls each position into view and gathers visible texts with
 * collectTexts. The row returned as the actors' "more" row is clicked, and the resulting link is
 * resolved and built into the actor page. findList and collectTexts are plain depth-first walks of
 * the view tree.
 */
package com.drarevel.android.presentation.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.android.presentation.MockHostTest;
import com.drarevel.android.presentation.activity.MovieSearchActivity;
import com.drarevel.android.presentation.activity.MovieSearchActorActivity;
import com.drarevel.android.presentation.search.blocks.FoldItemBlock;
import com.drarevel.android.presentation.view.TagLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching movies: the search screen shows the hot movies from the servers' stand-in as tags
 * (at most six), and a tag opens that movie's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchTest extends MockHostTest {
    @Test
    public void theHotMoviesShowAsAtMostSixTagsAndATagOpensItsMovie() throws Exception {
        // Builds eight movies with ids 101 to 108 and names 热映1 to 热映8, two more than the six tags
        // expected.
        StringBuilder movies = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            movies.append(i > 1 ? "," : "").append("{\"id\":").append(100 + i).append(",\"nm\":\"热映").append(i).append("\"}");
        }
        server.answer("/mmdb/search/movie/hotmovie/list.json", "{\"total\":8,\"data\":[" + movies + "]}");
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class)).setup().get();

        TagLayout tags = null;
        // Polls up to 100 times at 50 ms; the layout is looked up again on each round because it
        // may not exist or be filled until the answer arrives.
        for (int i = 0; i < 100 && (tags == null || tags.getChildCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            tags = (TagLayout) activity.findViewById(R.id.fl_container);
            Thread.sleep(50);
        }
        assertNotNull(tags);
        assertEquals(6, tags.getChildCount());
        // The first tag holding 热映1 shows that the tags keep the server's order.
        assertEquals("热映1", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, ((View) tags.getParent()).getVisibility());

        // Child 2 is the third tag, 热映3 with id 103, so the started intent's data must contain
        // "103".
        tags.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getData().toString(), started.getData().toString().contains("103"));
    }

    @Test
    public void cancelClosesTheSearch() {
        // An empty hot list is enough because the cancel button needs no data.
        server.answer("/mmdb/search/movie/hotmovie/list.json", "{\"total\":0,\"data\":[]}");
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class)).setup().get();
        activity.findViewById(R.id.search_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A keyword lists movies, actors, cinemas (1.26 km away reads 1.3km) and news under their
     * headings; the actors' "more" row opens the page of all actors through the link that it builds.
     */
    @Test
    public void aSearchListsEachKindAndMoreOpensAllActors() throws Exception {
        // %<d reuses the previous argument, so one number fills both the id and the name; for
        // example, kind(0, movie) yields ids 1 and 2 named Movie 1 and Movie 2.
        String movie = "{\"id\":%d,\"nm\":\"Movie %<d\",\"enm\":\"En\",\"img\":\"m.png\",\"cat\":\"Drama\",\"globalReleased\":true,\"movieAlias\":\"Al\","
                + "\"movieType\":0,\"ver\":\"2D/3D\",\"pubDesc\":\"2026-05-01\",\"sc\":8.5,\"showst\":3,\"src\":\"China\",\"wish\":1200}";
        String actor = "{\"id\":%d,\"cnm\":\"Actor %<d\",\"enm\":\"En\",\"celebrityAlias\":\"Al\",\"representative\":\"Work\",\"img\":\"a.png\",\"followCount\":10,\"followState\":0}";
        // The distance 1.26 is expected on screen as "1.3km", rounded to one decimal.
        String cinema = "{\"id\":%d,\"nm\":\"Cinema %<d\",\"addr\":\"Road\",\"sell\":true,\"sellPrice\":\"35\",\"referencePrice\":\"40\",\"follow\":1,\"lat\":39.9,\"lng\":116.4,"
                + "\"distance\":1.26,\"vipInfo\":{\"vipDesc\":\"Vip\",\"isSupport\":1},\"isMerchantActivity\":1,\"merchantActivityTag\":\"M\",\"isPlatformActivity\":1,"
                + "\"platformActivityTag\":\"P\",\"hallType\":[\"IMAX\",\"4D\"],\"promotion\":{\"cardPromotionTag\":\"C\",\"couponPromotionTag\":\"Q\",\"starActivityTag\":\"S\"},"
                + "\"deal\":1,\"snack\":1,\"endorse\":1,\"allowRefund\":1}";
        String news = "{\"id\":%d,\"title\":\"News %<d\",\"author\":\"Au\",\"source\":\"Src\",\"newsUrl\":\"n\",\"commentCount\":3,\"viewCount\":9,\"type\":1}";
        server.answer("/mmdb/search/movie/hotmovie/list.json", "{\"total\":2,\"data\":[{\"id\":1,\"nm\":\"Hot 1\"},{\"id\":2,\"nm\":\"Hot 2\"}]}");
        // Kind 3 is left out; the kinds present are 0, 1, 2 and 4.
        server.answer("/mmdb/search/integrated/keyword/v1/list.json", "{\"data\":[" + kind(0, movie) + "," + kind(1, actor) + "," + kind(2, cinema) + ","
                + kind(4, news) + "],\"correctionType\":1,\"correctionV2\":\"stars\"}");
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class)).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.et_search);
        input.setText("star");
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for pressing the keyboard's
        // search key, which starts the keyword request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> rows = new ArrayList<>();
        View actorsMore = rowsOf(activity, rows);
        // Each name checked is the second item of its kind (2, 12, 21, 42), plus the formatted
        // cinema distance.
        for (String shown : new String[]{"Movie 2", "Actor 12", "Cinema 21", "1.3km", "News 42"}) {
            assertTrue(shown + " in " + rows, rows.contains(shown));
        }

        // The keyword answer is replaced before clicking, so the actor page's own search receives
        // only the actor kind.
        server.answer("/mmdb/search/integrated/keyword/v1/list.json", "{\"data\":[" + kind(1, actor) + "]}");
        actorsMore.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        // setPackage limits resolution to the app's own package, so an implicit link resolves to
        // this app's activity.
        assertEquals(MovieSearchActorActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(link).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0).activityInfo.name);
        rows.clear();
        rowsOf(Robolectric.buildActivity(MovieSearchActorActivity.class, link).setup().get(), rows);
        // Both actors 11 and 12 must appear on the all-actors page.
        assertTrue(rows.toString(), rows.contains("Actor 11") && rows.contains("Actor 12"));
    }

    /** A list of the kind (0 movies, 1 actors, 2 cinemas, 4 news) with two of five items. */
    private static String kind(int type, String item) {
        // Ids are type * 10 + 1 and type * 10 + 2: actors get 11 and 12, cinemas 21 and 22, news
        // 41 and 42. The total of 5 against two listed items leaves more to show.
        return "{\"type\":" + type + ",\"total\":5,\"list\":[" + String.format(item, type * 10 + 1) + "," + String.format(item, type * 10 + 2) + "]}";
    }

    /** Collects the texts of the page's result rows, each scrolled into view; the actors' "more" row. */
    private static View rowsOf(android.app.Activity page, List<String> texts) throws Exception {
        RecyclerView list = null;
        // The list is looked up again until its adapter holds at least two items, polling 100
        // times at 50 ms.
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            list = findList(page.getWindow().getDecorView());
        }
        View actorsMore = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition only returns holders that are attached, so each
            // position is scrolled to and the looper drained before its row is read.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            collectTexts(row, texts);
            // The fold row whose foldData.rank is 1 is taken as the actors' more row; if several
            // rows match, the last one wins.
            if (row instanceof FoldItemBlock && ((FoldItemBlock) row).foldData.rank == 1) {
                actorsMore = row;
            }
        }
        return actorsMore;
    }

    private static RecyclerView findList(View view) {
        // Only a shown list with an adapter counts, so hidden or not yet bound lists are skipped;
        // the first match in depth-first order is returned.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> out) {
        // isShown is false for any view under a hidden parent, so hidden subtrees add nothing even
        // though the walk still visits them.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
