/*
 * ExpandableListView that draws one extra header view over its top rows. It keeps the real scroll
 * listener slot for itself, so every scroll and every layout pass recompute the header through
 * configureHeaderView, and a listener set by callers is stored and called afterwards. The header
 * is measured and laid out by this view but never added as a child, and dispatchDraw paints it
 * after the rows only while headerVisible is set. Touches that land on the header are consumed
 * here and become a group toggle.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the title of the group at its top drawn over the list. The adapter
 * (an ItemLayoutHelper) says per (group, child) how the header stands: 0 hidden, 1 shown at the
 * top, 2 pushed up by the next group's row; layoutItem(header, group, child, alpha) fills it, and
 * setOffset/getSpanSize keep whether each group is open. A tap on the pinned header opens or
 * closes its group.
 */
public class PinnedHeaderWithExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    private View headerView;
    /**
     * Set by configureHeaderView and cleared by setHeaderView(null); it gates both drawing and the
     * header touch handling.
     */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    private ItemLayoutHelper helper;
    /**
     * The caller's scroll listener, called after the header has been updated.
     */
    private OnScrollListener outerScrollListener;
    /**
     * True from an ACTION_DOWN inside the header until the matching UP or CANCEL, so a tap is
     * handled as one gesture.
     */
    private boolean downOnHeader;

    public PinnedHeaderWithExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderWithExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public PinnedHeaderWithExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super is called directly because the override below only stores a caller's listener.
        super.setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            // With a header set the fading edge length is zeroed; it is not restored when the
            // header is removed.
            setFadingEdgeLength(0);
        } else {
            headerVisible = false;
        }
        requestLayout();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        outerScrollListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that is not an ItemLayoutHelper leaves helper null, which keeps the header
        // hidden and makes group clicks skip the open-state bookkeeping.
        helper = adapter instanceof ItemLayoutHelper ? (ItemLayoutHelper) adapter : null;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (helper != null) {
            // Flips the stored open flag: getSpanSize 0 becomes 1, and any other value becomes 0.
            helper.setOffset(groupPosition, helper.getSpanSize(groupPosition) == 0 ? 1 : 0);
        }
        // Returning false lets ExpandableListView still expand or collapse the group itself.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs, so the header can be as wide as the list.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Reset to the top on every layout; configureHeaderView then moves it if the next
            // group is pushing it up.
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * Places and fills the header for the row at the top of the list.
     */
    public void configureHeaderView(int firstVisiblePosition) {
        if (headerView == null || helper == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            headerVisible = false;
            return;
        }
        // firstVisiblePosition is a flat list position; unpacking gives the group and the child,
        // with child -1 for a group row.
        long packed = getExpandableListPosition(firstVisiblePosition);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        // A position that maps to no group gives -1, which hides the header.
        if (group < 0) {
            headerVisible = false;
            return;
        }
        int state = helper.getSpanIndex(group, child);
        if (state == 0) {
            headerVisible = false;
        } else if (state == 1) {
            // Filled before it is positioned; alpha is always 1 in both shown states.
            helper.layoutItem(headerView, group, child, 1);
            // layout is called only when the top has moved, so a scroll that leaves the header in
            // place does not relayout it.
            if (headerView.getTop() != 0) {
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
            headerVisible = true;
        } else {
            View first = getChildAt(0);
            // With no child rows the bottom is taken as headerHeight, which gives y = 0.
            int bottom = first != null ? first.getBottom() : headerHeight;
            // Example: header 60 px tall, top row's bottom at 40: y = -20, so the header slides up
            // by 20 px; once that bottom is 60 or more, y stays 0.
            int y = bottom < headerHeight ? bottom - headerHeight : 0;
            helper.layoutItem(headerView, group, child, 1);
            if (headerView.getTop() != y) {
                headerView.layout(0, y, headerWidth, headerHeight + y);
            }
            headerVisible = true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after super so it covers the rows beneath it.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerVisible) {
            float x = ev.getX();
            float y = ev.getY();
            // The hit test uses the header's current top and bottom, so a header pushed partly off
            // the top has a smaller hit area; x is checked only against headerWidth.
            boolean onHeader = x <= headerWidth && y >= headerView.getTop() && y <= headerView.getBottom();
            if (ev.getAction() == MotionEvent.ACTION_DOWN && onHeader) {
                downOnHeader = true;
                // The DOWN is consumed, so the list never sees the start of this touch.
                return true;
            }
            if (ev.getAction() == MotionEvent.ACTION_UP && downOnHeader) {
                downOnHeader = false;
                if (onHeader) {
                    toggleTopGroup();
                }
                // An UP after a header DOWN is consumed even if the finger has left the header;
                // only an UP still on it toggles the group.
                return true;
            }
            // CANCEL clears the flag and still goes on to super.
            if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                downOnHeader = false;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void toggleTopGroup() {
        // Uses the group at the top of the list, the one whose title the header shows.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        if (group < 0 || helper == null) {
            return;
        }
        // The stored flag, not isGroupExpanded, decides the direction: 1 collapses, any other
        // value expands, and the flag is then updated to match.
        if (helper.getSpanSize(group) == 1) {
            collapseGroup(group);
            helper.setOffset(group, 0);
        } else {
            expandGroup(group);
            helper.setOffset(group, 1);
        }
        // Moves the list so the toggled group's row sits at the top.
        setSelectedGroup(group);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header is recomputed on every scroll callback, before the caller's listener runs.
        configureHeaderView(firstVisibleItem);
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
