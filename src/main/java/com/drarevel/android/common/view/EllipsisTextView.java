/*
 * A vertical layout that shows a text view capped at a line count, plus an arrow that toggles
 * between collapsed and fully expanded text. setDesc and onClick adjust state and request a
 * layout. The next onLayout that finds laidOut false counts the text's lines and either hides the
 * arrow or posts ToggleTask. ToggleTask flips expandState between collapsed (1) and expanded (2),
 * sets maxLines and the arrow drawable level, then notifies the state listener. Each method runs
 * the same PatchProxy redirect check before its body.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EllipsisTextView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single reusable Runnable posted from onLayout. It reads and writes this view's
     * expandState, maxLineNum and child views.
     */
    private ToggleTask expandTask;
    private OnExpandClickListener clickListener;
    private ImageView arrowView;
    private TextView contentView;
    // 0: text fits without toggling, 1: collapsed, 2: expanded
    private int expandState;
    /**
     * False means the next onLayout must re-check the line count. That layout sets it true, so
     * later layout passes don't post the toggle again.
     */
    private boolean laidOut;
    /**
     * Serves two roles: it is the line cap while collapsed and the threshold for showing the
     * arrow. It comes from the max_line attribute and defaults to 3.
     */
    private int maxLineNum;
    private OnStateChangedListener stateListener;

    /**
     * Chains to the three-argument constructor, so the redirect check below runs only after the
     * view is already built.
     */
    public EllipsisTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "68f849c82df59a141474262265821e86", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "68f849c82df59a141474262265821e86", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b0e0891cdc403ccd4bd5af0b1a8fdcae", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b0e0891cdc403ccd4bd5af0b1a8fdcae", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "b26bca77e55ec9d29b809ff5232be13e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "b26bca77e55ec9d29b809ff5232be13e", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        this.expandTask = new ToggleTask();
        // The inflated layout must provide the content and arrow ids that are looked up below.
        View root = inflate(context, R.layout.common_view_ellipsistextview, this);
        this.contentView = (TextView) root.findViewById(R.id.content);
        this.arrowView = (ImageView) root.findViewById(R.id.arrow);
        this.expandState = 0;
        this.laidOut = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EllipsisTextView);
        this.maxLineNum = ta.getInt(R.styleable.EllipsisTextView_drarevel_common_view_max_line, 3);
        this.contentView.setTextColor(ta.getColor(R.styleable.EllipsisTextView_android_textColor, Color.BLACK));
        // Size unit 0 means pixels, so the fallback of 13 means 13 px, not 13 sp.
        this.contentView.setTextSize(0, ta.getDimensionPixelOffset(R.styleable.EllipsisTextView_android_textSize, 13));
        this.contentView.setLineSpacing((float) ta.getDimensionPixelOffset(R.styleable.EllipsisTextView_android_lineSpacingExtra, 0), 1.0f);
        int align = ta.getInt(R.styleable.EllipsisTextView_drarevel_common_view_arrow_align, 1);
        ta.recycle();
        // Values 0, 1 and 2 map to Gravity LEFT (3), RIGHT (5) and CENTER (17), which positions
        // the arrow. The default of 1 aligns it right, and any other value leaves gravity
        // unchanged.
        switch (align) {
            case 0:
                setGravity(3);
                break;
            case 1:
                setGravity(5);
                break;
            case 2:
                setGravity(17);
                break;
        }
        setOnClickListener(this);
    }

    public final void setDesc(CharSequence desc) {
        if (PatchProxy.isSupport(new Object[]{desc}, this, changeQuickRedirect, false, "a888385abf01b0fa0b2e4dbfecd28746", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{desc}, this, changeQuickRedirect, false, "a888385abf01b0fa0b2e4dbfecd28746", new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        this.contentView.setText(desc);
        // State 0 becomes 2, so long text starts collapsed once the posted toggle runs (2 becomes
        // 1). A state of 1 or 2 is kept, so text set while collapsed is expanded by the next
        // toggle unless reset is called first.
        this.expandState = this.expandState == 0 ? 2 : this.expandState;
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1a462e13991f1bb0ead950cb49167793", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1a462e13991f1bb0ead950cb49167793", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Clearing laidOut makes the requested layout re-check the line count and post the toggle.
        // The click listener is notified before the toggle runs.
        this.laidOut = false;
        if (this.clickListener != null) {
            this.clickListener.onExpandClick(view);
        }
        requestLayout();
    }

    public void setOnClick(OnExpandClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "c161bdf7bf0b204ce42145f47dfedf1f", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "c161bdf7bf0b204ce42145f47dfedf1f", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (!this.laidOut) {
            this.laidOut = true;
            // Example with maxLineNum 3: text of two lines sets state 0, hides the arrow and sets
            // maxLines to 4. Text of five lines posts expandTask instead.
            if (this.contentView.getLineCount() <= this.maxLineNum) {
                this.expandState = 0;
                this.arrowView.setVisibility(GONE);
                this.contentView.setMaxLines(this.maxLineNum + 1);
            } else {
                // Posting defers the maxLines change until after the current layout pass. That
                // change requests another layout of its own, and because laidOut is now true, that
                // layout posts nothing further.
                post(this.expandTask);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void reset() {
        // Does not request a layout; the next setDesc does. With state cleared to 0, long text
        // given to setDesc starts collapsed.
        this.laidOut = false;
        this.expandState = 0;
    }

    public void setOnStateChanged(OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setDefaultMaxLineNum(int num) {
        // The new value is read only by the next layout with laidOut false or by the next toggle.
        // The current maxLines stays in effect until then.
        this.maxLineNum = num;
    }

    public int getDefaultMaxLineNum() {
        return this.maxLineNum;
    }

    public interface OnExpandClickListener {
        void onExpandClick(View view);
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean expanded);
    }

    /**
     * Runs on the UI thread through post and flips the outer view's state. When the state is 0 it
     * changes nothing, but it still notifies the listener.
     */
    public class ToggleTask implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;

        public ToggleTask() {
            if (PatchProxy.isSupport(new Object[]{EllipsisTextView.this}, this, changeQuickRedirect, false, "e238e97259749e4978654b991c98f859", 6917529027641081856L, new Class[]{EllipsisTextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{EllipsisTextView.this}, this, changeQuickRedirect, false, "e238e97259749e4978654b991c98f859", new Class[]{EllipsisTextView.class}, Void.TYPE);
            }
        }

        @Override
        public void run() {
            boolean isExpand = false;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a492fad3a1428b3159da5ffc6136d88b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a492fad3a1428b3159da5ffc6136d88b", new Class[0], Void.TYPE);
                return;
            }
            if (EllipsisTextView.this.expandState == 2) {
                EllipsisTextView.this.contentView.setMaxLines(EllipsisTextView.this.maxLineNum);
                EllipsisTextView.this.expandState = 1;
                // Drawable level 0 marks collapsed and level 1 marks expanded, so a level-aware
                // arrow drawable can reflect the state.
                EllipsisTextView.this.arrowView.getDrawable().setLevel(0);
                EllipsisTextView.this.arrowView.setVisibility(VISIBLE);
            } else if (EllipsisTextView.this.expandState == 1) {
                EllipsisTextView.this.contentView.setMaxLines(Integer.MAX_VALUE);
                EllipsisTextView.this.expandState = 2;
                EllipsisTextView.this.arrowView.getDrawable().setLevel(1);
                EllipsisTextView.this.arrowView.setVisibility(VISIBLE);
                isExpand = true;
            }
            // The listener receives true only after expanding. It receives false both after
            // collapsing and when the state was 0.
            if (EllipsisTextView.this.stateListener != null) {
                EllipsisTextView.this.stateListener.onStateChanged(isExpand);
            }
        }
    }
}
