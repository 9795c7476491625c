/*
 * Predicate for MovieOrderEmemberDialog's confirm-click stream. It lets a click through only when
 * the captured dialog's data has a non-empty confirmBtnUrl. MovieOrderEmemberDialog.confirmClicks
 * installs it with filter through create, and call delegates the decision to
 * MovieOrderEmemberDialog.hasConfirmUrl.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmemberConfirmFilter implements rx.functions.Func1{
    public static ChangeQuickRedirect patchRedirect;
    private final MovieOrderEmemberDialog dialog;

    public EmemberConfirmFilter(MovieOrderEmemberDialog dialog) {
        this.dialog = dialog;
    }

    public static rx.functions.Func1 create(MovieOrderEmemberDialog dialog) {
        return PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "f06087f9fa6fe3db9809759c89782fd0",
                4611686018427387904L, new Class[]{MovieOrderEmemberDialog.class},
                rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy
                .accessDispatch(new Object[]{dialog}, null, patchRedirect, true,
                        "f06087f9fa6fe3db9809759c89782fd0",
                        new Class[]{MovieOrderEmemberDialog.class}, rx.functions.Func1.class)
                : new EmemberConfirmFilter(dialog);
    }

    @Override
    public Object call(Object aVoid) {
        // Func1 is raw here, so the click event arrives as Object and is cast to Void before
        // delegation. The returned Boolean tells filter whether to keep the click; for example, an
        // empty confirmBtnUrl yields false and the click is dropped.
        return PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "381bc06ad1ccc11b24c1b947b2d5a9c0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "381bc06ad1ccc11b24c1b947b2d5a9c0", new Class[]{Object.class}, Object.class) : MovieOrderEmemberDialog.hasConfirmUrl(dialog, (Void) aVoid);
    }
}
