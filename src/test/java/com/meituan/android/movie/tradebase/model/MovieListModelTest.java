/*
 * Plain model tests: MovieListModel's public fields trailers, movies and hotsList are filled by
 * hand, and getList is checked as one flat list that mixes header strings with the very objects
 * put in. No server, page or looper work is involved, so each call returns at once.
 */
package com.meituan.android.movie.tradebase.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.meituan.android.movie.tradebase.home.MovieHotsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How the coming-movies list lays out its rows: trailers, most wished, then movies by date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MovieListModelTest {

    /**
     * Sets only the time; every other Movie field keeps its default.
     */
    private static Movie movie(String time) {
        Movie movie = new Movie();
        movie.setTime(time);
        return movie;
    }

    @Test
    public void trailersComeFirstThenMostWishedThenMoviesUnderTheirDates() {
        MovieListModel model = new MovieListModel();
        model.trailers = Collections.singletonList(new MovieLatestTrailer());
        Movie wished = movie("2030-1-1");
        model.movies = Collections.singletonList(wished);
        Movie a = movie("2031");
        Movie b = movie("2031");
        Movie c = movie("2032");
        model.hotsList = new MovieHotsList();
        model.hotsList.hot = Arrays.asList(a, b, c);

        List<Object> rows = model.getList();
        // Nine rows: trailer header and trailer list (2), wished header and wished movie (2), one
        // year header with a and b (3), then another year header with c (2).
        assertEquals(9, rows.size());
        assertEquals("预告片推荐", rows.get(0));
        // The whole trailer list makes a single row and is checked by identity.
        assertSame(model.trailers, rows.get(1));
        assertEquals("近期最受期待", rows.get(2));
        assertSame(wished, rows.get(3));
        // movies of one date share one title
        assertEquals("2031年 待定", rows.get(4));
        assertSame(a, rows.get(5));
        assertSame(b, rows.get(6));
        // A different time starts a new header, while equal times share the one before.
        assertEquals("2032年 待定", rows.get(7));
        assertSame(c, rows.get(8));
    }

    @Test
    public void aMovieWithoutTimeIsFiledUnderItsStart() {
        MovieListModel model = new MovieListModel();
        Movie movie = new Movie();
        // With no time set, the header comes from start, as the year plus the same fixed suffix.
        movie.setStart("2033");
        model.hotsList = new MovieHotsList();
        model.hotsList.hot = Collections.singletonList(movie);
        // Trailers and movies were never set, so only the hot-list section appears.
        assertEquals(Arrays.<Object>asList("2033年 待定", movie), model.getList());
    }

    @Test
    public void withoutAHotListTheMostWishedStillShow() {
        MovieListModel model = new MovieListModel();
        Movie wished = movie("2030-1-1");
        model.movies = Collections.singletonList(wished);
        // hotsList stays null and getList still returns the wished section alone.
        assertEquals(Arrays.<Object>asList("近期最受期待", wished), model.getList());
    }
}
