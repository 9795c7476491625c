/*
 * Keeps a content block visible at the top of a NestedScrollView while the user scrolls, by moving
 * the view between its home slot inside the scroll content and a separate pinned container. On
 * each scroll, onScrollChange recomputes a pin window from view offsets and then chooses one of
 * three outcomes: unpin, pin, or pin with a negative top margin so the block is pushed up as the
 * window end arrives. Pin and unpin requests are posted through a Handler as PinViewTask and
 * UnpinViewTask, which call pinView and unpinView, and only those two set the pinned flag. Nothing
 * happens while the no-data view is not GONE.
 */
package com.meituan.android.movie.tradebase.show;

import android.graphics.Point;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PinnedGalleryScroller implements NestedScrollView.OnScrollChangeListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The block being pinned; at any time it lives in either originalParent or pinnedParent.
     */
    public View contentView;
    /**
     * Home slot of contentView inside the scroll content; its top offset is where the pin window
     * starts.
     */
    public ViewGroup originalParent;
    /**
     * Container outside the scrolling content that holds contentView while it is pinned.
     */
    public ViewGroup pinnedParent;
    public NestedScrollView scrollView;
    public View noShowRootView;
    public View noDataView;
    public View galleryView;
    /**
     * When the no-show root is not visible, the top of this list's last child marks the end of the
     * pin window.
     */
    public ViewGroup showListView;
    /**
     * Height of contentView, refreshed on every scroll update.
     */
    public int pinnedHeight;
    /**
     * Scroll offset at which pinning starts: the top of originalParent in scroll content
     * coordinates.
     */
    public int startPinnedY;
    /**
     * Scroll content offset where the pin window ends: the top of the no-show root, or else the
     * top of the last show list child.
     */
    public int startPinnedPlusY;
    /**
     * Set only by pinView and unpinView, so it lags behind setPinned until the posted task has
     * run.
     */
    public boolean pinned;
    /**
     * Scratch result of measurePointOf, reset and refilled on each call.
     */
    public Point pinnedPoint;
    public int scrollY;
    /**
     * Ensures the scroll content's minimum height is set only once.
     */
    public boolean minHeightApplied;

    /**
     * Finds the pinned content by R.id.content_for_pinned inside the scroll view. The constructor
     * records that view's current parent as its home slot, so this must be called while the
     * content still sits in that slot.
     */
    public static PinnedGalleryScroller create(ViewGroup pinnedParent2, NestedScrollView scrollView2) {
        if (PatchProxy.isSupport(new Object[]{pinnedParent2, scrollView2}, null, patchRedirect, true, "a4457b75fa4ad61939b91aa552a27f67", 4611686018427387904L, new Class[]{ViewGroup.class, NestedScrollView.class}, PinnedGalleryScroller.class)) {
            return (PinnedGalleryScroller) PatchProxy.accessDispatch(new Object[]{pinnedParent2, scrollView2}, null, patchRedirect, true, "a4457b75fa4ad61939b91aa552a27f67", new Class[]{ViewGroup.class, NestedScrollView.class}, PinnedGalleryScroller.class);
        }
        return new PinnedGalleryScroller(pinnedParent2, scrollView2, scrollView2.findViewById(R.id.content_for_pinned));
    }

    public PinnedGalleryScroller(ViewGroup pinnedParent2, NestedScrollView scrollView2, View contentView2) {
        if (PatchProxy.isSupport(new Object[]{pinnedParent2, scrollView2, contentView2}, this, patchRedirect, false, "4a31d2b125b2794b8fe3d8522b5877ab", 6917529027641081856L, new Class[]{ViewGroup.class, NestedScrollView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pinnedParent2, scrollView2, contentView2}, this, patchRedirect, false, "4a31d2b125b2794b8fe3d8522b5877ab", new Class[]{ViewGroup.class, NestedScrollView.class, View.class}, Void.TYPE);
            return;
        }
        this.pinned = false;
        this.minHeightApplied = false;
        this.pinnedPoint = new Point();
        // Whatever holds contentView now becomes the home slot that unpinView later returns it to.
        this.originalParent = (ViewGroup) contentView2.getParent();
        this.pinnedParent = pinnedParent2;
        this.scrollView = scrollView2;
        this.contentView = contentView2;
        // These views must exist under the scroll view, because the scroll logic reads them
        // without null checks.
        this.galleryView = scrollView2.findViewById(R.id.my_tag_position);
        this.showListView = (ViewGroup) scrollView2.findViewById(R.id.show_list);
        this.noShowRootView = scrollView2.findViewById(R.id.movie_no_show_root);
        this.noDataView = scrollView2.findViewById(R.id.nodata);
    }

    @Override // android.support.v4.widget.NestedScrollView.OnScrollChangeListener
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.isSupport(new Object[]{nestedScrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, patchRedirect, false, "3d9c1d451a7dc50b0fc88fcc3506539a", 4611686018427387904L, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nestedScrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, patchRedirect, false, "3d9c1d451a7dc50b0fc88fcc3506539a", new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (isNoDataHidden()) {
            updatePinnedPositions();
            Log.e("galleryBottom", this.galleryView.getBottom() + ", pinnedHeight=" + this.pinnedHeight + ", galleryHeight=" + this.galleryView.getHeight());
            // Example with startPinnedY=300, startPinnedPlusY=1500 and pinnedHeight=100. At
            // scrollY 200 the block is above the window, so it unpins. At scrollY 800 it pins with
            // top margin 0, since 800+100<=1500. At scrollY 1450 the sum is 1550>1500, so it pins
            // with margin 1500-1450-100=-50 and slides up. A window whose end is not below its
            // start always unpins.
            if (scrollY < this.startPinnedY || this.startPinnedPlusY <= this.startPinnedY) {
                setPinned(false);
            } else if (this.startPinnedY <= scrollY && this.pinnedHeight + scrollY <= this.startPinnedPlusY) {
                setPinned(true);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams();
                // The margin is reset and a relayout requested only when an earlier push-up margin
                // is still set, which avoids a layout pass on every scroll.
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                    this.contentView.requestLayout();
                }
            } else if (this.pinnedHeight + scrollY > this.startPinnedPlusY) {
                setPinned(true);
                ((ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams()).topMargin = (this.startPinnedPlusY - scrollY) - this.pinnedHeight;
                // requestLayout applies the margin just written; writing the layout params alone
                // triggers no new layout.
                this.contentView.requestLayout();
            }
        }
    }

    /**
     * Recomputes the window bounds and the block height from the current layout on every call, so
     * changes in the list are picked up on the next scroll.
     */
    private void updatePinnedPositions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "17f7b5d0ac860ba56611fd22786635e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "17f7b5d0ac860ba56611fd22786635e3", new Class[0], Void.TYPE);
            return;
        }
        this.scrollY = this.scrollView.getScrollY();
        // Offsets are summed up to the scroll view, so they are in scroll content coordinates and
        // comparable with onScrollChange's scrollY.
        measurePointOf(this.originalParent);
        this.startPinnedY = this.pinnedPoint.y;
        // Visibility 0 is VISIBLE, and in that case the no-show root marks the window end instead
        // of the show list.
        if (this.noShowRootView.getVisibility() == 0) {
            measurePointOf(this.noShowRootView);
            this.startPinnedPlusY = this.pinnedPoint.y;
        } else {
            // With an empty show list, getChildAt(-1) returns null and measurePointOf leaves
            // pinnedPoint at originalParent's offset. startPinnedPlusY then equals startPinnedY,
            // which makes onScrollChange unpin.
            measurePointOf(this.showListView.getChildAt(this.showListView.getChildCount() - 1));
            this.startPinnedPlusY = this.pinnedPoint.y;
        }
        this.pinnedHeight = this.contentView.getHeight();
        Log.e("data", "scrollY=" + this.scrollY + ", startPinnedY=" + this.startPinnedY + ", startPinnedPlusY=" + this.startPinnedPlusY);
    }

    /**
     * Requests a state change by posting a task. It compares against the pinned flag, which only
     * the posted tasks update, so repeated calls before a task runs can post it more than once;
     * pinView and unpinView check the parent again to cope with that.
     */
    private void setPinned(boolean pinned) {
        if (PatchProxy.isSupport(new Object[]{new Byte(pinned ? (byte) 1 : 0)}, this, patchRedirect, false, "b5d654845a41b8e04df94b952ad34e7d", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(pinned ? (byte) 1 : 0)}, this, patchRedirect, false, "b5d654845a41b8e04df94b952ad34e7d", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.pinned != pinned) {
            if (pinned) {
                // The block is already inside the pinned container, so nothing is posted.
                if (this.pinnedParent.indexOfChild(this.contentView) > -1) {
                    return;
                }
                // Fixing the home slot's height to the block's height keeps that space in the
                // scroll content after the block is moved out.
                this.originalParent.getLayoutParams().height = this.contentView.getHeight();
                // Clears any leftover push-up margin before the block changes parent.
                resetTopMargin();
                new Handler().post(PinViewTask.create(this));
            } else if (this.originalParent.indexOfChild(this.contentView) <= -1) {
                new Handler().post(UnpinViewTask.create(this));
            }
        }
    }

    /**
     * Run from PinViewTask. It first makes sure the scroll range is large enough, then moves
     * contentView from whatever parent holds it into pinnedParent, and finally marks the state as
     * pinned.
     */
    public static void pinView(PinnedGalleryScroller pinnedGalleryScroller) {
        if (PatchProxy.isSupport(new Object[]{pinnedGalleryScroller}, null, patchRedirect, true, "56d8f7387467ef128ef8466247ba775d", 4611686018427387904L, new Class[]{PinnedGalleryScroller.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pinnedGalleryScroller}, null, patchRedirect, true, "56d8f7387467ef128ef8466247ba775d", new Class[]{PinnedGalleryScroller.class}, Void.TYPE);
            return;
        }
        pinnedGalleryScroller.applyMinHeight();
        ViewGroup viewGroup = (ViewGroup) pinnedGalleryScroller.contentView.getParent();
        if (viewGroup != pinnedGalleryScroller.pinnedParent) {
            // A view can have only one parent, and addView throws if the child still has one, so
            // it is removed first.
            viewGroup.removeView(pinnedGalleryScroller.contentView);
            pinnedGalleryScroller.pinnedParent.addView(pinnedGalleryScroller.contentView);
        }
        pinnedGalleryScroller.pinned = true;
    }

    /**
     * The reverse of pinView, run from UnpinViewTask. The margin reset comes first so the block
     * returns to its slot without a leftover negative offset.
     */
    public static void unpinView(PinnedGalleryScroller pinnedGalleryScroller) {
        if (PatchProxy.isSupport(new Object[]{pinnedGalleryScroller}, null, patchRedirect, true, "d01075c890ed43884e960aa8627f6ea3", 4611686018427387904L, new Class[]{PinnedGalleryScroller.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pinnedGalleryScroller}, null, patchRedirect, true, "d01075c890ed43884e960aa8627f6ea3", new Class[]{PinnedGalleryScroller.class}, Void.TYPE);
            return;
        }
        pinnedGalleryScroller.resetTopMargin();
        ViewGroup viewGroup = (ViewGroup) pinnedGalleryScroller.contentView.getParent();
        if (viewGroup != pinnedGalleryScroller.originalParent) {
            viewGroup.removeView(pinnedGalleryScroller.contentView);
            // addView without an index places the block after originalParent's existing children.
            pinnedGalleryScroller.originalParent.addView(pinnedGalleryScroller.contentView);
        }
        pinnedGalleryScroller.pinned = false;
    }

    /**
     * Sets the scroll content's minimum height to originalParent's offset plus the viewport
     * height, so the maximum scroll reaches at least that offset even when the list is short. For
     * example, offset 300 and viewport 1200 give a minimum of 1500, which allows scrollY up to
     * 300.
     */
    private void applyMinHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "df7f9ab7cc9f02f5ea753445236a9ce9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "df7f9ab7cc9f02f5ea753445236a9ce9", new Class[0], Void.TYPE);
        } else if (!this.minHeightApplied) {
            measurePointOf(this.originalParent);
            int i = this.pinnedPoint.y + this.scrollView.getHeight();
            this.minHeightApplied = true;
            this.scrollView.getChildAt(0).setMinimumHeight(i);
        }
    }

    private void resetTopMargin() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f3a14ea98e63e50186fe2660fe13216e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f3a14ea98e63e50186fe2660fe13216e", new Class[0], Void.TYPE);
        } else {
            ((ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams()).topMargin = 0;
        }
    }

    /**
     * Visibility 8 is GONE; INVISIBLE still counts as shown here.
     */
    private boolean isNoDataHidden() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "01e690ee0695a44bf15dac5f30d19e8b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "01e690ee0695a44bf15dac5f30d19e8b", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.noDataView.getVisibility() == 8;
    }

    /**
     * Leaves pinnedPoint untouched when view is null, so callers then read the previous
     * measurement.
     */
    private void measurePointOf(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e80b0b2a9432de752e94310f969512fc", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e80b0b2a9432de752e94310f969512fc", new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            this.pinnedPoint.set(0, 0);
            // Starts from the view's own parent and sums offsets upward until it reaches the
            // scroll view.
            accumulateOffset(this.scrollView, (ViewGroup) view.getParent(), view, this.pinnedPoint);
        }
    }

    /**
     * Adds each view's left and top to point, walking up parent by parent. It stops at root
     * without adding root's own position, or at a null parent. Example: a view at top 40 inside a
     * parent at top 260 that sits directly under root yields y=300.
     */
    private void accumulateOffset(ViewGroup root, ViewGroup parent, View view, Point point) {
        if (PatchProxy.isSupport(new Object[]{root, parent, view, point}, this, patchRedirect, false, "ccb0f7e8201e829af929d2553123e885", 4611686018427387904L, new Class[]{ViewGroup.class, ViewGroup.class, View.class, Point.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{root, parent, view, point}, this, patchRedirect, false, "ccb0f7e8201e829af929d2553123e885", new Class[]{ViewGroup.class, ViewGroup.class, View.class, Point.class}, Void.TYPE);
            return;
        }
        point.x += view.getLeft();
        point.y += view.getTop();
        if (parent != null && !parent.equals(root)) {
            accumulateOffset(root, (ViewGroup) parent.getParent(), parent, point);
        }
    }
}
