/*
 * Checks two parts of the image loader used by the trade pages. One test places a fallback
 * drawable on a TextView when a tag has no image URL; the other reads a width and height from a
 * URL.
 */
package com.calrevex.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.calrevex.trade.bridge.MovieImageLoaderImpl;
import com.meituan.android.movie.tradebase.common.view.TagInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's image loader for the trade pages.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeBridgeTest {

    /** A tag with no image shows its default drawable on the side its position names. */
    @Test
    public void tagWithoutUrlShowsDefaultDrawableOnItsSide() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        int fallback = android.R.drawable.star_on;
        // The tag carries the fallback drawable, position 3, no URL and a 20 by 20 size. The
        // assertions show that position 3 puts the drawable in compound slot 2, the right-hand
        // one, and leaves slot 0 (the left) empty.
        new MovieImageLoaderImpl().loadTextViewDrawable(RuntimeEnvironment.getApplication(), view,
                TagInfo.obtainFull(fallback, 3, null, 20, 20));
        assertNull(view.getCompoundDrawables()[0]);
        assertNotNull(view.getCompoundDrawables()[2]);
    }

    @Test
    public void sizeIsReadFromTheFirstSizeSegment() {
        MovieImageLoaderImpl loader = new MovieImageLoaderImpl();
        // Worked cases: the segment "/200.300/" gives width 200 and height 300. "/.300/" has an
        // empty width part, which gives 0. A URL with no such segment gives 0 and 0.
        assertArrayEquals(new int[]{200, 300}, loader.parseSize("http://img.example/w/200.300/a.jpg"));
        assertArrayEquals(new int[]{0, 300}, loader.parseSize("/.300/"));
        assertArrayEquals(new int[]{0, 0}, loader.parseSize("no-size"));
    }
}
