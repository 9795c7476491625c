/*
 * Uses BaseDialog's one-argument constructor, so BaseDialog builds no layout and this class builds
 * its own in onCreate. The title, the message and the header flag are only stored by their setters
 * and read once in onCreate. They must therefore be set before the dialog is first shown; later
 * calls don't change the views already made. The constructors all end in the private one, which
 * fixes whether a cancel button exists.
 */
package com.calbefen.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbefen.R;

/**
 * A message dialog: an optional title, the message, and one (OK) or two (OK and cancel)
 * buttons. A tap on a button tells its listener, then closes the dialog.
 */
public class CommonDialog extends BaseDialog {
    /**
     * A string resource id for the OK button's text.
     */
    private final int okWord;
    private final OnButtonClickListener okListener;
    /**
     * A string resource id; it is 0 and is never read when there is one button.
     */
    private final int cancelWord;
    private final OnButtonClickListener cancelListener;
    private final boolean twoButtons;
    private CharSequence titleText;
    private CharSequence contentText;
    /**
     * Shadows BaseDialog's flag-less setter: here it only decides whether onCreate adds a title.
     */
    private boolean headerVisible = true;

    /** One OK button. */
    public CommonDialog(Context context, OnButtonClickListener okListener) {
        this(context, R.string.ok, okListener);
    }

    public CommonDialog(Context context, int okWord, OnButtonClickListener okListener) {
        // The 0 word and null listener for cancel are not used, because twoButtons is false.
        this(context, okWord, okListener, 0, null, false);
    }

    /** OK and cancel buttons. */
    public CommonDialog(Context context, OnButtonClickListener okListener, OnButtonClickListener cancelListener) {
        this(context, R.string.ok, okListener, R.string.cancel, cancelListener);
    }

    public CommonDialog(Context context, int okWord, OnButtonClickListener okListener, int cancelWord, OnButtonClickListener cancelListener) {
        this(context, okWord, okListener, cancelWord, cancelListener, true);
    }

    private CommonDialog(Context context, int okWord, OnButtonClickListener okListener, int cancelWord, OnButtonClickListener cancelListener, boolean twoButtons) {
        // The one-argument super constructor is chosen, so BaseDialog's own header, body and
        // footer are never made.
        super(context);
        this.okWord = okWord;
        this.okListener = okListener;
        this.cancelWord = cancelWord;
        this.cancelListener = cancelListener;
        this.twoButtons = twoButtons;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the title without passing it to the window, since the window has no title feature
        // and onCreate draws the title itself.
        this.titleText = title;
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource to text now, then stores it like a plain title.
        setTitle(getContext().getText(titleId));
    }

    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
    }

    public void setContentText(CharSequence text) {
        this.contentText = text;
    }

    public void setContentText(int textId) {
        setContentText(getContext().getText(textId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView below, which is the order the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // Converts 16 dp to pixels; for example, a density of 2 gives 32 px. The bottom padding is
        // half of that, because the buttons carry their own padding.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        root.setBackgroundColor(0xFFFFFFFF);
        // The title is added only when it is both visible and set; a null title leaves just the
        // message and buttons.
        if (headerVisible && titleText != null) {
            TextView title = new TextView(context);
            title.setText(titleText);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(0xFF333333);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        TextView content = new TextView(context);
        // A null message gives an empty text view that still takes its padding.
        content.setText(contentText);
        content.setTextColor(0xFF666666);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding / 2, 0, padding);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel is added first so it sits on the left. Width 0 with weight 1 makes each button
        // take an equal share of the row.
        if (twoButtons) {
            buttons.addView(button(context, cancelWord, cancelListener, 0xFF666666), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        buttons.addView(button(context, okWord, okListener, 0xFFFF5A5F), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(Context context, int word, final OnButtonClickListener listener, int color) {
        TextView button = new TextView(context);
        button.setText(word);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // 10 dp of vertical padding on each button, converted to pixels as above.
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CommonDialog.this);
                }
                // The dialog closes after any tap, even when no listener was given, and the
                // listener runs before the dialog closes.
                dismiss();
            }
        });
        return button;
    }
}
