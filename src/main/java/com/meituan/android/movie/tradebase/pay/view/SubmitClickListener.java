/*
 * Stateless click listener shared through one instance. Every click only forwards the clicked view
 * to the static MoviePayOrderSubmitBlock.onMaskTap.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Built eagerly when the class loads. It keeps no state, so the same object can serve any
     * number of views.
     */
    private static final SubmitClickListener instance = new SubmitClickListener();

    public static View.OnClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "bc45e2f143f88225b64eb6425de1117c",
                4611686018427387904L, new Class[0], View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "bc45e2f143f88225b64eb6425de1117c", new Class[0], View.OnClickListener.class);
        } else {
            return instance;
        }
    }

    public SubmitClickListener() {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "d335422ff27573b0f5ee3ae4c8a92dbb",
                4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "d335422ff27573b0f5ee3ae4c8a92dbb", new Class[]{View.class}, Void.TYPE);
        } else {
            // No block is referenced; onMaskTap gets only the view, and the return value is void.
            MoviePayOrderSubmitBlock.onMaskTap(v);
        }
    }
}
