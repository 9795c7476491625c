/*
 * Draws a copy of the section header for the first visible row pinned at the leading edge of a
 * HeaderFooterRcview, and slides it out as the next header approaches. The constructor registers
 * the instance three ways: as an observer of the view's adapter, through a scroll listener, and as
 * the view's PinnedHeaderListener. Scroll events and data changes run updatePinnedHeader, which
 * picks or reuses the header view via updatePinnedView, computes pinnedOffset and invalidates; the
 * resulting draw calls onDraw, which paints the stored view shifted by that offset. onMeasure only
 * records measure modes that buildPinnedSize later uses to size the header.
 */
package com.drarevel.android.common.view.recyclerview;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.AdapterDataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PinnedHeaderDecoration extends RecyclerView.AdapterDataObserver implements PinnedHeaderListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HeaderFooterRcview recyclerView;
    /**
     * Id from getItemId2 for the header now pinned, used to tell whether the current view can be
     * reused; -1 when no header applies.
     */
    private int pinnedPosition = 0;
    private View pinnedView;
    /**
     * Modes from the last onMeasure; both 0 (UNSPECIFIED) until the view has been measured.
     */
    private int widthMode;
    private int heightMode;
    private AdapterDataSource adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Computed once by buildPinnedSize and then returned for every later header view; nothing here
     * clears it.
     */
    private PinnedSize pinnedSize;
    /**
     * Shift along the scroll axis applied in onDraw: 0 when the header sits flush at the top or
     * left, negative while it is being pushed out.
     */
    private float pinnedOffset;

    /**
     * The instance is not returned; it stays reachable through the observer and listeners its
     * constructor registers.
     */
    public static void attach(HeaderFooterRcview recyclerView, AdapterDataSource adapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, adapter}, null, changeQuickRedirect, true, "e7783ecce7697b3563d4b6101a1d8ed1", 4611686018427387904L, new Class[]{HeaderFooterRcview.class, AdapterDataSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, adapter}, null, changeQuickRedirect, true, "e7783ecce7697b3563d4b6101a1d8ed1", new Class[]{HeaderFooterRcview.class, AdapterDataSource.class}, Void.TYPE);
        } else {
            new PinnedHeaderDecoration(recyclerView, adapter);
        }
    }

    public PinnedHeaderDecoration(HeaderFooterRcview recyclerView, AdapterDataSource adapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, adapter}, this, changeQuickRedirect, false, "58694815cda02b63de324ad3727bfac7", 6917529027641081856L, new Class[]{HeaderFooterRcview.class, AdapterDataSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, adapter}, this, changeQuickRedirect, false, "58694815cda02b63de324ad3727bfac7", new Class[]{HeaderFooterRcview.class, AdapterDataSource.class}, Void.TYPE);
            return;
        }
        this.recyclerView = recyclerView;
        // Needs a LinearLayoutManager set before construction; any other manager throws
        // ClassCastException here.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.adapter = adapter;
        // getAdapter must already return non-null. The observer goes on the view's adapter, while
        // all position lookups use the AdapterDataSource argument.
        this.recyclerView.getAdapter().registerAdapterDataObserver(this);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "05f08f217531b0c41f8e420b1c2428ea", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "05f08f217531b0c41f8e420b1c2428ea", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                PinnedHeaderDecoration.this.updatePinnedHeader();
            }
        });
        this.recyclerView.setPinnedHeaderListeners(this);
    }

    private void updatePinnedView() {
        int position = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9945d96ec1761dc85eeeb248d12d8314", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9945d96ec1761dc85eeeb248d12d8314", new Class[0], Void.TYPE);
            return;
        }
        int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
        // The result is used as the adapter position of the header row; a negative value means the
        // first visible row has no header.
        int headerPosition = this.adapter.getItemViewType2(firstVisiblePosition);
        if (headerPosition >= 0) {
            position = this.adapter.getItemId2(headerPosition);
            // Keeps the current view when the header id is unchanged, otherwise drops it so
            // getView receives null and builds a fresh one. Example: pinned id 3 and the new first
            // row resolves to id 3 again, so nothing is rebuilt; id 4 triggers getView and layout.
            this.pinnedView = this.pinnedPosition == position ? this.pinnedView : null;
            if (this.pinnedView == null) {
                this.pinnedView = this.adapter.getView(headerPosition, this.pinnedView, this.recyclerView);
                layoutPinnedView();
            }
            this.pinnedPosition = position;
        } else {
            this.pinnedView = null;
            this.pinnedPosition = -1;
        }
        this.pinnedOffset = 0.0f;
    }

    private void layoutPinnedView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1538cfad3b62a806a414e320ed7bcf3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1538cfad3b62a806a414e320ed7bcf3", new Class[0], Void.TYPE);
        } else if (this.pinnedView != null && this.pinnedView.isLayoutRequested()) {
            // Only views that have requested layout are measured, so a reused view is not
            // remeasured on every scroll. It is laid out at the origin because onDraw positions it
            // by translating the canvas.
            PinnedSize size = buildPinnedSize();
            this.pinnedView.measure(size.getWidth(), size.getHeight());
            this.pinnedView.layout(0, 0, this.pinnedView.getMeasuredWidth(), this.pinnedView.getMeasuredHeight());
        }
    }

    public PinnedSize buildPinnedSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "325cdfddeca0faa6aa9838bf8cce882c", 4611686018427387904L, new Class[0], PinnedSize.class)) {
            return (PinnedSize) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "325cdfddeca0faa6aa9838bf8cce882c", new Class[0], PinnedSize.class);
        } else if (this.pinnedSize != null) {
            return this.pinnedSize;
        } else {
            // Runs only the first time, reading the LayoutParams of whichever header view is
            // pinned then.
            ViewGroup.LayoutParams lp = this.pinnedView.getLayoutParams();
            int widthSpec;
            int heightSpec;
            // A width of 0 or less covers MATCH_PARENT (-1) and WRAP_CONTENT (-2); a vertical list
            // (orientation 1) then lends its measured width with the recorded mode, and a
            // horizontal list leaves the width unconstrained.
            if (lp == null || lp.width <= 0) {
                if (this.layoutManager.getOrientation() == 1) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(this.recyclerView.getMeasuredWidth(), this.widthMode);
                } else {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                }
            } else {
                // 1073741824 is MeasureSpec.EXACTLY. Example: vertical list measured at 1080 px
                // with EXACTLY and header params MATCH_PARENT by WRAP_CONTENT give widthSpec 1080
                // EXACTLY and heightSpec 0 UNSPECIFIED.
                widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, 1073741824);
            }
            // Height mirrors width: a horizontal list (orientation 0) lends its measured height, a
            // vertical one leaves it unconstrained.
            if (lp == null || lp.height <= 0) {
                if (this.layoutManager.getOrientation() == 0) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(this.recyclerView.getMeasuredHeight(), this.heightMode);
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                }
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, 1073741824);
            }
            this.pinnedSize = new PinnedSize(widthSpec, heightSpec);
            return this.pinnedSize;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "5238656b10e1f47c7a3fe33a07d23a3d", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "5238656b10e1f47c7a3fe33a07d23a3d", new Class[]{Canvas.class}, Void.TYPE);
        } else if (this.pinnedView != null) {
            // Saving and restoring keeps the translate and clip from affecting the rest of the
            // frame.
            int saveCount = canvas.save();
            if (this.layoutManager.getOrientation() == 1) {
                // The offset moves the header up in a vertical list and left in a horizontal one;
                // the clip, applied after the translate, is the header's own bounds.
                canvas.translate(0.0f, this.pinnedOffset);
                canvas.clipRect(0, 0, this.pinnedView.getMeasuredWidth(), this.pinnedView.getMeasuredHeight());
            } else {
                canvas.translate(this.pinnedOffset, 0.0f);
                canvas.clipRect(0, 0, this.pinnedView.getMeasuredWidth(), this.pinnedView.getMeasuredHeight());
            }
            this.pinnedView.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "6106a68f7fb0badd8af59a94a432dfd8", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "6106a68f7fb0badd8af59a94a432dfd8", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the modes are kept; sizes are read later from the RecyclerView's measured
        // dimensions.
        this.widthMode = View.MeasureSpec.getMode(widthSpec);
        this.heightMode = View.MeasureSpec.getMode(heightSpec);
    }

    public void updatePinnedHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e82441f94842329e32358601d6544fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e82441f94842329e32358601d6544fc", new Class[0], Void.TYPE);
            return;
        }
        int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
        // Nothing is pinned when there is no data source, it is empty, or the first visible row is
        // still one of the view's header views; the invalidate erases any header drawn in the
        // previous frame.
        if (this.adapter == null || this.adapter.getCount() == 0 || firstVisiblePosition < this.recyclerView.getHeaderCount()) {
            this.pinnedView = null;
            this.pinnedOffset = 0.0f;
            this.recyclerView.invalidate();
            return;
        }
        updatePinnedView();
        // This row's header is skipped in the loop below, so only following rows can push the
        // pinned view.
        int headerPosition = this.adapter.getItemViewType2(firstVisiblePosition);
        // Shift the pinned view away while the next header pushes against it
        for (int position = firstVisiblePosition; position < this.layoutManager.findLastVisibleItemPosition(); position++) {
            // Scans visible rows up to but not including the last visible one, considering only
            // rows for which isEnabled is true; when several qualify, the last match sets the
            // offset.
            if (position != headerPosition && this.adapter.isEnabled(position)) {
                // Child index is taken as the distance from the first visible position.
                View itemView = this.recyclerView.getChildAt(position - firstVisiblePosition);
                if (this.pinnedView != null) {
                    float edge;
                    if (this.layoutManager.getOrientation() == 1) {
                        edge = (float) itemView.getTop();
                        // Applies only while the row's top lies in (0, pinned height]. Example:
                        // pinned height 48, row top 30 and row height 48 give offset 30 - 48 =
                        // -18, so the header is drawn from -18 to 30 and meets the row's top edge.
                        if (((float) this.pinnedView.getMeasuredHeight()) >= edge && edge > 0.0f) {
                            this.pinnedOffset = edge - ((float) itemView.getHeight());
                        }
                    } else {
                        edge = (float) itemView.getLeft();
                        float pinnedSize = (float) this.pinnedView.getMeasuredWidth();
                        // Example: pinned width 120 and row left 80 give offset 80 - 120 = -40;
                        // any left edge up to the pinned width qualifies.
                        if (pinnedSize >= edge) {
                            this.pinnedOffset = edge - pinnedSize;
                        }
                    }
                }
            }
        }
        // In a vertical list whose first visible row is the first one after the header views, the
        // pinned copy is hidden when that row is enabled and its top starts inside the view.
        if (this.layoutManager.getOrientation() == 1 && firstVisiblePosition == this.recyclerView.getHeaderCount()) {
            if (this.adapter.isEnabled(firstVisiblePosition) && this.recyclerView.getChildAt(0).getTop() >= 0) {
                this.pinnedView = null;
                this.pinnedOffset = 0.0f;
            }
        }
        // Leads to dispatchDraw, which calls onDraw with the new view and offset.
        this.recyclerView.invalidate();
    }

    @Override
    public void onChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9216b048bf6d3428a77053f71d2cf0a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9216b048bf6d3428a77053f71d2cf0a1", new Class[0], Void.TYPE);
            return;
        }
        // Only the general onChanged is handled; range notifications fall through to
        // AdapterDataObserver's empty defaults and do not refresh the header.
        super.onChanged();
        updatePinnedHeader();
    }

    /**
     * Holds two MeasureSpec values, not pixel sizes, which layoutPinnedView passes to measure.
     */
    public static class PinnedSize {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int width;
        public int height;

        public PinnedSize(int widthSpec, int heightSpec) {
            if (PatchProxy.isSupport(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "7de77eaa7372decca3fd64e385ef534f", 6917529027641081856L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "7de77eaa7372decca3fd64e385ef534f", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.width = widthSpec;
            this.height = heightSpec;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }
    }
}
