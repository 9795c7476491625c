/*
 * Shows a single-line text view at child index 0 of a horizontal LinearLayout, followed by any
 * further children added through the public addView methods. Every method except setTextColor
 * first asks PatchProxy whether changeQuickRedirect supplies a replacement; if so, the call is
 * dispatched there and the rest of the body is skipped. onMeasure lets LinearLayout measure all
 * children. When the text plus the trailing children overflow the width, it shrinks only the text,
 * so the text ellipsizes at its end while the others keep their full size. onLayout relies on
 * those measured widths.
 */
package com.calrevex.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoTextImage extends LinearLayout {
	/**
	 * Static, so one value governs the PatchProxy check for every instance.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	private TextView textView;
	/**
	 * Width per trailing child, which setTextOnCenter multiplies to get the text's left padding.
	 */
	private int imageWidth;

	/**
	 * Null content is ignored, leaving the previous text and textHeight in place. Otherwise the
	 * paint's tight bounds of the string give the height, which covers only the glyphs and not the
	 * full line height.
	 */
	public void setText(CharSequence content) {
		if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "21e47c6fab159b88ee5db35b275067df", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "21e47c6fab159b88ee5db35b275067df", new Class[]{CharSequence.class}, Void.TYPE);
			return;
		}
		if (content != null) {
			textView.setText(content);
			Rect rect = new Rect();
			TextPaint paint = textView.getPaint();
			paint.getTextBounds(String.valueOf(content), 0, content.length(), rect);
			textHeight = rect.bottom - rect.top; // 文字高度
		}
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	/**
	 * Chains to the two-argument constructor with no attributes. Because this(...) must come
	 * first, the full setup has already run before the PatchProxy check here.
	 */
	public AutoTextImage(Context context) {
		this(context, null);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e3ad9bebbc1a5edd48730cf5c63a4d46", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e3ad9bebbc1a5edd48730cf5c63a4d46", new Class[]{Context.class}, Void.TYPE);
			return;
		}
	}

	/**
	 * Chains with defStyle 0, so all setup happens in the three-argument constructor.
	 */
	public AutoTextImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d472dfdb7439c5daf6e0310000ae5205", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d472dfdb7439c5daf6e0310000ae5205", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
			return;
		}
	}

	/**
	 * Builds the only child created here, the text view at index 0: single line, ellipsized at the
	 * end, coloured from a resource. removeImageView and onMeasure depend on it staying first.
	 */
	public AutoTextImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "368a496ac5686156abc2f4a94b414ab3", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "368a496ac5686156abc2f4a94b414ab3", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
			return;
		}
		this.context = context;
		this.setOrientation(HORIZONTAL);

		textView = new TextView(context);
		textView.setSingleLine(true);
		textView.setTextColor(context.getResources().getColor(
				R.color.wala_head_user_name));
		textView.setEllipsize(TextUtils.TruncateAt.END);
		addView(textView);
	}

	/**
	 * Pixel height of the last non-null text's bounds, written by setText.
	 */
	private int textHeight;

	/**
	 * Removes every child after index 0, keeping the text view, and clears its padding so any left
	 * offset from setTextOnCenter is undone. With one child or none, only the padding is reset.
	 */
	public void removeImageView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4608db7213e21b7470420946190ccf93", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4608db7213e21b7470420946190ccf93", new Class[0], Void.TYPE);
			return;
		}
		if (this.getChildCount() > 1)
			this.removeViews(1, this.getChildCount() - 1);
		textView.setPadding(0, 0, 0, 0);
	}

	/**
	 * 按图片数量给文字设置左边距
	 */
	public void setTextOnCenter() {
		// Padding is imageWidth for each child after the text. For example, imageWidth 20 with
		// three children gives 20 * 2 = 40 pixels; with only the text it is 0.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "103e111586a2503bfa4cb7562f585f69", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "103e111586a2503bfa4cb7562f585f69", new Class[0], Void.TYPE);
			return;
		}
		if (this.getChildCount() > 0) {
			int padding = imageWidth * (this.getChildCount() - 1);
			textView.setPadding(padding, 0, 0, 0);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "50f91f6491eeb4248e61d17173f182f5", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "50f91f6491eeb4248e61d17173f182f5", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The text only has to make room when trailing children exist.
		if (this.getChildCount() > 1) {
			int width = MeasureSpec.getSize(widthMeasureSpec); // 最大宽度限制
			int unitWidth1 = getChildAt(0).getMeasuredWidth(); // 第一个子View（文字）宽度
			int unitWidth = 0 + unitWidth1;// 总计宽度
			for (int i = 1; i < this.getChildCount(); i++) {
				unitWidth += getChildAt(i).getMeasuredWidth();
			}
			// Example: width 300, text 250, children 40 and 30 give a total of 320 > 300. rest is
			// 70, so the text is remeasured to exactly 230 pixels and ellipsizes.
			if (unitWidth > width) {
				// adjust the width of the text view
				int rest = unitWidth - unitWidth1;
				int totalWidthAfterMeasure = MeasureSpec.makeMeasureSpec(width - rest, MeasureSpec.EXACTLY);
				// Only the text is remeasured; this layout's own measured size stays as the
				// LinearLayout pass set it.
				getChildAt(0).measure(totalWidthAfterMeasure, heightMeasureSpec);
			}
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, "ea943bd234fa9e68013546a770528198", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, "ea943bd234fa9e68013546a770528198", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}
		// LinearLayout places children by their measured widths, so the trailing children start
		// right after the narrowed text from onMeasure.
		super.onLayout(changed, l, t, r, b);
	}

}
