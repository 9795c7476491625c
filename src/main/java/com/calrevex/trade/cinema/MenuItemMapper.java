/*
 * Wraps one MenuItem as an RxJava Func1: each emitted Boolean is passed with that item to
 * MovieCinemaDetailActivity.accessUpdateLikeState, whose return becomes the mapped value.
 */
package com.calrevex.trade.cinema;

import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class MenuItemMapper implements Func1 {
	public static ChangeQuickRedirect redirectFlag;
    /**
     * Captured at construction, so every emitted value is applied against this same MenuItem.
     */
    private final MenuItem menuItem;
    public MenuItemMapper(MenuItem menuItem){
        this.menuItem = menuItem;
    }

    public static Func1 createMenuItemMapper(MenuItem menuItem){
        if (PatchProxy.isSupport(new Object[]{menuItem}, null, redirectFlag, true, "2a043eee0f321e0d7fff1d60eee7749c", 4611686018427387904L, new Class[]{MenuItem.class},
                Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{menuItem}, null, redirectFlag, true, "2a043eee0f321e0d7fff1d60eee7749c", new Class[]{MenuItem.class},
                    Func1.class);
        }
        return new MenuItemMapper(menuItem);
    }

    @Override
    public Object call(Object o) {
        // A Robust patch covering call, registered on redirectFlag, returns its own value instead.
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "564b1a8961ff9196b7bd08f1d0729ab9", 4611686018427387904L, new Class[]{Object.class},
                Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "564b1a8961ff9196b7bd08f1d0729ab9", new Class[]{Object.class},
                    Object.class);
        }
        // Items must be Boolean; other types throw ClassCastException at this cast.
        return MovieCinemaDetailActivity.accessUpdateLikeState(this.menuItem, (Boolean) o);
    }
}
