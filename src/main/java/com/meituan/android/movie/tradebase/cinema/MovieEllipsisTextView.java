/*
 * A TextView that shows its text either collapsed to maxLines lines with a trailing ellipsis or in
 * full, and moves a separate indicator view to match. setEllipsizedText puts the full text in
 * place and registers an EllipsisPreDrawListener built from this view, the indicator, the text and
 * two background resources. The static access* methods give that listener the private fields and
 * the private applyEllipsisLayout. applyEllipsisLayout picks the mode and records it in status, 2
 * for collapsed and 1 for full. It then changes the text, the indicator background and the
 * indicator's layout rules together.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEllipsisTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Suffix added after truncation; its length of three matches the three characters that
     * applyEllipsisLayout cuts from the text.
     */
    private String ellipsis;
    /**
     * Every constructor sets this to 1 and nothing in this class changes it, so the collapsed form
     * keeps a single line.
     */
    private int maxLines;
    /**
     * Starts at 1 in every constructor and is read back through getStatus.
     */
    private int status;

    // Accessors used by EllipsisPreDrawListener.
    public static int accessMaxLines(MovieEllipsisTextView view) {
        return view.maxLines;
    }

    /**
     * Returns the stored value, so a caller can assign it and use it in one expression.
     */
    public static int accessSetStatus(MovieEllipsisTextView view, int status) {
        view.status = status;
        return status;
    }

    public static void accessApplyEllipsisLayout(MovieEllipsisTextView view, int lineCount, int lineEnd, String text, View indicator, int collapsedBackground, int expandedBackground) {
        view.applyEllipsisLayout(lineCount, lineEnd, text, indicator, collapsedBackground, expandedBackground);
    }

    public static String accessEllipsis(MovieEllipsisTextView view) {
        return view.ellipsis;
    }

    public MovieEllipsisTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ba4fcb43c00810ec8639ec5036960366", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ba4fcb43c00810ec8639ec5036960366", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.status = 1;
        this.maxLines = 1;
        this.ellipsis = "...";
    }

    public MovieEllipsisTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "995e3f92af836af9091c231001931d0c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "995e3f92af836af9091c231001931d0c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.status = 1;
        this.maxLines = 1;
        this.ellipsis = "...";
    }

    public MovieEllipsisTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "216fa191bd37778558477b0a80ca91c3", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "216fa191bd37778558477b0a80ca91c3", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.status = 1;
        this.maxLines = 1;
        this.ellipsis = "...";
    }

    public int getStatus() {
        return this.status;
    }

    public void setEllipsizedText(String text, View indicator, int collapsedBackground, int expandedBackground) {
        if (PatchProxy.isSupport(new Object[]{text, indicator, new Integer(collapsedBackground), new Integer(expandedBackground)}, this, changeQuickRedirect, false, "9c9ccc8dbb76ea3f61d2d7d5914ffe69", 4611686018427387904L, new Class[]{String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, indicator, new Integer(collapsedBackground), new Integer(expandedBackground)}, this, changeQuickRedirect, false, "9c9ccc8dbb76ea3f61d2d7d5914ffe69", new Class[]{String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The full text is set before the listener is added, so the layout done before the next
        // draw is of the untruncated text.
        setText(text);
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // A new listener is added on every call, and it holds the text and both backgrounds passed
        // here.
        viewTreeObserver.addOnPreDrawListener(new EllipsisPreDrawListener(this, indicator, text, collapsedBackground, expandedBackground));
    }

    /**
     * lineCount is the current line count and lineEnd the character offset where the collapsed text ends. When
     * the text spans more than maxLines it collapses, otherwise it expands.
     */
    private void applyEllipsisLayout(int lineCount, int lineEnd, String text, View indicator, int collapsedBackground, int expandedBackground) {
        if (PatchProxy.isSupport(new Object[]{new Integer(lineCount), new Integer(lineEnd), text, indicator, new Integer(collapsedBackground), new Integer(expandedBackground)}, this, changeQuickRedirect, false, "073caac62d8deb9d8dee28fc000fcfad", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(lineCount), new Integer(lineEnd), text, indicator, new Integer(collapsedBackground), new Integer(expandedBackground)}, this, changeQuickRedirect, false, "073caac62d8deb9d8dee28fc000fcfad", new Class[]{Integer.TYPE, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (lineCount > this.maxLines) {
            this.status = 2;
            setMaxLines(this.maxLines);
            // Three characters are dropped to make room for the three-character ellipsis; lineEnd must
            // be at least 3 or subSequence throws. For example, lineEnd = 40 keeps characters 0 to 36
            // and then appends "...".
            setText(((Object) text.subSequence(0, lineEnd - 3)) + this.ellipsis);
            // The casts below need the indicator to sit in a RelativeLayout, or getLayoutParams
            // returns another type and a ClassCastException follows; this branch turns on rule 15
            // and clears rule 12.
            indicator.setBackgroundResource(collapsedBackground);
            ((RelativeLayout.LayoutParams) indicator.getLayoutParams()).addRule(15, -1);
            ((RelativeLayout.LayoutParams) indicator.getLayoutParams()).addRule(12, 0);
        } else {
            this.status = 1;
            // 100 lines is the cap for the full text, so a longer text is still cut at 100 lines.
            setMaxLines(100);
            setText(text);
            // In this branch the indicator gets the expanded background, rule 15 is cleared, and
            // rule 8 is anchored to getId(), so this view needs an id for that rule to find it.
            indicator.setBackgroundResource(expandedBackground);
            ((RelativeLayout.LayoutParams) indicator.getLayoutParams()).addRule(15, 0);
            ((RelativeLayout.LayoutParams) indicator.getLayoutParams()).addRule(8, getId());
        }
    }
}
