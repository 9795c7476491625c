/*
 * Implements a TextView that shows at most a set number of lines and can animate open to its full
 * text height and back. The constructor reads android:maxLines as the collapsed line count, and
 * setMaxLines and setEllipsize store their arguments so later steps can restore them. While the
 * view is collapsed, onMeasure records whether text is hidden, and expand animates only when it
 * is. expand and collapse animate maxHeight, and a shared listener base class tracks the animating
 * flag. The expanded flag changes only when an animation ends or setText runs, and
 * OnCollapseExpandListener is told about each change.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleExpandableTextView extends AppCompatTextView {
	/**
	 * Each method first asks PatchProxy whether a replacement is registered here; if so, the call
	 * is dispatched to it and the body below is skipped.
	 */
	public static ChangeQuickRedirect changeRedirect;
	public OnCollapseExpandListener listener;
	/**
	 * Line limit used while collapsed. setMaxLines keeps it in step, and collapse uses it both for
	 * the height target and to restore the limit.
	 */
	private int collapsedLines;
	private boolean expanded;
	private boolean animating;
	/**
	 * Set only by onMeasure while collapsed, so it still holds the collapsed result when expand
	 * reads it.
	 */
	private boolean ellipsized;
	/**
	 * Truncation mode chosen through setEllipsize. Expanding clears the live ellipsize but leaves
	 * this value, so collapse and setText can put it back.
	 */
	private TextUtils.TruncateAt ellipsizeAt;

	/**
	 * The static helpers below let the listener classes set private state and call private methods
	 * on a given view.
	 */
	public static void applyEllipsize(SimpleExpandableTextView simpleExpandableTextView, TextUtils.TruncateAt truncateAt) {
		simpleExpandableTextView.superSetEllipsize(truncateAt);
	}

	public static boolean setExpanded(SimpleExpandableTextView simpleExpandableTextView, boolean expanded) {
		simpleExpandableTextView.expanded = expanded;
		return expanded;
	}

	public static boolean setAnimating(SimpleExpandableTextView simpleExpandableTextView, boolean animating) {
		simpleExpandableTextView.animating = animating;
		return animating;
	}

	public static int getCollapsedLines(SimpleExpandableTextView simpleExpandableTextView) {
		return simpleExpandableTextView.collapsedLines;
	}

	public static TextUtils.TruncateAt getTruncateAt(SimpleExpandableTextView simpleExpandableTextView) {
		return simpleExpandableTextView.ellipsizeAt;
	}

	public static void updateEllipsis(SimpleExpandableTextView simpleExpandableTextView) {
		simpleExpandableTextView.scheduleEllipsisUpdate();
	}

	public SimpleExpandableTextView(Context context) {
		this(context, null);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "58b30c36f905f325531f0bd67c9c4199", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "58b30c36f905f325531f0bd67c9c4199", new Class[]{Context.class}, Void.TYPE);
		}
	}

	public SimpleExpandableTextView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
		if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeRedirect, false, "6088efaf8f19168577216ec84fbdd960", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeRedirect, false, "6088efaf8f19168577216ec84fbdd960", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
		}
	}

	public SimpleExpandableTextView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeRedirect, false, "d1d52e65d327c3e59aabf854e8b4f460", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeRedirect, false, "d1d52e65d327c3e59aabf854e8b4f460", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
			return;
		}
		// With no maxLines attribute the view collapses to one line; the TypedArray is recycled
		// once the value is read.
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.maxLines});
		this.collapsedLines = obtainStyledAttributes.getInt(0, 1);
		obtainStyledAttributes.recycle();
	}

	public boolean isExpanded() {
		return this.expanded;
	}

	public boolean isAnimating() {
		return this.animating;
	}

	public boolean isEllipsized() {
		return this.ellipsized;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		boolean overflowsHeight = true;
		boolean lastLineEllipsized = false;
		if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeRedirect, false, "2babf052b28fb78041e871cab21a32bf", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeRedirect, false, "2babf052b28fb78041e871cab21a32bf", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Once expanded, ellipsized is left as the collapsed measurement set it.
		if (this.expanded) {
			return;
		}
		// Three cases: empty text is never ellipsized. With no truncation mode, text counts as
		// hidden when the bottom of the last laid-out line exceeds the content height. For
		// example, 5 lines of 40px reach 200, and a measured 100px minus 10px padding on each side
		// leaves 80, so the text is hidden. With a mode set, it counts only if the last line
		// carries an ellipsis.
		int lineCount = getLineCount();
		if (lineCount == 0) {
			this.ellipsized = false;
		} else if (this.ellipsizeAt == null) {
			if (getLayout().getLineTop(lineCount) <= getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) {
				overflowsHeight = false;
			}
			this.ellipsized = overflowsHeight;
		} else {
			if (getLayout().getEllipsisCount(getLineCount() - 1) > 0) {
				lastLineEllipsized = true;
			}
			this.ellipsized = lastLineEllipsized;
		}
	}

	@Override
	public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
		if (PatchProxy.isSupport(new Object[]{charSequence, bufferType}, this, changeRedirect, false, "87ca26870d872595258b1601ec19349c", 4611686018427387904L, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{charSequence, bufferType}, this, changeRedirect, false, "87ca26870d872595258b1601ec19349c", new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE);
			return;
		}
		// New text always starts collapsed. The super setters restore the stored limits without
		// overwriting them, and a posted onCollapsed follows.
		super.setText(charSequence, bufferType);
		this.expanded = false;
		this.animating = false;
		super.setMaxLines(this.collapsedLines);
		super.setEllipsize(this.ellipsizeAt);
		scheduleEllipsisUpdate();
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt truncateAt) {
		if (PatchProxy.isSupport(new Object[]{truncateAt}, this, changeRedirect, false, "d96a940dcb647ebb3a9c4c473b6a367b", 4611686018427387904L, new Class[]{TextUtils.TruncateAt.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{truncateAt}, this, changeRedirect, false, "d96a940dcb647ebb3a9c4c473b6a367b", new Class[]{TextUtils.TruncateAt.class}, Void.TYPE);
			return;
		}
		// Storing the mode lets expand clear it temporarily and collapse restore it.
		super.setEllipsize(truncateAt);
		this.ellipsizeAt = truncateAt;
	}

	public void expand() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "23ab17b2d86b6211fe22fce09680edd6", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "23ab17b2d86b6211fe22fce09680edd6", new Class[0], Void.TYPE);
		} else if (!this.expanded) {
			// super is called so ellipsizeAt keeps the mode for a later collapse. When nothing was
			// hidden, no animation runs and expanded stays false.
			super.setEllipsize(null);
			if (this.ellipsized) {
				// Posting reads the layout in a later message, after the ellipsis change has
				// requested a new layout.
				post(() -> animateExpand(this));
			}
		}
	}

	/**
	 * Animates maxHeight from the current height up to the full text height. In TextView, setting
	 * a max height replaces the line limit, so this also lifts the collapsed line cap.
	 */
	public static void animateExpand(final SimpleExpandableTextView simpleExpandableTextView) {
		if (PatchProxy.isSupport(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "f1ff88fd97e50f140b6daf6dedcc4440", 4611686018427387904L, new Class[]{SimpleExpandableTextView.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "f1ff88fd97e50f140b6daf6dedcc4440", new Class[]{SimpleExpandableTextView.class}, Void.TYPE);
			return;
		}
		Layout layout = simpleExpandableTextView.getLayout();
		if (layout != null) {
			// Target height is the full laid-out text: getLineTop(lineCount) is the bottom of the
			// last line, e.g. 10 lines of 40px each give 400. Vertical padding is added, since
			// maxHeight covers text plus padding.
			int lineTop = layout.getLineTop(simpleExpandableTextView.getLineCount()) + simpleExpandableTextView.getCompoundPaddingTop() + simpleExpandableTextView.getCompoundPaddingBottom();
			// Reflective animation of the maxHeight property, driven through setMaxHeight on each
			// frame.
			ObjectAnimator ofInt = ObjectAnimator.ofInt(simpleExpandableTextView, "maxHeight", new int[]{simpleExpandableTextView.getHeight(), lineTop});
			ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
			// The base listener clears animating first; then the listener hears onExpanded before
			// expanded is set to true.
			ofInt.addListener(simpleExpandableTextView.new AnimationStateListener() {
				@Override
				public void onAnimationEnd(Animator animator) {
					if (PatchProxy.isSupport(new Object[]{animator}, this, changeRedirect, false, "549d5846af29d4835158e063ae7aa506", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[]{animator}, this, changeRedirect, false, "549d5846af29d4835158e063ae7aa506", new Class[]{Animator.class}, Void.TYPE);
						return;
					}
					super.onAnimationEnd(animator);
					if (simpleExpandableTextView.listener != null) {
						simpleExpandableTextView.listener.onExpanded(simpleExpandableTextView);
					}
					SimpleExpandableTextView.setExpanded(simpleExpandableTextView, true);
				}
			});
			ofInt.start();
		}
	}

	public void collapse() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "1afd32ece9c3bd84d231d0fc52d2e4f2", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "1afd32ece9c3bd84d231d0fc52d2e4f2", new Class[0], Void.TYPE);
		} else if (this.expanded) {
			Layout layout = getLayout();
			if (layout != null) {
				// Target is the bottom of the last collapsed line; for example, 3 collapsed lines
				// of 40px each give 120. Unlike expand, no padding is added.
				int lineTop = layout.getLineTop(this.collapsedLines);
				ObjectAnimator ofInt = ObjectAnimator.ofInt(this, "maxHeight", new int[]{getHeight(), lineTop});
				ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
				ofInt.addListener(new AnimationStateListener() {
					@Override
					public void onAnimationEnd(Animator animator) {
						if (PatchProxy.isSupport(new Object[]{animator}, this, changeRedirect, false, "f7e8234d0c7b2f670c72a0736c53b749", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
							PatchProxy.accessDispatch(new Object[]{animator}, this, changeRedirect, false, "f7e8234d0c7b2f670c72a0736c53b749", new Class[]{Animator.class}, Void.TYPE);
							return;
						}
						super.onAnimationEnd(animator);
						// Once the height shrinks, the line limit and truncation mode come back,
						// the flag drops, and onCollapsed is posted. The order matters, since
						// maxHeight stays in force until setMaxLines switches the limit back to
						// lines.
						SimpleExpandableTextView.this.setMaxLines(SimpleExpandableTextView.getCollapsedLines(SimpleExpandableTextView.this));
						SimpleExpandableTextView.applyEllipsize(SimpleExpandableTextView.this, SimpleExpandableTextView.getTruncateAt(SimpleExpandableTextView.this));
						SimpleExpandableTextView.setExpanded(SimpleExpandableTextView.this, false);
						SimpleExpandableTextView.updateEllipsis(SimpleExpandableTextView.this);
					}
				});
				ofInt.start();
			}
		}
	}

	@Override
	public void setMaxLines(int i) {
		if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeRedirect, false, "5535a4f6a6e589a8ce8affe18efd5512", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeRedirect, false, "5535a4f6a6e589a8ce8affe18efd5512", new Class[]{Integer.TYPE}, Void.TYPE);
			return;
		}
		// Every caller, including collapse, updates the collapsed line count here, so an outside
		// call also changes the height a later collapse shrinks to.
		super.setMaxLines(i);
		this.collapsedLines = i;
	}

	public void setOnCollapseExpandListener(OnCollapseExpandListener onCollapseExpandListener) {
		this.listener = onCollapseExpandListener;
	}

	private void scheduleEllipsisUpdate() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "ad77256435d3919423351f6c6adce23d", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "ad77256435d3919423351f6c6adce23d", new Class[0], Void.TYPE);
		} else {
			// The listener runs in a later message rather than inside setText or the animation
			// callback.
			post(() -> notifyCollapsed(this));
		}
	}

	/**
	 * Skips silently when no listener is set.
	 */
	public static void notifyCollapsed(SimpleExpandableTextView simpleExpandableTextView) {
		if (PatchProxy.isSupport(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "a022fa394da73a6b11d0f84d2129f520", 4611686018427387904L, new Class[]{SimpleExpandableTextView.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{simpleExpandableTextView}, null, changeRedirect, true, "a022fa394da73a6b11d0f84d2129f520", new Class[]{SimpleExpandableTextView.class}, Void.TYPE);
		} else if (simpleExpandableTextView.listener != null) {
			simpleExpandableTextView.listener.onCollapsed(simpleExpandableTextView);
		}
	}

	/**
	 * onCollapsed fires after each setText and each finished collapse. onExpanded fires only when
	 * an expand animation actually runs to its end.
	 */
	public interface OnCollapseExpandListener {
		void onCollapsed(SimpleExpandableTextView simpleExpandableTextView);

		void onExpanded(SimpleExpandableTextView simpleExpandableTextView);
	}

	/**
	 * Base class for both animation listeners; it keeps animating true from start to end.
	 * Subclasses call super first so the flag is cleared before their own steps.
	 */
	public class AnimationStateListener extends AnimatorListenerAdapter {
		public ChangeQuickRedirect changeRedirect;

		public AnimationStateListener() {
			if (PatchProxy.isSupport(new Object[]{SimpleExpandableTextView.this}, this, changeRedirect, false, "5d639af799d1b6405edc6f3f836da2d5", 6917529027641081856L, new Class[]{SimpleExpandableTextView.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{SimpleExpandableTextView.this}, this, changeRedirect, false, "5d639af799d1b6405edc6f3f836da2d5", new Class[]{SimpleExpandableTextView.class}, Void.TYPE);
			}
		}

		@Override
		public void onAnimationEnd(Animator animator) {
			if (PatchProxy.isSupport(new Object[]{animator}, this, changeRedirect, false, "c962cbe30da02cc209c9913c67b235ea", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{animator}, this, changeRedirect, false, "c962cbe30da02cc209c9913c67b235ea", new Class[]{Animator.class}, Void.TYPE);
				return;
			}
			super.onAnimationEnd(animator);
			SimpleExpandableTextView.setAnimating(SimpleExpandableTextView.this, false);
		}

		@Override
		public void onAnimationStart(Animator animator) {
			if (PatchProxy.isSupport(new Object[]{animator}, this, changeRedirect, false, "1549a2db3e2fe4db98037df8e7e05a95", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{animator}, this, changeRedirect, false, "1549a2db3e2fe4db98037df8e7e05a95", new Class[]{Animator.class}, Void.TYPE);
				return;
			}
			super.onAnimationStart(animator);
			SimpleExpandableTextView.setAnimating(SimpleExpandableTextView.this, true);
		}
	}

	// Bypasses the override so the stored truncation mode is left untouched.
	private void superSetEllipsize(TextUtils.TruncateAt truncateAt) {
		super.setEllipsize(truncateAt);
	}
}
