/*
 * Lays out a CarouselLayoutManager with a ScaleTransformer over five 100x150 items in a 300x150
 * RecyclerView, and records every centre position its listener reports. The tests check the
 * starting centre, the scale of the side items, and how scrolling moves the centre item and the
 * snap offset. Measure and layout are called by hand because no window lays the view out.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The poster carousel of the show page: the item nearest the centre is the centre item, the
 * listeners hear when it changes, and getOffsetToCenter is the scroll that snaps it into place.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselLayoutManagerTest {
    private RecyclerView recyclerView;
    private CarouselLayoutManager layoutManager;
    /**
     * Every position the listener has been given, in order; the tests read the last one.
     */
    private final List<Integer> centers = new ArrayList<>();

    @Before
    public void setUp() {
        recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        layoutManager = new CarouselLayoutManager(0);
        layoutManager.setItemTransformer(new ScaleTransformer());
        layoutManager.addOnCenterItemListener(centers::add);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 150));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        layout();
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // Exactly 300 wide leaves room for the centred 100-wide item with 100 on each side, which
        // is why item 0 starts at left 100.
        recyclerView.layout(0, 0, 300, 150);
    }

    @Test
    public void theFirstItemStartsAtTheCentreAndSidesAreShrunk() {
        assertEquals(0, layoutManager.getCenterItemPosition());
        assertEquals(0, layoutManager.getOffsetToCenter());
        assertEquals(Integer.valueOf(0), centers.get(centers.size() - 1));
        View center = layoutManager.findViewByPosition(0);
        assertEquals(100, center.getLeft());
        assertEquals(1f, center.getScaleX(), 0.001f);
        // The neighbour, one item away from the centre, is expected at 0.87 scale.
        assertEquals(0.87f, layoutManager.findViewByPosition(1).getScaleX(), 0.001f);
    }

    @Test
    public void scrollingPastHalfAnItemMovesTheCentreAndOffersTheSnap() {
        // Item i's centre starts at 150 + 100i. After 160 px, item 1's centre is 60 left of the
        // view's centre and item 2's is 40 right of it. So item 2 is nearest, and 40 is the
        // further scroll that would snap it into place.
        recyclerView.scrollBy(160, 0);
        assertEquals(2, layoutManager.getCenterItemPosition());
        assertEquals(40, layoutManager.getOffsetToCenter());
        assertEquals(Integer.valueOf(2), centers.get(centers.size() - 1));
        // the scroll stops at the last item
        recyclerView.scrollBy(1000, 0);
        assertEquals(4, layoutManager.getCenterItemPosition());
        assertEquals(0, layoutManager.getOffsetToCenter());
    }
}
