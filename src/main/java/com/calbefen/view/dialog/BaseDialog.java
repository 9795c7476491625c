/*
 * Builds its whole layout in the themed constructor: a vertical root holding a header text, a
 * frame holding the body, and a footer row. The one-argument constructor builds nothing, so the
 * root, header and footer stay null and the visibility and background setters quietly do nothing.
 */
package com.calbefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of the show screens whose buttons report to listeners. Made with a theme, it lays out a
 * header, the body that the subclass makes in {@link #onCreateBodyView(Context)} (called from the
 * constructor) and a footer, each of which can be hidden.
 */
public abstract class BaseDialog extends Dialog {
    /** Told of a tap on a button; the argument is the dialog. */
    public interface OnButtonClickListener {
        void onClick(Object dialog);
    }

    private LinearLayout mRoot;
    private TextView mHeader;
    private LinearLayout mFooter;

    protected BaseDialog(Context context) {
        super(context);
    }

    protected BaseDialog(Context context, int theme) {
        super(context, theme);
        // The window feature is requested before setContentView at the end of this constructor,
        // since features must be set before content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mHeader = new TextView(context);
        mRoot.addView(mHeader);
        FrameLayout body = new FrameLayout(context);
        // Called from this constructor, before a subclass's own field initialisers run, so an
        // override can't rely on those fields. A null body leaves the frame empty.
        View bodyView = onCreateBodyView(context);
        if (bodyView != null) {
            body.addView(bodyView);
        }
        mRoot.addView(body);
        mFooter = new LinearLayout(context);
        mRoot.addView(mFooter);
        // The header and the footer are added empty here; nothing in this class fills them.
        setContentView(mRoot);
    }

    /** The body of a dialog made with a theme; none by default. */
    public View onCreateBodyView(Context context) {
        return null;
    }

    /** The dialog that a button's tap acts on. */
    public BaseDialog onButtonClickEvent() {
        // Returns this dialog itself; a subclass may override it to hand another dialog to its
        // listeners.
        return this;
    }

    public void setHeaderVisible(boolean visible) {
        if (mHeader != null) mHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFooterVisible(boolean visible) {
        if (mFooter != null) mFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackgroundResource(int resId) {
        if (mRoot != null) mRoot.setBackgroundResource(resId);
    }
}
