/*
 * A RelativeLayout that also passes touch events to its own onTouchEvent after its children have
 * handled them. dispatchTouchEvent first runs the normal ViewGroup dispatch. Depending on that
 * result and on the action, it then also feeds the event to this layout's onTouchEvent.
 * onTouchEvent and onInterceptTouchEvent add nothing beyond the PatchProxy check and the inherited
 * RelativeLayout behaviour.
 */
package com.calbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyEyeRelativeLayout extends RelativeLayout {
	/**
	 * Static patch hook shared by all instances and read by each PatchProxy check below.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public KeyEyeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3a09229cf132a6632062a707f5fc96e7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3a09229cf132a6632062a707f5fc96e7", new Class[]{Context.class, AttributeSet.class}, void.class);
		}
	}

	public KeyEyeRelativeLayout(Context context) {
		super(context);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fa737eb4b072fe32667ab2ef47b64b6c", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fa737eb4b072fe32667ab2ef47b64b6c", new Class[]{Context.class}, void.class);
		}
	}

	/**
	 * Example: a child consumes ACTION_DOWN, so super returns true. This layout's onTouchEvent
	 * then sees the same DOWN, its result is dropped, and true is returned so the gesture keeps
	 * going to the child.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "38a4904bec0c7a0bd2e2e87ea99ffc5e", 4611686018427387904L, new Class[]{MotionEvent.class}, boolean.class)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "38a4904bec0c7a0bd2e2e87ea99ffc5e", new Class[]{MotionEvent.class}, boolean.class)).booleanValue();
		}
		boolean isClick = super.dispatchTouchEvent(ev);
		int motion = ev.getAction();
		if (isClick && motion == MotionEvent.ACTION_DOWN) {
			onTouchEvent(ev);
		} else if (!isClick && motion == MotionEvent.ACTION_UP) {
			return onTouchEvent(ev);
		}
		return isClick;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "926468c49b7df5c5aa975192d52a059c", 4611686018427387904L, new Class[]{MotionEvent.class}, boolean.class)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "926468c49b7df5c5aa975192d52a059c", new Class[]{MotionEvent.class}, boolean.class)).booleanValue();
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Adds no intercepting rule of its own, so children receive events as they would in a plain
	 * RelativeLayout.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "76189b16571e1001c0269bd81a085abf", 4611686018427387904L, new Class[]{MotionEvent.class}, boolean.class)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "76189b16571e1001c0269bd81a085abf", new Class[]{MotionEvent.class}, boolean.class)).booleanValue();
		}
		return super.onInterceptTouchEvent(ev);
	}
}
