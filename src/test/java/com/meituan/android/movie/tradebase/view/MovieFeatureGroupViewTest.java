package com.meituan.android.movie.tradebase.view;

import android.view.View;

import com.meituan.android.movie.tradebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The filters' flow of items: with a row limit, the items past it give way to one "...".
 */
@RunWith(RobolectricTestRunner.class)
public class MovieFeatureGroupViewTest {
    @Test
    public void itemsPastTheRowLimitShowOneMoreMarkHoweverOftenItIsLaidOut() {
        MovieFeatureGroupView group = new MovieFeatureGroupView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.movieMaxLineNum, "1").build());
        for (int i = 0; i < 3; i++) {
            View item = new View(RuntimeEnvironment.getApplication());
            item.setMinimumWidth(100);
            item.setMinimumHeight(40);
            group.addView(item);
        }

        // laid out again as the screen changes
        for (int pass = 0; pass < 2; pass++) {
            group.requestLayout();
            group.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), 0);
            group.layout(0, 0, 250, group.getMeasuredHeight());
        }

        // the three items and one "..."
        assertEquals(4, group.getChildCount());
    }
}
