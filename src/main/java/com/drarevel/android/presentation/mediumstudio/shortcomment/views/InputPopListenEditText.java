/*
 * EditText that tells an InputPopHelper each time it receives a touch event, before the normal
 * EditText touch handling. Each constructor calls super and then initPopHelper, unless PatchProxy
 * takes over that constructor. The helper is therefore fetched from the construction context
 * before onTouchEvent first uses it.
 */
package com.drarevel.android.presentation.mediumstudio.shortcomment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.drarevel.utils.InputPopHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InputPopListenEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until initPopHelper runs; onTouchEvent skips the notification while it is null.
     */
    private InputPopHelper popHelper;

    public InputPopListenEditText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a4eac2ff1bc7ffb5b87b9fe7473479a7", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a4eac2ff1bc7ffb5b87b9fe7473479a7", new Class[]{Context.class}, Void.TYPE);
        } else {
            initPopHelper(context);
        }
    }

    public InputPopListenEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a7bbe8e101f832e3ffad9f6878a2c147", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a7bbe8e101f832e3ffad9f6878a2c147", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initPopHelper(context);
        }
    }

    public InputPopListenEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "a96cc8dd53bb6ee778b8b53693d462eb", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "a96cc8dd53bb6ee778b8b53693d462eb", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initPopHelper(context);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "959e9ed289b8203fd3f239e51f518c3d", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "959e9ed289b8203fd3f239e51f518c3d", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // notifyTouched is called for every action (down, move, up, cancel), not only for taps.
        // The result of super is returned unchanged, so touch handling stays as in EditText.
        if (this.popHelper != null) {
            this.popHelper.notifyTouched();
        }
        return super.onTouchEvent(motionEvent);
    }

    private void initPopHelper(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d6f1a24320fb6cb808254de344343d64", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d6f1a24320fb6cb808254de344343d64", new Class[]{Context.class}, Void.TYPE);
        } else if (this.popHelper == null) {
            this.popHelper = InputPopHelper.getInstance(context);
        }
    }
}
