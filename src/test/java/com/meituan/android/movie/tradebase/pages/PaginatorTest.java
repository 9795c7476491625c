/*
 * Each test drives a Paginator whose page loader is a lambda returning an rx Observable, and
 * collects every LoadResult from getResults() into a list. await polls that list while idling the
 * Robolectric main looper, so results that are delivered through the main thread reach it. The
 * first test follows a full first page and then a shorter second page that ends the list. The
 * second test checks how a failing refresh and a failing loadMore report their errors.
 */
package com.meituan.android.movie.tradebase.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paging rules that the trade lists rest on: first page, appending, end of list, errors. */
@RunWith(RobolectricTestRunner.class)
public class PaginatorTest {

    /**
     * The Page has a fixed offset and list. Arrays.asList wraps the varargs array, so the list
     * holds exactly the items given, in order.
     */
    private static Page<String> page(final int offset, final String... items) {
        return new Page<String>() {
            public int offset() { return offset; }
            public List<String> getList() { return Arrays.asList(items); }
        };
    }

    /**
     * Polls at most 200 times at 10 ms, about two seconds, and stops once count results exist.
     * Idling the main looper runs whatever was queued to it. The exact-count assertion also fails
     * on an extra result, and the latest result is returned.
     */
    private static LoadResult<String> await(List<LoadResult<String>> results, int count) throws InterruptedException {
        for (int i = 0; i < 200 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
        return results.get(count - 1);
    }

    @Test
    public void firstPageThenMoreAppendsUntilShortPage() throws Exception {
        // While the list has no pages, the loader answers a full page of two at offset 0. After
        // that it answers one item at offset 2, which is shorter than the page size of 2 and so is
        // expected to end the list.
        PageLoader<String> loader = (list, size) -> rx.Observable.just(list.getPages().isEmpty() ? page(0, "a", "b") : page(2, "c"));
        Paginator<String> pager = new Paginator<>(loader, loader, 2);
        List<LoadResult<String>> results = new ArrayList<>();
        // Subscribing before any load is started means every result is collected, in order.
        pager.getResults().subscribe(results::add);

        pager.reset();
        LoadResult<String> first = await(results, 1);
        assertNull(first.error);
        assertEquals(Arrays.asList("a", "b"), first.pageList.getItems());
        // A full first page leaves room for more.
        assertTrue(pager.canLoadMore());

        pager.loadMore();
        LoadResult<String> second = await(results, 2);
        assertEquals(Arrays.asList("a", "b", "c"), second.pageList.getItems());
        // The one-item page is shorter than the size of 2, so the end is reached, no further load
        // is allowed and nothing is still loading.
        assertTrue(pager.isEndReached());
        assertFalse(pager.canLoadMore());
        assertFalse(pager.isLoading());
    }

    @Test
    public void refreshErrorIsMarkedAsPageLoadExceptionAndLoadMoreErrorIsPassedOn() throws Exception {
        final IllegalStateException failure = new IllegalStateException("down");
        // Every load, whichever path calls it, fails with this one exception.
        PageLoader<String> loader = (list, size) -> rx.Observable.<Page<String>>error(failure);
        Paginator<String> pager = new Paginator<>(loader, loader, 2);
        List<LoadResult<String>> results = new ArrayList<>();
        pager.getResults().subscribe(results::add);

        pager.refresh();
        // A failed refresh arrives wrapped in PageLoadException, not as the loader's own
        // exception.
        assertTrue(await(results, 1).error instanceof Paginator.PageLoadException);

        pager.loadMore();
        // A failed loadMore hands on the loader's exception unchanged. IllegalStateException does
        // not override equals, so this is an identity check.
        assertEquals(failure, await(results, 2).error);
        // No page was ever added, so the list is still empty after both failures.
        assertTrue(pager.isEmpty());
    }
}
