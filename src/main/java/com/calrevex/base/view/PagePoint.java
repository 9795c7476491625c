/*
 * Shows a row of dot images as a page indicator. The constructors pick the dot drawables, taking
 * them from XML attributes or else from built-in defaults, then inflate a layout whose inner
 * LinearLayout holds the dots. addPoints rebuilds the row with the first dot focused, selectPoint
 * moves the focus, and getCurCount reports the count last passed to addPoints. Each patchable
 * method first asks PatchProxy whether a replacement is registered on quickRedirect; if so, it
 * runs that instead and returns.
 */
package com.calrevex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrevex.base.R;
import com.calrevex.base.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PagePoint extends LinearLayout {
	public static final String tag = PagePoint.class.getSimpleName();
	/**
	 * Static, so one redirect serves every instance; while it is null the methods run their own
	 * bodies.
	 */
	public static ChangeQuickRedirect quickRedirect;
	private Drawable defaultDrawable;
	private Drawable focusDrawable;
	private LinearLayout marksLayout;

	private int paddingSpaceWidth;
	/**
	 * Holds the count last requested, not the number of dots actually built.
	 */
	private int pageCount = 0;



	public PagePoint(Context context) {
		super(context);
		if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "68b357e138de4e516c1dfe9c28488d4a", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "68b357e138de4e516c1dfe9c28488d4a", new Class[]{Context.class}, Void.TYPE);
			return;
		}
		// paddingSpaceWidth stays 0 on this path, so dots get no spacing unless
		// setPaddingSpaceWidth is called first.
		initView(context);
	}

	public PagePoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "494f1d29654dbb0c11dae75673ae18a1", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "494f1d29654dbb0c11dae75673ae18a1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
			return;
		}
		// The attributes are read before initView so its null checks substitute defaults only for
		// drawables not given in XML.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, com.calrevex.base.R.styleable.PagePoint);
		defaultDrawable = typedArray.getDrawable(com.calrevex.base.R.styleable.PagePoint_defaultDrawable);
		focusDrawable = typedArray.getDrawable(com.calrevex.base.R.styleable.PagePoint_focusDrawable);
		paddingSpaceWidth = DisplayUtils.dipToPixels(context, 10.0F);//默认点间间距10dp
		typedArray.recycle();
		initView(context);
	}

	//点之间的间隔 单位px
	public void setPaddingSpaceWidth(int paddingSpaceWidth) {
		// Affects only dots built by later addPoints calls; existing dots keep their padding.
		this.paddingSpaceWidth = paddingSpaceWidth;
	}

	public void addPoints(int count, Context context) {
		if (PatchProxy.isSupport(new Object[]{new Integer(count), context}, this, quickRedirect, false, "81ce294ffed8662e336182fca497f027", 4611686018427387904L, new Class[]{int.class, Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(count), context}, this, quickRedirect, false, "81ce294ffed8662e336182fca497f027", new Class[]{int.class, Context.class}, Void.TYPE);
			return;
		}
		try {
			// Set before rebuilding, so it keeps the requested count even if an exception stops
			// the loop, which is only logged.
			this.pageCount = count;
			removeAllPoints();
			for (int i = 0; i < count; i++) {
				ImageView dotImage = new ImageView(context);
				// The first dot starts focused; a count of zero or less leaves the row empty.
				if (i == 0) {
					dotImage.setImageDrawable(focusDrawable);
				} else {
					dotImage.setImageDrawable(defaultDrawable);
				}
				// Only right padding is set, so the last dot also carries trailing space: three
				// dots at 10px give each a 10px gap on its right.
				if (paddingSpaceWidth > 0) {
					dotImage.setPadding(0, 0, paddingSpaceWidth, 0);
				}
				marksLayout.addView(dotImage);
			}
		} catch (Exception e) {
			Log.i(tag, e.toString(), e);
		}
	}


	public void removeAllPoints() {
		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "39881c7ff7d55f612205567319b8933a", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "39881c7ff7d55f612205567319b8933a", new Class[0], Void.TYPE);
			return;
		}
		// marksLayout is null until initView has run.
		if (marksLayout != null) {
			marksLayout.removeAllViews();
		}
	}

	private void initView(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "1af6a9041f48635f0b522cde3a6946b3", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "1af6a9041f48635f0b522cde3a6946b3", new Class[]{Context.class}, Void.TYPE);
			return;
		}
		if (defaultDrawable == null) {
			defaultDrawable = getResources().getDrawable(com.calrevex.base.R.drawable.guide_default);
		}
		if (focusDrawable == null) {
			focusDrawable = getResources().getDrawable(com.calrevex.base.R.drawable.guide_focus);
		}

		// Inflating with a null root drops the root's layout parameters from the XML.
		View view = LayoutInflater.from(context).inflate(com.calrevex.base.R.layout.dot_marks, null);
		marksLayout = (LinearLayout) view.findViewById(com.calrevex.base.R.id.add_marks);
		addView(view);
	}

	public void selectPoint(int index) {
		if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, quickRedirect, false, "8473a36d83704f914424642ce17ce78e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, quickRedirect, false, "8473a36d83704f914424642ce17ce78e", new Class[]{Integer.TYPE}, Void.TYPE);
			return;
		}
		// A negative index or an empty row leaves every dot unchanged.
		if (index < 0 || marksLayout.getChildCount() == 0) return;
		// The index wraps: with 4 dots, index 5 focuses dot 1.
		int dst = index % marksLayout.getChildCount();
		for (int i = 0; i < marksLayout.getChildCount(); i++) {
			// The cast holds because addPoints adds only ImageViews to this layout.
			ImageView v = (ImageView) marksLayout.getChildAt(i);
			if (i == dst) {
				v.setImageDrawable(focusDrawable);
			} else {
				v.setImageDrawable(defaultDrawable);
			}
		}
	}

	public int getCurCount() {
		return pageCount;
	}
}
