/*
 * Supplies one click listener shared by every actor row and sends each click to
 * ActorAdapter.ActorViewHolder.onItemClick.
 */
package com.calrevex.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SharedClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect redirect;
    /**
     * Set once in the static block; if that block is redirected it stays null, and getInstance
     * then returns null unless its own call is redirected too.
     */
    private static SharedClickListener instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "5455dd12c7ebe49811bc4e448c99f373", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "5455dd12c7ebe49811bc4e448c99f373", new Class[0], Void.TYPE);
        } else {
            // Built when the class is first initialized, so every caller of getInstance gets the
            // same object.
            instance = new SharedClickListener();
        }
    }

    public static View.OnClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "e8d5e9cd17e47ef190f0adeefcd2d773", 4611686018427387904L, new Class[0], View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "e8d5e9cd17e47ef190f0adeefcd2d773", new Class[0], View.OnClickListener.class);
        }
        return instance;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "04ca42a2f3b7e0ae7bb751844e261898", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "04ca42a2f3b7e0ae7bb751844e261898", new Class[]{View.class}, Void.TYPE);
        } else {
            // Forwards only the view; the listener keeps no per-row state.
            ActorAdapter.ActorViewHolder.onItemClick(v);
        }
    }
}
