/*
 * Measures a text view's laid-out text once, just before drawing. If the text runs past the view's
 * maximum line count, the listener cuts it to that many lines, appends the view's ellipsis, shows
 * the indicator with its collapsed background and makes the text toggle on click. Text that fits
 * gets no click listener and a hidden indicator. toggleEllipsis passes the current line count and
 * the saved cut offset to MovieEllipsisTextView, which does the switching.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One-shot pre-draw listener that measures the freshly set text and decides whether to collapse it
 * and show the indicator.
 */
public class EllipsisPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Public and static so it can be assigned from outside; all three PatchProxy checks here pass
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public final fields let toggleEllipsis reach the text view through its listener argument.
     */
    public final MovieEllipsisTextView textView;
    public final View indicator;
    /**
     * The full text; the collapsed form is cut from it at an offset taken from the view's layout,
     * so it must be the text the view holds.
     */
    public final String text;
    /**
     * Drawable resource ids for the indicator; only the collapsed one is applied here, and the
     * expanded one is passed on for toggling.
     */
    public final int collapsedBackground;
    public final int expandedBackground;

    public EllipsisPreDrawListener(MovieEllipsisTextView textView, View indicator, String text, int collapsedBackground, int expandedBackground) {
        this.textView = textView;
        this.indicator = indicator;
        this.text = text;
        this.collapsedBackground = collapsedBackground;
        this.expandedBackground = expandedBackground;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        // When PatchProxy supports this call, its boolean replaces the whole method, including the
        // listener removal.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9536a4d6f8abf8a7f69df5568da26321", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9536a4d6f8abf8a7f69df5568da26321", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Removed first so it runs only once; the setText calls below would otherwise trigger
        // another pre-draw and repeat the measurement.
        this.textView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Any exception in this block is swallowed, so steps that already ran stay in place and
        // the frame is still cancelled.
        try {
            // getLayout can be null before the first layout pass; the surrounding catch swallows
            // that failure, leaving the view as it was.
            Layout layout = this.textView.getLayout();
            // Example: with maxLines 2, a three-line layout collapses, while two lines or fewer
            // are left whole.
            if (layout.getLineCount() > MovieEllipsisTextView.accessMaxLines(this.textView)) {
                MovieEllipsisTextView.accessSetStatus(this.textView, 2);
                ((RelativeLayout.LayoutParams) this.textView.getLayoutParams()).addRule(0, this.indicator.getId());
                // setMaxLines caps the view's height; the manual cut below decides where the
                // visible text ends.
                this.textView.setMaxLines(MovieEllipsisTextView.accessMaxLines(this.textView));
                this.textView.setText(this.text);
                // Offset where the last allowed line ends, taken from the layout measured before
                // the text was shortened, so the click handler can reuse it when collapsing again.
                int lineEnd = layout.getLineEnd(MovieEllipsisTextView.accessMaxLines(this.textView) - 1);
                // Three characters are dropped before the line end to make room for the ellipsis.
                // Example: a lineEnd of 40 keeps characters 0 to 36 and then appends the ellipsis.
                // A lineEnd below 3 throws, and the catch ends the step with the full text still
                // set.
                this.textView.setText(((Object) this.text.subSequence(0, lineEnd - 3)) + MovieEllipsisTextView.accessEllipsis(this.textView));
                this.indicator.setVisibility(0);
                this.indicator.setBackgroundResource(this.collapsedBackground);
                // The captured lineEnd fixes the collapse point for later toggles; it is not
                // recomputed when the view width changes.
                this.textView.setOnClickListener(v -> toggleEllipsis(this, lineEnd, this.text, this.indicator, this.collapsedBackground, this.expandedBackground, v));
            } else {
                // Text that fits needs no toggle, so the click listener is cleared and the
                // indicator is hidden.
                this.textView.setOnClickListener(null);
                this.indicator.setVisibility(8);
            }
        } catch (Exception e) {
        }
        // Returning false cancels this frame; the next frame draws with the updated text.
        return false;
    }

    // Click handler switching between the collapsed and the expanded text.
    public static void toggleEllipsis(EllipsisPreDrawListener listener, int lineEnd, String text, View indicator, int collapsedBackground, int expandedBackground, View clickedView) {
        if (PatchProxy.isSupport(new Object[]{listener, new Integer(lineEnd), text, indicator, new Integer(collapsedBackground), new Integer(expandedBackground), clickedView}, null, changeQuickRedirect, true, "181717aef01cc539f4e669d1658a817f", 4611686018427387904L, new Class[]{EllipsisPreDrawListener.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, new Integer(lineEnd), text, indicator, new Integer(collapsedBackground), new Integer(expandedBackground), clickedView}, null, changeQuickRedirect, true, "181717aef01cc539f4e669d1658a817f", new Class[]{EllipsisPreDrawListener.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        // The line count is read from the current layout: expanded text exceeds maxLines and
        // collapses, while collapsed text does not and expands.
        MovieEllipsisTextView.accessApplyEllipsisLayout(listener.textView, listener.textView.getLayout().getLineCount(), lineEnd, text, indicator, collapsedBackground, expandedBackground);
    }
}
