/*
 * A single shared click listener that forwards only the clicked view to
 * CinemaFilterDistrictSubwayView.onListContainerClick. It holds no state, so one instance serves
 * every view it is set on.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SingletonClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the static initializer when the class loads. Without a redirect, getInstance
     * returns this same object on each call.
     */
    private static SingletonClickListener INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "561fc93b82e81a479fc8fcd80b037c66", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "561fc93b82e81a479fc8fcd80b037c66", new Class[0], Void.TYPE);
        } else {
            // Runs only when no redirect handles the static initializer.
            INSTANCE = new SingletonClickListener();
        }
    }

    public static View.OnClickListener getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "8fbf6f832ed0c61b7662355f3ad123a6", 4611686018427387904L, new Class[0], View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "8fbf6f832ed0c61b7662355f3ad123a6", new Class[0], View.OnClickListener.class);
        }
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e96f562b49aa37b0d60c0bd13fffde89", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e96f562b49aa37b0d60c0bd13fffde89", new Class[]{View.class}, Void.TYPE);
        } else {
            // No owner is captured, so the handler has only the view to work from.
            CinemaFilterDistrictSubwayView.onListContainerClick(view);
        }
    }

}
