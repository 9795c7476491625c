/*
 * Shared RxJava error callback that casts whatever it receives to Throwable and passes it to
 * ChangeMobileView.onError. One instance is built in the static initializer and handed out by
 * getInstance, so every caller shares the same object. Each of these three code paths first asks
 * PatchProxy whether patchRedirect holds a replacement, and runs that replacement in place of its
 * own body when it does.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CommonErrorAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once when the class loads; getInstance returns this object instead of creating new
     * ones.
     */
    private static CommonErrorAction INSTANCE;
    static {
        if( PatchProxy.isSupport( new Object[0], null, patchRedirect, true, "1963d91117724756b5bf73ee5c6eab64", 4611686018427387904L, new Class[0], Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[0], null, patchRedirect, true, "1963d91117724756b5bf73ee5c6eab64", new Class[0], Void.TYPE );
        }else {
            INSTANCE = new CommonErrorAction();
        }
    }

    public static Action1 getInstance() {
        if( PatchProxy.isSupport( new Object[0], null, patchRedirect, true, "261c6b9032c7f35a91ad241e98d74c64", 4611686018427387904L, new Class[0], Action1.class ) ){
            return (Action1) PatchProxy.accessDispatch( new Object[0], null, patchRedirect, true, "261c6b9032c7f35a91ad241e98d74c64", new Class[0], Action1.class );
        }else {
            return INSTANCE;
        }
    }

    @Override
    public void call(Object error) {
        if( PatchProxy.isSupport( new Object[]{error}, this, patchRedirect, false, "bbf0ddc24d1e717f3a3331479fe88b36", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{error}, this, patchRedirect, false, "bbf0ddc24d1e717f3a3331479fe88b36", new Class[]{Object.class}, Void.TYPE );
        }else {
            // The cast throws ClassCastException for anything that is not a Throwable; doOnError
            // and similar RxJava hooks always supply a Throwable.
            ChangeMobileView.onError((Throwable) error);
        }
    }
}
