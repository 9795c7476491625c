/*
 * Click listener that carries six values captured when it was made: an owner of type
 * MovieEllipsisTextView$1, a position, a text, a target view and two indexes. On click it passes
 * them unchanged, plus the clicked view, to the static
 * MovieEllipsisTextView$1.applyEllipsisFromDraw. The create factory and onClick each first let
 * PatchProxy run a redirect in place of their body when one is installed.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EllipsisClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final MovieEllipsisTextView$1 owner;
    private final int position;
    private final String text;
    private final View target;
    /**
     * startIndex and endIndex are stored and forwarded as given; this class does no range checking
     * on them.
     */
    private final int startIndex;
    private final int endIndex;

    public EllipsisClickListener(MovieEllipsisTextView$1 movieEllipsisTextView$1, int position, String text, View target, int startIndex, int endIndex) {
        this.owner = movieEllipsisTextView$1;
        this.position = position;
        this.text = text;
        this.target = target;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Factory used in place of the constructor so the construction path can be redirected. Without
     * a redirect it returns a plain new instance.
     */
    public static View.OnClickListener create(final MovieEllipsisTextView$1 movieEllipsisTextView$1, final int position, final String text, final View target, final int startIndex, final int endIndex) {
        if (PatchProxy.isSupport(new Object[]{movieEllipsisTextView$1, new Integer(position), text, target, new Integer(startIndex), new Integer(endIndex)}, null, patchRedirect, true, "040b67c2813b6e9d17b5f1e1256de839", 4611686018427387904L, new Class[]{MovieEllipsisTextView$1.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieEllipsisTextView$1, new Integer(position), text, target, new Integer(startIndex), new Integer(endIndex)}, null, patchRedirect, true, "040b67c2813b6e9d17b5f1e1256de839", new Class[]{MovieEllipsisTextView$1.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE}, View.OnClickListener.class);
        }
        return new EllipsisClickListener(movieEllipsisTextView$1, position, text, target, startIndex, endIndex);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7e1c1f40b4131caa0229864b7016ad83", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7e1c1f40b4131caa0229864b7016ad83", new Class[]{View.class}, Void.TYPE);
        } else {
            // Two views reach the callee: target, fixed at creation, and view, the one actually
            // clicked.
            MovieEllipsisTextView$1.applyEllipsisFromDraw(owner, position, text, target, startIndex, endIndex, view);
        }
    }

}
