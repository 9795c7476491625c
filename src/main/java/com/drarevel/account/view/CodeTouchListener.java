/*
 * Routes touch events from an Android widget to ObtainValidateCodeView's static code-input touch
 * hook and returns that hook's boolean to the framework. create binds one listener to one owning
 * view. Both create and onTouch first let PatchProxy run a redirected version when it reports
 * support.
 */
package com.drarevel.account.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeTouchListener implements OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning view, fixed at construction; the touched widget arrives separately as onTouch's
     * first argument.
     */
    private final ObtainValidateCodeView view;

    public CodeTouchListener(ObtainValidateCodeView obtainValidateCodeView) {
        this.view = obtainValidateCodeView;
    }

    public static OnTouchListener create(ObtainValidateCodeView obtainValidateCodeView) {
        return PatchProxy.isSupport(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "ec713ee55e9b1289cf2833201d096e46", 4611686018427387904L, new Class[]{ObtainValidateCodeView.class}, OnTouchListener.class) ? (OnTouchListener) PatchProxy.accessDispatch(new Object[]{obtainValidateCodeView}, null, changeQuickRedirect, true, "ec713ee55e9b1289cf2833201d096e46", new Class[]{ObtainValidateCodeView.class}, OnTouchListener.class) : new CodeTouchListener(obtainValidateCodeView);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean follows the Android OnTouchListener contract: true marks the event
        // as consumed, so the touched view's own touch handling is skipped; false lets it run as
        // usual.
        return PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "a7d4fecf9fd7db559e6e63299748ffac", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "a7d4fecf9fd7db559e6e63299748ffac", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue() : ObtainValidateCodeView.callOnCodeInputTouch(this.view, view, motionEvent);
    }
}
