/*
 * Shows a text block cut to a set number of lines with an arrow icon below it, and expands to the
 * full text on a tap. A caller binds text with a RefStatus holder, and applyStatus turns the
 * stored state into one of three looks. When the state is still to be measured, the next onLayout
 * compares the laid-out line count with maxLines and posts FoldRunnable or UnfoldRunnable, which
 * apply the look and write the result back into the holder. While folded, the view is its own
 * click listener and onClick expands it; once expanded, taps go to the AfterUnfoldedClickListener.
 * Most methods first ask PatchProxy whether a patch redirect applies and, if so, hand the call to
 * it instead of running their own body.
 */
package com.drarevel.android.common.view.refview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.R;
import com.drarevel.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 长文本"收起"、"展开"工具类
 * 待测量时，先展示全部文本和全部的icon
 * 测量后超出最大行数时折起并展示icon，点击后展开全部文本并隐藏icon
 * 展开后的点击交给AfterUnfoldedClickListener处理
 */
public class RefEllipsisTextView extends LinearLayout implements View.OnClickListener{
    /**
     * Line cap used while folded; read from the max_line attribute, 3 when absent.
     */
    private int maxLines;
    private TextView contentView;
    private ImageView arrowView;
    /**
     * True while the next onLayout must count lines and choose fold or unfold; set by the
     * constructor and showMeasuring, cleared by onLayout itself and by the other two show methods.
     */
    private boolean pendingMeasure;
    /**
     * Caller-owned state record; may be null, so every write to it is null-checked, and a null
     * holder is treated as still to be measured.
     */
    private RefStatus statusHolder;
    private FoldRunnable foldRunnable;
    private UnfoldRunnable unfoldRunnable;
    /**
     * Passed to each PatchProxy check in the outer class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private AfterUnfoldedClickListener afterUnfoldedClickListener;

    public RefEllipsisTextView(Context context) {
        this(context, null);
        // The delegated constructor has already done all setup; with no return here, a patch
        // dispatch runs after it rather than instead of it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5e1cfba9f1beeed7def57e62b5e2d5ab", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5e1cfba9f1beeed7def57e62b5e2d5ab", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public RefEllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8f61e5be5a5ced1a613a43908f3dc193", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8f61e5be5a5ced1a613a43908f3dc193", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public RefEllipsisTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b85f068182cf7b8deea3b6574d595cf5", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "b85f068182cf7b8deea3b6574d595cf5", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.pendingMeasure = true;
        // Vertical orientation stacks the arrow under the text, so the gravity chosen below sets
        // the horizontal placement of the children, the arrow included.
        super.setOrientation(VERTICAL);
        // One instance of each runnable is reused for every post.
        this.foldRunnable = new FoldRunnable();
        this.unfoldRunnable = new UnfoldRunnable();
        LayoutInflater.from(context).inflate(R.layout.common_view_ellipsistextview, this);
        this.contentView = (TextView) findViewById(R.id.content);
        this.arrowView = (ImageView) findViewById(R.id.arrow);
        this.arrowView.setImageResource(R.drawable.common_view_ellpistextview_arraw);
        LayoutParams arrowParams = (LayoutParams) this.arrowView.getLayoutParams();
        // The arrow sits 8 dp below the text, with no bottom margin.
        arrowParams.topMargin = DensityUtils.dp2px(8.0f);
        arrowParams.bottomMargin = 0;
        this.arrowView.setLayoutParams(arrowParams);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EllipsisTextView);
        this.maxLines = ta.getInt(R.styleable.EllipsisTextView_drarevel_common_view_max_line, 3);
        this.contentView.setTextColor(ta.getColor(R.styleable.EllipsisTextView_android_textColor, Color.BLACK));
        // Unit 0 is raw pixels (TypedValue.COMPLEX_UNIT_PX), so the fallback of 13 means 13 px
        // rather than 13 sp.
        this.contentView.setTextSize(0, (float) ta.getDimensionPixelOffset(R.styleable.EllipsisTextView_android_textSize, 13));
        // Adds the extra spacing in pixels with a multiplier of 1, so the default of 0 leaves line
        // height unchanged.
        this.contentView.setLineSpacing((float) ta.getDimensionPixelOffset(R.styleable.EllipsisTextView_android_lineSpacingExtra, 0), 1.0f);
        // Arrow alignment: 0 left, 1 right (the default), 2 center; any other value keeps the
        // LinearLayout's existing gravity.
        int align = ta.getInt(R.styleable.EllipsisTextView_drarevel_common_view_arrow_align, 1);
        ta.recycle();
        switch (align) {
            case 0:
                setGravity(Gravity.LEFT);
                return;
            case 1:
                setGravity(Gravity.RIGHT);
                return;
            case 2:
                setGravity(Gravity.CENTER);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the holder and restores its look before setting the text, then requests a layout so
     * that, in the measuring state, onLayout counts the lines of this new text with no cap. A
     * holder already marked FOLDED or NORMAL reuses the earlier result without counting again.
     */
    public final void bindContent(CharSequence content, RefStatus statusHolder) {
        if (PatchProxy.isSupport(new Object[]{content, statusHolder}, this, changeQuickRedirect, false, "abbf18caf25ae6fd3320e904eed365e8", 4611686018427387904L, new Class[]{CharSequence.class, RefStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, statusHolder}, this, changeQuickRedirect, false, "abbf18caf25ae6fd3320e904eed365e8", new Class[]{CharSequence.class, RefStatus.class}, Void.TYPE);
            return;
        }
        this.statusHolder = statusHolder;
        applyStatus();
        this.contentView.setText(content);
        requestLayout();
    }

