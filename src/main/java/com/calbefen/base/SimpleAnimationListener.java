/*
 * Implements the three Animation.AnimationListener callbacks as empty methods, so a subclass or
 * anonymous instance overrides only those it needs; the constructor only checks PatchProxy for a
 * registered replacement.
 */
package com.calbefen.base;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing follows the dispatch, so no return is needed after it.
     */
    public SimpleAnimationListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6b4c80746cb61648120521d7ec84090", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6b4c80746cb61648120521d7ec84090", new Class[0], Void.TYPE);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
