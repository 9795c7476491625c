/*
 * A ListView that draws a copy of the current section's header on top of its rows and slides it up
 * as the next section header scrolls in. updatePinnedHeader takes the scroll values and a
 * PinnedHeaderAdapter, picks the header for the first visible row, obtains and lays it out, and
 * computes headerOffset. dispatchDraw then paints that header after the rows at the offset, and
 * onMeasure records the width mode that header measuring reuses. Most methods first check
 * PatchProxy.isSupport and defer to PatchProxy.accessDispatch when it answers true.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePinnedHeaderListView extends ListView {
    public static ChangeQuickRedirect redirect;
    /**
     * Layout type of the section whose header is pinned; the pinned view is passed back for reuse
     * only while this matches.
     */
    private int currentSection;
    /**
     * Adapter position of the header last measured and laid out by obtainHeaderView.
     */
    private int headerPosition;
    /**
     * Vertical shift applied when drawing the pinned header; 0 keeps it at the top and a negative
     * value moves it up.
     */
    private float headerOffset;
    private View pinnedHeader;
    private boolean pinHeaders;
    /**
     * Width MeasureSpec mode from the last onMeasure; 0, UNSPECIFIED, until the first measure
     * pass.
     */
    private int measureMode;

    public MoviePinnedHeaderListView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "5c04d060072236f106c8f41718e706a6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "5c04d060072236f106c8f41718e706a6", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.currentSection = 0;
        this.pinHeaders = true;
        this.headerPosition = 0;
    }

    public MoviePinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "659159bb3dadf8b1ec534ad5c0920e08", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "659159bb3dadf8b1ec534ad5c0920e08", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.currentSection = 0;
        this.pinHeaders = true;
        this.headerPosition = 0;
    }

    public void setPinHeaders(boolean pinHeaders) {
        this.pinHeaders = pinHeaders;
    }

    private View obtainHeaderView(int sectionPosition, View oldView, PinnedHeaderAdapter adapter) {
        View view;
        if (PatchProxy.isSupport(new Object[]{new Integer(sectionPosition), oldView, adapter}, this, redirect, false, "2393c827c4a990b8f183bf50d32e8251", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, PinnedHeaderAdapter.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(sectionPosition), oldView, adapter}, this, redirect, false, "2393c827c4a990b8f183bf50d32e8251", new Class[]{Integer.TYPE, View.class, PinnedHeaderAdapter.class}, View.class);
        }
        // A header needs measuring when its position changed or no view is being reused.
        boolean shouldLayout = sectionPosition != this.headerPosition || oldView == null;
        // Rows the adapter does not mark selectable get an empty placeholder View instead of a
        // real header.
        if (adapter.isItemSelectable(sectionPosition)) {
            view = adapter.getHeaderView(sectionPosition, oldView, this);
        } else {
            view = new View(getContext());
        }
        if (shouldLayout) {
            measureAndLayoutHeader(view);
            this.headerPosition = sectionPosition;
        }
        return view;
    }

    private void measureAndLayoutHeader(View header) {
        if (PatchProxy.isSupport(new Object[]{header}, this, redirect, false, "d3b8c75c91a8737cdce02ac2b525de0e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{header}, this, redirect, false, "d3b8c75c91a8737cdce02ac2b525de0e", new Class[]{View.class}, Void.TYPE);
        } else if (header != null && header.isLayoutRequested()) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), this.measureMode);
            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            int heightSpec = layoutParams != null && layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override // android.widget.AbsListView, android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, redirect, false, "ee2add8712160e8eb068eb0dbf84d91d", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, redirect, false, "ee2add8712160e8eb068eb0dbf84d91d", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.dispatchDraw(canvas);
        if (this.pinHeaders && this.pinnedHeader != null) {
            // Drawn after the rows so it sits on top. Save and restore keep the translation and
            // clip from affecting later drawing, and the clip limits the shifted header to its own
            // height.
            int saveCount = canvas.save();
            canvas.translate(0.0f, this.headerOffset);
            canvas.clipRect(0, 0, getWidth(), this.pinnedHeader.getMeasuredHeight());
            this.pinnedHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override // android.widget.ListView, android.widget.AbsListView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, redirect, false, "f05a8438186d82e7babc87b33816c0d8", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, redirect, false, "f05a8438186d82e7babc87b33816c0d8", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Saved after super.onMeasure so measureAndLayoutHeader can build a width spec matching
        // how the list was measured.
        this.measureMode = View.MeasureSpec.getMode(widthMeasureSpec);
    }

    public void updatePinnedHeader(AbsListView view, PinnedHeaderAdapter adapter, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, adapter, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, redirect, false, "a3f7cda3bdab89fb0e08a902de80c318", 4611686018427387904L, new Class[]{AbsListView.class, PinnedHeaderAdapter.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, adapter, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, redirect, false, "a3f7cda3bdab89fb0e08a902de80c318", new Class[]{AbsListView.class, PinnedHeaderAdapter.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        View nextHeader = null;
        // Pinning stops when there is no data, pinning is disabled, or the ListView's own header
        // views are still at the top; the pinned view and offset are cleared and the visible rows
        // shown again.
        if (adapter == null || adapter.getCount() == 0 || !this.pinHeaders || firstVisibleItem < ((ListView) view).getHeaderViewsCount()) {
            this.pinnedHeader = null;
            this.headerOffset = 0.0f;
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View itemView = view.getChildAt(i);
                if (itemView != null) {
                    itemView.setVisibility(0);
                }
            }
            invalidate();
            return;
        }
        // Converts to an adapter position by removing the ListView header view count, since the
        // adapter counts only its own rows.
        int firstVisibleItem2 = firstVisibleItem - ((ListView) view).getHeaderViewsCount();
        int pos = adapter.getHeaderPosition(firstVisibleItem2);
        // A negative result from getHeaderPosition means no section header applies, so nothing is
        // pinned.
        if (pos >= 0) {
            int section = adapter.getItemLayoutType(pos);
            // the current header view can only be reused within the same section
            if (this.currentSection == section) {
                nextHeader = this.pinnedHeader;
            }
            this.pinnedHeader = obtainHeaderView(pos, nextHeader, adapter);
            // A second call costs little, since measureAndLayoutHeader does nothing unless the
            // view requests layout.
            measureAndLayoutHeader(this.pinnedHeader);
            this.currentSection = section;
        } else {
            this.pinnedHeader = null;
        }
        this.headerOffset = 0.0f;
        // Each visible selectable row is made visible, and one whose top lies between 0 and the
        // pinned header's height pushes the header up; later matching rows overwrite earlier ones.
        for (int i2 = firstVisibleItem2; i2 < firstVisibleItem2 + visibleItemCount; i2++) {
            if (adapter.isItemSelectable(i2)) {
                View nextSectionView = view.getChildAt(i2 - firstVisibleItem2);
                nextSectionView.setVisibility(0);
                if (this.pinnedHeader != null) {
                    float sectionTop = nextSectionView.getTop();
                    if (this.pinnedHeader.getMeasuredHeight() >= sectionTop && sectionTop >= 0.0f) {
                        // With header height 40, a next header row at top 30 and height 40 gives
                        // offset -10, drawing the pinned header 10 pixels above the list top.
                        this.headerOffset = sectionTop - nextSectionView.getHeight();
                    }
                }
            }
        }
        invalidate();
    }
}
