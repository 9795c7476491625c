package com.drarevel.android.common.view.recyclerview.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;

/**
 * The list's headers and footers: a header added after they were cleared is the one that the list
 * shows, not the cleared one that an earlier holder still holds.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {
    @Test
    public void aHeaderAddedAfterClearingIsShownInsteadOfTheClearedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>(activity) {
            @Override
            public View createNormalView(ViewGroup parent, int viewType) {
                return new TextView(parent.getContext());
            }

            @Override
            public void bindNormalView(ItemViewHolder holder, int position) {
            }
        };
        adapter.addHeader(new TextView(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);

        adapter.clearHeadersAndFooters();
        TextView header = new TextView(activity);
        adapter.addHeader(header);
        layOut(list);
        assertSame(header, list.getChildAt(0));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
    }
}
