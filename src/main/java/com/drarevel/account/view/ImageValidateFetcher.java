/*
 * A Func1 that turns each incoming String into what MYImageValidateView.createRequest builds from
 * that String and the imageKey fixed when the function was created.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ImageValidateFetcher implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once by the constructor and reused for every call.
     */
    private final String imageKey;

    public ImageValidateFetcher(String imageKey) {
        this.imageKey = imageKey;
    }

    public static Func1 create(String imageKey) {
        return PatchProxy.isSupport(new Object[]{imageKey}, null, patchRedirect, true, "93449fe6a6a4126ffa848771bfca72df", 4611686018427387904L, new Class[]{String.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{imageKey}, null, patchRedirect, true, "93449fe6a6a4126ffa848771bfca72df", new Class[]{String.class}, Func1.class) : new ImageValidateFetcher(imageKey);
    }

    @Override
    public Object call(Object o) {
        // The input is cast to String, so any other type fails with ClassCastException, while null
        // passes the cast unchanged. If PatchProxy.isSupport finds a replacement in patchRedirect,
        // that replacement's result is returned instead.
        return PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "13c46a7e546384bac7f5a3c0fde9a80a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "13c46a7e546384bac7f5a3c0fde9a80a", new Class[]{Object.class}, Object.class) : MYImageValidateView.createRequest(imageKey, (String) o);
    }
}
