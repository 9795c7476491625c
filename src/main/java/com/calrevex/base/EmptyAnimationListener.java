/*
 * Animation listener whose three callbacks do nothing, usable wherever a listener is required;
 * subclasses can override just the callbacks they need.
 */
package com.calrevex.base;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 空的动画监听器
 */
public class EmptyAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyAnimationListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a59053456d93d253ba20a30c352bca4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a59053456d93d253ba20a30c352bca4", new Class[0], Void.TYPE);
        }
    }

    /**
     * Left empty, like the end and repeat callbacks, so attaching this listener has no effect.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
