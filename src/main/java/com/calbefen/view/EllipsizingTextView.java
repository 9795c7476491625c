/*
 * A TextView that cuts its text down to a set number of lines and ends it with an ellipsis. Each
 * onDraw calls resetTextWithDefaultLine, which builds throwaway StaticLayouts with the view's
 * paint, width and line spacing to find how much text fits. It then drops characters until the
 * text plus a marker fits, removes a '[' that lands in the last five characters, appends the
 * suffix and calls setText. setMaxLines and setLineSpacing keep copies of their values so these
 * trial layouts wrap the same way as the real one, and setReadUp swaps the two suffix strings.
 */
package com.calbefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StringUtils;
import com.calbefen.util.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EllipsizingTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = EllipsizingTextView.class.getSimpleName();
    /**
     * Used only while measuring: the text must fit together with this string, but ELLIPSISADD is
     * what actually gets appended.
     */
    private String ELLIPSIS;
    private String ELLIPSISADD;
    /**
     * A value of -1, the default, means no limit, and getMaxLines reports it as well.
     */
    private int maxLines;
    private float lineSpacingMultiplier;
    private float lineAdditionalVerticalPadding;
    /**
     * When false, the final character of the text is dropped before each setText, e.g. the last
     * "." of the read-up suffix.
     */
    private boolean isWala;
    private Context mContext;


    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All defaults are assigned in the else branch, so while a replacement is registered these
        // fields keep Java's defaults.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.ELLIPSIS = "... ";
            this.ELLIPSISADD = "...";
            this.maxLines = -1;
            this.lineSpacingMultiplier = 1.0F;
            this.lineAdditionalVerticalPadding = 0.0F;
            this.isWala = true;
            this.mContext = context;
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxLines)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxLines)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            super.setMaxLines(maxLines);
            this.maxLines = maxLines;
        }
    }

    public void setReadUp(boolean isWala) {
        this.ELLIPSIS = "...    . ";
        this.ELLIPSISADD = "...    .";
        this.isWala = isWala;
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    @Override
    public void setLineSpacing(float lineAdditionalVerticalPadding, float lineSpacingMultiplier) {
        if (PatchProxy.isSupport(new Object[]{new Float(lineAdditionalVerticalPadding), new Float(lineSpacingMultiplier)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(lineAdditionalVerticalPadding), new Float(lineSpacingMultiplier)}, this, changeQuickRedirect, false, "", new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);
        } else {
            // The values are stored before calling super so that createWorkingLayout measures with
            // the same spacing the view draws with.
            this.lineAdditionalVerticalPadding = lineAdditionalVerticalPadding;
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            super.setLineSpacing(lineAdditionalVerticalPadding, lineSpacingMultiplier);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Truncation runs before every draw, so the text is fitted to the width the view has
            // at that moment.
            this.resetTextWithDefaultLine(this.maxLines);
            super.onDraw(canvas);
        }
    }

    private void resetTextWithDefaultLine(int lines) {
        if (PatchProxy.isSupport(new Object[]{new Integer(lines)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(lines)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            String text = this.getText().toString();
            // Returns early when the text already fits, which stops the text from being trimmed
            // again after setText has shortened it.
            if (!TextUtils.isEmpty(text) && this.getLineCount() <= lines) {
                return;
            }

            if (lines != -1) {
                Layout layout = this.createWorkingLayout(text);
                if (layout.getLineCount() > lines) {
                    // Example: for lines = 2 and a layout of 3 lines, this keeps everything up to
                    // the end of the second line, getLineEnd(1), with surrounding whitespace
                    // trimmed.
                    text = text.substring(0, layout.getLineEnd(lines - 1)).trim();

                    // Removes one character at a time until the text plus ELLIPSIS fits; the -1
                    // check stops the loop once the text is empty.
                    while (this.createWorkingLayout(text + this.ELLIPSIS).getLineCount() > lines) {
                        int newLength = text.length() - 1;
                        if (newLength == -1) {
                            break;
                        }

                        text = text.substring(0, newLength);
                    }

                    // 91 is '[': drop a bracketed token cut off near the end
                    int bracketIndex = text.lastIndexOf(91);
                    // When there is no '[', lastIndexOf gives -1, and for text of four characters
                    // or fewer this test still passes; substring(0, -1) then throws, the exception
                    // is logged, and the text stays as it was.
                    if (bracketIndex >= text.length() - 5) {
                        try {
                            text = text.substring(0, bracketIndex);
                        } catch (Exception e) {
                            Log.i(TAG, e.toString(), e);
                        }
                    }

                    text = text + this.ELLIPSISADD;
                }
            }

            // Text that matches the current content is not set again.
            if (!text.equals(this.getText())) {
                try {
                    if (!this.isWala && StringUtils.isNotEmpty(text)) {
                        this.setText(text.substring(0, text.length() - 1));
                        return;
                    }
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }

                this.setText(text);
            }
        }
    }

    private Layout createWorkingLayout(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Layout.class)) {
            return (Layout)PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Layout.class);
        } else {
            // The width available for text is the view's width minus its left and right padding.
            int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
            // not measured yet: estimate the width from the screen
            if (width == 0 && this.mContext != null) {
                width = ScreenUtil.getScreenWidth(this.mContext) - ToastUtil.dpToPx(this.mContext, 70.0F);
            }

            // Padding is not included, and spacing comes from the stored fields, so the line
            // counts match the ones this view will draw.
            return new StaticLayout(text, this.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineAdditionalVerticalPadding, false);
        }
    }
}