    /**
     * Forces the holder to NORMAL so the deleted-reply message shows in full with no arrow; with a
     * null holder, applyStatus falls back to the measuring look instead. Unlike bindContent, no
     * layout is requested here.
     */
    public final void setContentDelete(RefStatus statusHolder) {
        if (PatchProxy.isSupport(new Object[]{statusHolder}, this, changeQuickRedirect, false, "c3d360b09437cf8bc7fe2d58b35c3926", 4611686018427387904L, new Class[]{RefStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusHolder}, this, changeQuickRedirect, false, "c3d360b09437cf8bc7fe2d58b35c3926", new Class[]{RefStatus.class}, Void.TYPE);
            return;
        }
        this.statusHolder = statusHolder;
        if (this.statusHolder != null) {
            this.statusHolder.setStatus(RefStatus.NORMAL);
        }
        applyStatus();
        this.contentView.setText(getContext().getString(R.string.reply_deleted));
    }

    /**
     * Runs only while folded, since showFolded and FoldRunnable are the two places that make this
     * view its own listener. It swaps itself out for a listener that forwards to
     * afterUnfoldedClickListener, so a second tap does not expand again but reaches the caller.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8b800bc3dfa3c462fdb6c4b0b8b9d76b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8b800bc3dfa3c462fdb6c4b0b8b9d76b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        super.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "68dfd65921c41d535966a132888e767e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "68dfd65921c41d535966a132888e767e", new Class[]{View.class}, Void.TYPE);
                } else if (afterUnfoldedClickListener != null) {
                    afterUnfoldedClickListener.onUnfoldedClick(v);
                }
            }
        });
        this.arrowView.setVisibility(GONE);
        // Lifting the cap to Integer.MAX_VALUE shows every line, so the END ellipsize set while
        // folding has nothing left to cut.
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        if (this.statusHolder != null) {
            // UNFOLDED is neither FOLDED nor TO_BE_MEASURED, so a later bind with this holder goes
            // to showFullyUnfolded.
            this.statusHolder.setStatus(RefStatus.UNFOLDED);
        }
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "0f40fecbc0534f23a4c673182c9d38d8", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "0f40fecbc0534f23a4c673182c9d38d8", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Measurement runs once per request: the flag is cleared before posting, so further layout
        // passes leave the chosen look alone until showMeasuring sets it again.
        if (this.pendingMeasure) {
            this.pendingMeasure = false;
            // getLineCount reflects the text laid out with no cap in the measuring state. Example:
            // with maxLines 3, five lines post the fold and three lines post the unfold.
            if (this.contentView.getLineCount() <= this.maxLines) {
                // Posting defers the change until after this layout pass, because changing
                // maxLines and visibility requests another layout.
                post(this.unfoldRunnable);
            } else {
                post(this.foldRunnable);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Shows all text with the arrow visible and arms pendingMeasure, so the next onLayout decides
     * the final look.
     */
    private void showMeasuring() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "113737c0cdd5ebcfbf8f090402019a25", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "113737c0cdd5ebcfbf8f090402019a25", new Class[0], Void.TYPE);
            return;
        }
        this.pendingMeasure = true;
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        this.arrowView.setVisibility(VISIBLE);
    }

    /**
     * Look for NORMAL and UNFOLDED holders: full text, no arrow, and taps forwarded to whatever
     * afterUnfoldedClickListener is set at the time of the tap.
     */
    private void showFullyUnfolded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ce46f1b3ed69c674c8978aa334c5e9c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ce46f1b3ed69c674c8978aa334c5e9c", new Class[0], Void.TYPE);
            return;
        }
        this.pendingMeasure = false;
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        this.arrowView.setVisibility(GONE);
        super.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f1544d1da992184c2c8a9ae9a3dfb596", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f1544d1da992184c2c8a9ae9a3dfb596", new Class[]{View.class}, Void.TYPE);
                } else if (afterUnfoldedClickListener != null) {
                    afterUnfoldedClickListener.onUnfoldedClick(v);
                }
            }
        });
    }

    /**
     * Restores a stored FOLDED look straight away without counting lines, and makes the view its
     * own listener so a tap reaches onClick.
     */
    private void showFolded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f04b11aad1b5f97afbf75d3d10ea574", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f04b11aad1b5f97afbf75d3d10ea574", new Class[0], Void.TYPE);
            return;
        }
        this.pendingMeasure = false;
        this.contentView.setMaxLines(this.maxLines);
        this.arrowView.setVisibility(VISIBLE);
        super.setOnClickListener(this);
    }

    /**
     * Maps the holder's state to a look: null or TO_BE_MEASURED gives the measuring look, FOLDED
     * gives the folded one, and any other value, including NORMAL, UNFOLDED or an unknown number,
     * gives the fully unfolded one.
     */
    private void applyStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a07c4de64e0824efa5b7da4ff250cad", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a07c4de64e0824efa5b7da4ff250cad", new Class[0], Void.TYPE);
        } else if (this.statusHolder == null || this.statusHolder.getStatus() == RefStatus.TO_BE_MEASURED) {
            showMeasuring();
        } else if (this.statusHolder.getStatus() != RefStatus.FOLDED) {
            showFullyUnfolded();
        } else {
            showFolded();
        }
    }

    /**
     * Posted by onLayout when the text has more lines than maxLines; caps the text, ellipsizes its
     * end, shows the arrow, hands taps to onClick and records FOLDED in the holder.
     */
    public class FoldRunnable implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;

        public FoldRunnable() {
            if (PatchProxy.isSupport(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "94c68f5911b61abc070dd748baac30fc", 6917529027641081856L, new Class[]{RefEllipsisTextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "94c68f5911b61abc070dd748baac30fc", new Class[]{RefEllipsisTextView.class}, Void.TYPE);
            }
        }

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9343e65a89a6ac8c4c96532a22f08203", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9343e65a89a6ac8c4c96532a22f08203", new Class[0], Void.TYPE);
                return;
            }
            contentView.setMaxLines(maxLines);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            arrowView.setVisibility(View.VISIBLE);
            setOnClickListener(RefEllipsisTextView.this);
            if (statusHolder != null) {
                statusHolder.setStatus(RefStatus.FOLDED);
            }
        }
    }

    /**
     * Posted by onLayout when the text fits within maxLines; hides the arrow, forwards taps to
     * afterUnfoldedClickListener and records NORMAL, which applyStatus later shows with no cap.
     */
    public class UnfoldRunnable implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;

        public UnfoldRunnable() {
            if (PatchProxy.isSupport(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "6872dbde591b30a0b8968f0ca1e8a2e1", 6917529027641081856L, new Class[]{RefEllipsisTextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{RefEllipsisTextView.this}, this, changeQuickRedirect, false, "6872dbde591b30a0b8968f0ca1e8a2e1", new Class[]{RefEllipsisTextView.class}, Void.TYPE);
            }
        }

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5a2c2ad736ecf7217df4762bbb8dc9e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5a2c2ad736ecf7217df4762bbb8dc9e", new Class[0], Void.TYPE);
                return;
            }
            arrowView.setVisibility(View.GONE);
            // A cap of maxLines + 1 does not cut text just counted at maxLines lines or fewer; for
            // example, with maxLines 3, a two-line text gets a cap of 4.
            contentView.setMaxLines(maxLines + 1);
            setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "81a99ddd19391d9e06bfa638c2b27b4f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "81a99ddd19391d9e06bfa638c2b27b4f", new Class[]{View.class}, Void.TYPE);
                    } else if (afterUnfoldedClickListener != null) {
                        afterUnfoldedClickListener.onUnfoldedClick(v);
                    }
                }
            });
            if (statusHolder != null) {
                statusHolder.setStatus(RefStatus.NORMAL);
            }
        }
    }

    /**
     * Read at tap time by the forwarding listeners, so it can be set or replaced before or after
     * binding; a null value makes those taps do nothing.
     */
    public void setOnAfterUnfoldedClickListener(AfterUnfoldedClickListener afterUnfoldedClickListener){
        this.afterUnfoldedClickListener = afterUnfoldedClickListener;
    }

    /**
     * Receives taps once the text is shown in full, either because it fit or because the user
     * expanded it.
     */
    public interface AfterUnfoldedClickListener {
        void onUnfoldedClick(View v);
    }

}
