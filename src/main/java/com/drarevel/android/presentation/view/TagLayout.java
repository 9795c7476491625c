/*
 * setData inflates one cell per item, binds its text, selection, optional max width and click
 * listener, and hands each item its view. onMeasure and onLayout then walk the same children in
 * order, filling rows and starting a new one when the next cell plus divideHorizontal would pass
 * the content width. onMeasure sums the row heights, with divideVertical between rows, to get the
 * height, and onLayout places each row, centred if asked. Both stop at maxLines(), and onLayout
 * gives cells past that cap an empty rectangle. getData returns the live items list.
 */
package com.drarevel.android.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.presentation.search.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays one text cell per WeakViewItem left to right and wraps to a new row when the next cell
 * would pass the content width. divide_horizontal and divide_vertical are the gaps between cells
 * and rows, cell_layout_id the layout of one cell (a TextView, or a view holding one with id
 * android:id/text1), cell_is_center centres each row, singleline keeps one row and line_number
 * caps the rows (0: no cap). Cells that do not fit within the rows are not shown.
 */
public class TagLayout extends ViewGroup {

    /**
     * position is the item's index in the list passed to setData, and textView is null when the
     * cell holds no text1 TextView.
     */
    public interface OnTagClickListener {
        void onTagClick(WeakViewItem item, TextView textView, int position);
    }

