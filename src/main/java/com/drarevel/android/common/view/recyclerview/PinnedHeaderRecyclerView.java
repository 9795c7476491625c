/*
 * Draws a header view pinned over the start of the list and slides it aside when the next enabled
 * item reaches it. A caller passes the first visible position and the visible count to
 * updateHeader, which gets the header from an AdapterDataSource, measures it through
 * obtainHeaderView and measureAndLayoutHeader, computes headerOffsetX and invalidates.
 * dispatchDraw then paints the children and draws headerView over them, translated by
 * headerOffsetX along x and clipped to the header's height. onMeasure records the list's measure
 * modes, and getHeaderMeasureSpec combines them into a size spec that stays cached until
 * setHeaderViewMeasureSpec replaces it.
 */
package com.drarevel.android.common.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.AdapterDataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支持悬顶的RecyclerView
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    /**
     * Used by the PatchProxy.isSupport checks below; where a check returns true, the call goes to
     * PatchProxy.accessDispatch instead of the code after it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view drawn as the pinned header; null means dispatchDraw draws nothing extra. Only
     * updateHeader assigns it.
     */
    private View headerView;
    // 用来记录headerView的offsetX
    private float headerOffsetX;
    /**
     * 测量宽度模式
     */
    private int widthMode;
    /**
     * 测量高度模式
     */
    private int heightMode;

    /**
     * Built by getHeaderMeasureSpec from the first header it is given, then reused for every later
     * header until setHeaderViewMeasureSpec replaces it.
     */
    private SizeSpec headerMeasureSpec;

    /**
     * The id from adapter.getItemId2 for the current header; a different id makes updateHeader
     * pass a null convertView, so the adapter gets no old view to reuse.
     */
    private int headerType;
    private boolean shouldPin;
    /**
     * Header position last measured; obtainHeaderView skips measuring when asked again for this
     * position with a non-null view.
     */
    private int cachedPosition;
    /**
     * Starts at 1, the value of RecyclerView.VERTICAL; nothing here reads it from a layout
     * manager, so a horizontal list must call setOrientation.
     */
    private int orientation;

    public PinnedHeaderRecyclerView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1567ef1be5109c523c606bed571e5fdd", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1567ef1be5109c523c606bed571e5fdd", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb59b06ba9a6452b74579abc940cdd26", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb59b06ba9a6452b74579abc940cdd26", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Both shorter constructors delegate here; the defaults below are set only when no redirect
     * takes the call.
     */
    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "eca91400c989461365e83cd6e846c732", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "eca91400c989461365e83cd6e846c732", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            headerType = 0;
            shouldPin = true;
            cachedPosition = 0;
            orientation = 1;
        }
    }

    public void setShouldPin(boolean shouldPin) {
        this.shouldPin = shouldPin;
    }

    /**
     * Always asks the adapter for the view, but measures only when the position differs from
     * cachedPosition or no view was passed in. Example: cachedPosition 3, position 3 and a
     * non-null view skip measuring; position 5 measures and sets cachedPosition to 5.
     */
    private View obtainHeaderView(int position, View convertView, AdapterDataSource adapter) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, adapter}, this, changeQuickRedirect, false, "04927ce0bbcdfb959422b868ae5e0326", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, AdapterDataSource.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, adapter}, this, changeQuickRedirect, false, "04927ce0bbcdfb959422b868ae5e0326", new Class[]{Integer.TYPE, View.class, AdapterDataSource.class}, View.class);
        }
        // Evaluated before getView reassigns convertView, so it reflects whether the caller
        // supplied a view.
        boolean initHeaderView = position != cachedPosition || convertView == null;
        convertView = adapter.getView(position, convertView, this);
        if (initHeaderView) {
            measureAndLayoutHeader(convertView);
            cachedPosition = position;
        }
        return convertView;
    }

    private void measureAndLayoutHeader(View header) {
        if (PatchProxy.isSupport(new Object[]{header}, this, changeQuickRedirect, false, "a964c1199288fe48cafca1b04a205f60", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{header}, this, changeQuickRedirect, false, "a964c1199288fe48cafca1b04a205f60", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Views with no pending layout request are left alone. The header is laid out at 0,0 in
        // its own coordinates; its place on screen comes only from the canvas translation in
        // dispatchDraw.
        if (header != null && header.isLayoutRequested()) {
            final SizeSpec sizeSpec = getHeaderMeasureSpec(header);
            header.measure(sizeSpec.getWidth(), sizeSpec.getHeight());
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    /**
     * If onMeasure has not run yet, widthMode and heightMode are still 0, which MeasureSpec reads
     * as UNSPECIFIED, and the measured sizes used below are 0.
     */
    public SizeSpec getHeaderMeasureSpec(View header) {
        if (PatchProxy.isSupport(new Object[]{header}, this, changeQuickRedirect, false, "38ff6e9464df49809ec0c71ad38e3ec4", 4611686018427387904L, new Class[]{View.class}, SizeSpec.class)) {
            return (SizeSpec) PatchProxy.accessDispatch(new Object[]{header}, this, changeQuickRedirect, false, "38ff6e9464df49809ec0c71ad38e3ec4", new Class[]{View.class}, SizeSpec.class);
        }
        if (headerMeasureSpec == null) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A positive layout width is used EXACTLY. Otherwise a vertical list reuses the list's
            // own width mode with its measured width, and a horizontal list leaves the width
            // unbounded. For example, lp.width = 120 gives an EXACTLY spec of 120.
            int widthSpec = (lp != null && lp.width > 0) ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) :
                    orientation == RecyclerView.VERTICAL ? MeasureSpec.makeMeasureSpec(getMeasuredWidth(), widthMode) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // This mirrors the width rule. Height is unbounded for a vertical list, and a
            // horizontal list takes the list's height mode with its measured height.
            int heightSpec = (lp != null && lp.height > 0) ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) :
                    orientation == RecyclerView.VERTICAL ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(getMeasuredHeight(), heightMode);
            // Cached from now on, so a later header with other layout params still gets this first
            // spec.
            headerMeasureSpec = new SizeSpec(widthSpec, heightSpec);
        }
        return headerMeasureSpec;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "4722ff85471ac0fac1343158296b56dd", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "4722ff85471ac0fac1343158296b56dd", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Children are drawn first so the header lands on top of them.
        super.dispatchDraw(canvas);
        // 绘制顶部headerView
        if (shouldPin && headerView != null) {
            // Saving and restoring keeps the translate and clip from affecting anything drawn
            // later on this canvas.
            final int saveCount = canvas.save();
            canvas.translate(headerOffsetX, 0);
            // The clip is in translated coordinates; with headerOffsetX -20 the visible strip
            // spans screen x from -20 to getWidth() - 20.
            canvas.clipRect(0, 0, getWidth(), headerView.getMeasuredHeight());
            headerView.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    // 根据第一个可见位置更新悬顶headerView及其偏移
    public void updateHeader(RecyclerView recyclerView, AdapterDataSource adapter, int firstVisibleItem, int visibleItemCount) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, adapter, new Integer(firstVisibleItem), new Integer(visibleItemCount)}, this, changeQuickRedirect, false, "20fdae0587f799a73546815e0c10b28c", 4611686018427387904L, new Class[]{RecyclerView.class, AdapterDataSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, adapter, new Integer(firstVisibleItem), new Integer(visibleItemCount)}, this, changeQuickRedirect, false, "20fdae0587f799a73546815e0c10b28c", new Class[]{RecyclerView.class, AdapterDataSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A missing or empty adapter, or pinning turned off, clears header and offset and still
        // invalidates, so a previously drawn header disappears.
        if (adapter == null || adapter.getCount() == 0 || !shouldPin) {
            headerView = null;
            headerOffsetX = 0;
            invalidate();
            return;
        }
        int adapterPosition = firstVisibleItem;
        // The result serves as the position given to obtainHeaderView and as the argument to
        // getItemId2; a negative value means no header and drops headerView.
        int headerViewType = adapter.getItemViewType2(adapterPosition);
        if (headerViewType >= 0) {
            int newType = adapter.getItemId2(headerViewType);
            boolean createNewHeaderView = (headerType != newType);
            headerView = obtainHeaderView(headerViewType, createNewHeaderView ? null : headerView, adapter);
            // Runs again after obtainHeaderView, so a reused header at the cached position that
            // requested layout while being rebound is still measured.
            measureAndLayoutHeader(headerView);
            headerType = newType;
        } else {
            headerView = null;
        }
        // In a horizontal list, when the first visible item is enabled and its left plus left
        // padding has reached the header's left padding, the header is dropped; e.g. left 0 and
        // padding 0 against header padding 0 hides it.
        if (adapter.isEnabled(firstVisibleItem)) {
            if (headerView != null && orientation == RecyclerView.HORIZONTAL) {
                final View firstChildView = recyclerView.getChildAt(0);
                final int childLeft = firstChildView.getLeft();
                final int childPaddingLeft = firstChildView.getPaddingLeft();
                if (childLeft + childPaddingLeft >= headerView.getPaddingLeft()) {
                    headerView = null;
                }
            }
        }
        // Reset on each pass; below, every enabled overlapping item overwrites it, so the last
        // match in the loop decides the offset.
        headerOffsetX = 0;
        // 获取其余下顶View的距离顶部位置,更新offsetX位置
        int _count = firstVisibleItem + visibleItemCount;
        // The child index child - firstVisibleItem requires that recyclerView's child 0 holds
        // firstVisibleItem.
        int child = firstVisibleItem + 1;
        for (; child < _count; child++) {
            if (adapter.isEnabled(child)) {
                View itemView = recyclerView.getChildAt(child - firstVisibleItem);
                if (headerView != null) {
                    if (orientation == RecyclerView.VERTICAL) {
                        final float top = itemView.getTop();
                        final float pv = headerView.getMeasuredHeight();
                        // Only a top inside the header, 0 < top <= height, pushes it; e.g. header
                        // height 100 and top 30 give -70, while a top of 0 or below leaves the
                        // offset unchanged.
                        if (pv >= top && top > 0) {
                            headerOffsetX = top - pv;
                        }
                    } else {
                        final float left = itemView.getLeft();
                        float pv = headerView.getMeasuredWidth();
                        // No lower bound here: left 40 with header width 100 gives -60, and a
                        // negative left also counts.
                        if (pv >= left) {
                            headerOffsetX = left - pv;
                        }
                    }
                }
            }
        }
        // Redraws so dispatchDraw uses the new header and offset.
        invalidate();
    }

    /**
     * Passing null makes the next getHeaderMeasureSpec call rebuild the spec from that header's
     * layout params and the current modes.
     */
    public void setHeaderViewMeasureSpec(SizeSpec headerSizeSpec) {
        this.headerMeasureSpec = headerSizeSpec;
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "09f7a55f7d8fa3404998ae075ea8ca2a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "09f7a55f7d8fa3404998ae075ea8ca2a", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The parent measures first; the modes stored after it reach a header only when
        // getHeaderMeasureSpec next builds a spec, because a built spec stays cached.
        super.onMeasure(widthSpec, heightSpec);
        // Only the modes are kept. getHeaderMeasureSpec combines them with a size when a header
        // has no fixed size.
        widthMode = MeasureSpec.getMode(widthSpec);
        heightMode = MeasureSpec.getMode(heightSpec);
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Affects only specs built after this call; a cached headerMeasureSpec keeps the rule of the
     * earlier orientation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Holds two packed MeasureSpec ints, not pixel sizes; measureAndLayoutHeader passes them
     * straight to View.measure.
     */
    public static class SizeSpec {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int width;
        public int height;

        public SizeSpec(int widthSpec, int heightSpec) {
            if (PatchProxy.isSupport(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "b30562f36bed0556a9a40e3f786b2435", 6917529027641081856L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "b30562f36bed0556a9a40e3f786b2435", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.width = widthSpec;
            this.height = heightSpec;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}
