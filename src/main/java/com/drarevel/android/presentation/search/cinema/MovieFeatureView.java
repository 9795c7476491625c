/*
 * Shows a list of tag views inflated from a layout, keeping only the first maxLines visible until
 * the user clicks the view, which toggles between showing all tags and showing only the first
 * maxLines. addTag appends a view, then refreshMoreIcon recomputes whether there are more tags
 * than maxLines, shows the arrow icon if so, and re-applies visibility through
 * updateItemVisibility. onClick flips the expanded flag and runs the same visibility pass. The
 * constructor must run init before any tag is added, because init is what finds tagList and
 * moreIcon.
 */
package com.drarevel.android.presentation.search.cinema;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.presentation.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFeatureView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * True while the tags past maxLines are shown; onClick is the only place that sets it true.
     */
    private boolean expanded;
    /**
     * True when the list held more than maxLines tags at the last refreshMoreIcon; onClick does
     * nothing while it is false.
     */
    private boolean hasOverflow;
    private LinearLayout tagList;
    private ImageView moreIcon;
    private int maxLines;
    private int verticalSpace;

    public MovieFeatureView(Context context) {
        // Delegates to the three-argument constructor, so all setup there runs before the
        // PatchProxy check below.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1a9b338396287990d62d70dc048616fc", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1a9b338396287990d62d70dc048616fc", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieFeatureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "2588856880effcc1a5e56ec171ea6931", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "2588856880effcc1a5e56ec171ea6931", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MovieFeatureView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "19f8cbeb8edd7afe71b31af063323ce7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "19f8cbeb8edd7afe71b31af063323ce7", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.hasOverflow = false;
        this.expanded = false;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieFeatureView);
        // The fallback is returned unchanged when the attribute is missing, so it is 12 pixels,
        // not a scaled value.
        this.verticalSpace = (int) obtainStyledAttributes.getDimension(R.styleable.MovieFeatureView_movieVerticalSpace, 12.0f);
        // This is the number of tags shown while collapsed, 3 if the attribute is not set.
        this.maxLines = obtainStyledAttributes.getInt(R.styleable.MovieFeatureView_movieMaxLines, 3);
        obtainStyledAttributes.recycle();
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "88b914d1fb9979190bdd508f9f416e87", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "88b914d1fb9979190bdd508f9f416e87", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.expanded = false;
        this.hasOverflow = false;
        this.context = context;
        // With this view passed as root, the layout is attached here and the root is returned, so
        // findViewById searches this view's own subtree.
        View inflate = inflate(this.context, R.layout.movie_preferential_of_cinema_list_item, this);
        this.tagList = (LinearLayout) inflate.findViewById(R.id.movie_cinema_preferential_tag_list);
        this.moreIcon = (ImageView) inflate.findViewById(R.id.movie_preferential_show_more);
    }

    private void refreshMoreIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "122304d1c361fd3448d15644027a3a71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "122304d1c361fd3448d15644027a3a71", new Class[0], Void.TYPE);
            return;
        }
        // With maxLines 3, three tags give no overflow and a fourth gives overflow.
        this.hasOverflow = this.tagList.getChildCount() > this.maxLines;
        // The icon is hidden first and shown again only on overflow, so it stays hidden while the
        // count is at or under maxLines.
        this.moreIcon.setVisibility(8);
        if (this.hasOverflow) {
            this.moreIcon.setVisibility(0);
            this.moreIcon.setImageResource(this.expanded ? R.drawable.movie_ic_arrow_up : R.drawable.movie_ic_arrow_down);
            // The whole view becomes clickable only after the first overflow.
            setOnClickListener(this);
            // This re-applies the expanded state to every tag past maxLines, including the one
            // just added.
            updateItemVisibility();
        }
    }

    /**
     * Removes only the tag views. expanded, hasOverflow and the icon keep their state until the
     * next addTag calls refreshMoreIcon.
     */
    public void clearTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abf05a49aa15050ee33f9321a2f966cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abf05a49aa15050ee33f9321a2f966cb", new Class[0], Void.TYPE);
        } else {
            this.tagList.removeAllViews();
        }
    }

    public void addTag(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "38164731cdf84a79fc4d72e950d5653a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "38164731cdf84a79fc4d72e950d5653a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A tag at position maxLines or later starts out GONE. For example, with maxLines 3 the
        // fourth tag is added hidden, and refreshMoreIcon then shows it if the view is expanded.
        view.setVisibility(this.tagList.getChildCount() >= this.maxLines ? 8 : 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Every tag gets this top margin, the first one included.
        layoutParams.topMargin = this.verticalSpace;
        this.tagList.addView(view, layoutParams);
        refreshMoreIcon();
    }

    /**
     * Leaves the first maxLines tags untouched and sets every later tag to VISIBLE when expanded
     * or GONE when collapsed. With maxLines or fewer tags, the loop does nothing.
     */
    public void updateItemVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5dcb8063a5560ae23f368d6a0d4ef9a2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5dcb8063a5560ae23f368d6a0d4ef9a2", new Class[0], Void.TYPE);
            return;
        }
        for (int i = this.maxLines; i < this.tagList.getChildCount(); i++) {
            int visibility = 0;
            View childAt = this.tagList.getChildAt(i);
            if (!this.expanded) {
                visibility = 8;
            }
            childAt.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View view) {
        // Starts true so that the steps below negate expanded: a collapsed view expands and an
        // expanded one collapses.
        boolean expand = true;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "663e025311eb4403e040ccc4713dede9", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "663e025311eb4403e040ccc4713dede9", new Class[]{View.class}, Void.TYPE);
        } else if (this.hasOverflow) {
            if (this.expanded) {
                expand = false;
            }
            this.expanded = expand;
            // The icon switches to the up arrow when expanded and the down arrow when collapsed,
            // matching refreshMoreIcon.
            this.moreIcon.setVisibility(0);
            this.moreIcon.setImageResource(this.expanded ? R.drawable.movie_ic_arrow_up : R.drawable.movie_ic_arrow_down);
            updateItemVisibility();
        }
    }
}