    private int divideHorizontal;
    private int divideVertical;
    private int cellLayoutId;
    private boolean cellCenter;
    private boolean singleLine;
    private int lineNumber;
    /**
     * A value of 0 or less leaves cells unlimited; it applies both to existing cells and to cells
     * made by later setData calls.
     */
    private int tagViewMaxWidth;
    private OnTagClickListener tagClickListener;
    /**
     * Kept in step with the children: setData clears both and adds one child per item, in the same
     * order.
     */
    private final List<WeakViewItem> items = new ArrayList<>();

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagLayout);
        divideHorizontal = a.getDimensionPixelSize(R.styleable.TagLayout_divide_horizontal, 0);
        divideVertical = a.getDimensionPixelSize(R.styleable.TagLayout_divide_vertical, 0);
        // Without cell_layout_id, cells use R.layout.movie_search_tag.
        cellLayoutId = a.getResourceId(R.styleable.TagLayout_cell_layout_id, R.layout.movie_search_tag);
        cellCenter = a.getBoolean(R.styleable.TagLayout_cell_is_center, false);
        singleLine = a.getBoolean(R.styleable.TagLayout_singleline, false);
        lineNumber = a.getInt(R.styleable.TagLayout_line_number, 0);
        a.recycle();
    }

    public void setTagOnClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * The widest that one cell may be, in px (0: as wide as the content).
     */
    public void setTagViewMaxWidth(int maxWidth) {
        this.tagViewMaxWidth = maxWidth;
        // A value of 0 or less changes nothing on existing cells, so an earlier max width stays on
        // them until setData rebuilds them.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = textOf(getChildAt(i));
            if (textView != null && maxWidth > 0) {
                textView.setMaxWidth(maxWidth);
            }
        }
        // Re-runs measuring, since narrower cells can change how many fit in a row.
        requestLayout();
    }

    /**
     * Replaces the cells with one for each item; each item keeps a weak reference to its cell.
     */
    public void setData(List<WeakViewItem> data) {
        // The old cells are removed before the null check, so setData(null) empties the layout.
        removeAllViews();
        items.clear();
        if (data == null) {
            return;
        }
        // The caller's elements are copied into items, so later changes to the data list itself
        // are not seen here.
        items.addAll(data);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            final WeakViewItem item = items.get(i);
            final int position = i;
            // Inflated with this view as parent but not attached, so the cell gets layout params
            // from this ViewGroup; addView attaches it below.
            View cell = inflater.inflate(cellLayoutId, this, false);
            final TextView textView = textOf(cell);
            if (textView != null) {
                textView.setText(item.title);
                textView.setSelected(item.checked);
                if (tagViewMaxWidth > 0) {
                    textView.setMaxWidth(tagViewMaxWidth);
                }
            }
            // The listener captures item, textView and position when it is created; they stay
            // fixed until the next setData.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(item, textView, position);
                    }
                }
            });
            item.setView(cell);
            addView(cell);
        }
    }

    public List<WeakViewItem> getData() {
        return items;
    }

    /**
     * Callers must handle null: a cell layout without a text1 TextView is still added and
     * clickable, just without text.
     */
    private static TextView textOf(View cell) {
        if (cell instanceof TextView) {
            return (TextView) cell;
        }
        View text = cell.findViewById(android.R.id.text1);
        return text instanceof TextView ? (TextView) text : null;
    }

    /**
     * Example: singleline false with line_number 3 gives 3, line_number 0 gives no cap, and
     * singleline true gives 1 whatever line_number is.
     */
    private int maxLines() {
        if (singleLine) {
            return 1;
        }
        return lineNumber > 0 ? lineNumber : Integer.MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // Each cell is measured at most as wide as the content, so none is wider than a row, and
        // with an UNSPECIFIED height each cell takes its natural height.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(contentWidth, 0), MeasureSpec.AT_MOST);
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int maxLines = maxLines();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // Example: contentWidth 300, gap 10 and cells of 120, 120 and 80: the first two make
            // 250, then 250 + 10 + 80 = 340 > 300, so the 80 cell opens row two.
            if (lines == 0 || (lineWidth > 0 && lineWidth + divideHorizontal + w > contentWidth)) {
                // The first cell that would open a row past maxLines ends measuring, so neither it
                // nor any later cell adds height.
                if (lines >= maxLines) {
                    break;
                }
                // The previous row's height and one vertical gap are added only when a row is
                // left, so the first row adds nothing here.
                height += lines == 0 ? 0 : lineHeight + divideVertical;
                lines++;
                lineWidth = w;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += divideHorizontal + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        // The last open row is added after the loop; with no visible children the height is just
        // the padding.
        if (lines > 0) {
            height += lineHeight;
        }
        height += getPaddingTop() + getPaddingBottom();
        // The width is the full spec size unless the spec is UNSPECIFIED, in which case it is the
        // last row's width plus padding; the height goes through resolveSize against the height
        // spec.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? lineWidth + getPaddingLeft() + getPaddingRight() : width,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int maxLines = maxLines();
        int lines = 0;
        int top = getPaddingTop();
        int lineHeight = 0;
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // A cell joins the current row when the row is empty or the cell still fits, the same
            // wrap rule that onMeasure uses.
            if (row.isEmpty() || rowWidth + divideHorizontal + w <= contentWidth) {
                // A cell that would open a row beyond maxLines gets a zero-size layout, which
                // keeps it out of sight while it stays attached.
                if (row.isEmpty() && lines >= maxLines) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                if (row.isEmpty()) {
                    lines++;
                }
                rowWidth += (row.isEmpty() ? 0 : divideHorizontal) + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                row.add(child);
            } else {
                layoutRow(row, rowWidth, contentWidth, top);
                top += lineHeight + divideVertical;
                row.clear();
                rowWidth = 0;
                lineHeight = 0;
                // The row is flushed and i is stepped back, so the same child is tried again as
                // the first cell of a new row.
                i--;
            }
        }
        // Flushes the last row; with no visible children the list is empty and nothing is placed.
        layoutRow(row, rowWidth, contentWidth, top);
    }

    private void layoutRow(List<View> row, int rowWidth, int contentWidth, int top) {
        // Example: centred, with contentWidth 300 and rowWidth 250, the offset is 25 px; Math.max
        // keeps a row wider than the content at the left padding.
        int left = getPaddingLeft() + (cellCenter ? Math.max(0, (contentWidth - rowWidth) / 2) : 0);
        for (View child : row) {
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + divideHorizontal;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params get WRAP_CONTENT in both directions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
