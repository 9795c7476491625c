/*
 * Maps each throttled login click on the change-mobile page to an Observable that either carries a
 * checked LoginRequest or fails with a coded error. ChangeMobileView.observePage builds one
 * through create and uses it in flatMap.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ChangeMobileClickMapper implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    private final ChangeMobileView changeMobileView;

    public ChangeMobileClickMapper(ChangeMobileView changeMobileView) {
        this.changeMobileView = changeMobileView;
    }

    public static Func1 create(ChangeMobileView changeMobileView) {
        return PatchProxy.isSupport(new Object[]{changeMobileView}, null, patchRedirect, true, "d3f30ade7d390a889231fe83497f9bca", 4611686018427387904L, new Class[]{ChangeMobileView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{changeMobileView}, null, patchRedirect, true, "d3f30ade7d390a889231fe83497f9bca", new Class[]{ChangeMobileView.class}, Func1.class) : new ChangeMobileClickMapper(changeMobileView);
    }

    @Override
    public Object call(Object aVoid) {
        // The click value is cast to Void and passed with the bound view to
        // ChangeMobileView.checkInput. When patchRedirect holds a replacement,
        // PatchProxy.accessDispatch supplies the result instead.
        return PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, "c6be5fdc8b10cf1aabfb4ab39105c065", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, "c6be5fdc8b10cf1aabfb4ab39105c065", new Class[]{Object.class}, Object.class) : ChangeMobileView.checkInput(changeMobileView, (Void) aVoid);
    }
}
