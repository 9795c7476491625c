/*
 * Drives the PageLoader from MovieHotsSource directly with a page size of 2, blocking on each
 * observable it returns. The first call gets hot.json's movies. The second call is given the
 * PageList that holds the first page and must ask info.json for the next ids taken from movieIds.
 * The test then reads the recorded requests back in the order they were sent.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.TradeServerTest;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The movies showing, page by page, as the movie list's loader asks for them: the first page from
 * the hot list, the next ones by the ids that the first page names. Answered by the servers'
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HotMovieListTest extends TradeServerTest {
    @Test
    public void theFirstPageNamesTheIdsOfTheNext() throws Exception {
        // hot holds two of the five ids, exactly one page of size 2, which leaves 3, 4 and 5 for
        // later pages.
        server.answer("/mmdb/movie/v3/list/hot.json",
                "{\"success\":true,\"data\":{\"hot\":[{\"id\":1,\"nm\":\"One\"},{\"id\":2,\"nm\":\"Two\"}],\"movieIds\":[1,2,3,4,5]}}");
        server.answer("/mmdb/movie/list/info.json",
                "{\"success\":true,\"data\":{\"movies\":[{\"id\":3,\"nm\":\"Three\"},{\"id\":4,\"nm\":\"Four\"}]}}");
        PageLoader<Movie> loader = new MovieHotsSource().createHotsLoader();

        // toBlocking().single() waits for exactly one emitted page and throws if there is none or
        // more than one.
        Page<Movie> first = loader.loadPage(PageList.<Movie>empty(), 2).toBlocking().single();
        PageList<Movie> list = PageList.append(PageList.<Movie>empty(), (Page<Movie>) first);
        // Two ids are already used and the size is 2, so the next ids are 3 and 4.
        Page<Movie> second = loader.loadPage(list, 2).toBlocking().single();

        assertEquals("Two", first.getList().get(1).getName());
        assertEquals(3L, second.getList().get(0).getId());
        // Drops the first recorded request, the hot.json one, so the next read is the info.json
        // call.
        server.takeRequest(1, TimeUnit.SECONDS);
        String query = server.takeRequest(1, TimeUnit.SECONDS).query();
        // Either encoding of the comma passes; the query itself is the failure message.
        assertTrue(query, query.contains("movieIds=3%2C4") || query.contains("movieIds=3,4"));
    }
}
