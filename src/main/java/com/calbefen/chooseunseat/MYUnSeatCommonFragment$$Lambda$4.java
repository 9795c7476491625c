/*
 * Supplies a View.OnTouchListener whose onTouch returns whatever the static
 * _lambda$initListener$251 decides for the given view and event. It captures no fragment, so one
 * shared instance is created when the class initialises and lambdaFactory$ hands it out to every
 * caller. PatchProxy is consulted in the static initialiser, the factory and onTouch, and a
 * reported patch takes over each of them.
 */
package com.calbefen.chooseunseat;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYUnSeatCommonFragment$$Lambda$4 implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the single shared listener; it can be reused across views because it holds no
     * per-caller state.
     */
    private static MYUnSeatCommonFragment$$Lambda$4 instance;

    public MYUnSeatCommonFragment$$Lambda$4() {
    }

    static {
        // The check runs once, at class initialisation, and only the else branch assigns instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "022e7a26499d9cfd870350343bb9a220", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "022e7a26499d9cfd870350343bb9a220", new Class[0], Void.TYPE);
        } else {
            instance = new MYUnSeatCommonFragment$$Lambda$4();
        }
    }

    public static View.OnTouchListener lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c0667bdcdf6a06bdbc423ed5a407c495", 4611686018427387904L, new Class[0], View.OnTouchListener.class)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c0667bdcdf6a06bdbc423ed5a407c495", new Class[0], View.OnTouchListener.class);
        }
        // Every unpatched call returns the same object rather than allocating a new one.
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "bafa21561baa34cbd06763c398119ba7", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "bafa21561baa34cbd06763c398119ba7", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Under Android's touch contract, true consumes the event and false lets it pass on to
        // other handlers.
        return MYUnSeatCommonFragment._lambda$initListener$251(view, motionEvent);
    }
}
