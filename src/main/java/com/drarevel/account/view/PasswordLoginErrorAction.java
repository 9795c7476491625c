/*
 * Shared RxJava error callback for password login. It casts what it receives to Throwable and
 * passes it to MovieLoginByPasswordLayout.dispatchLoginError. A single instance created in the
 * static initializer is returned from getInstance, so all subscribers share it. Before running its
 * own code, each path asks PatchProxy whether patchRedirect supplies a replacement.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PasswordLoginErrorAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned once during class initialization; getInstance never builds another.
     */
    private static PasswordLoginErrorAction INSTANCE;
    static {
        if( PatchProxy.isSupport( new Object[0], null, patchRedirect, true, "b5e8ca3bb0216825a4d2b45d537b1132", 4611686018427387904L, new Class[0], Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[0], null, patchRedirect, true, "b5e8ca3bb0216825a4d2b45d537b1132", new Class[0], Void.TYPE );
        }else {
            INSTANCE = new PasswordLoginErrorAction();
        }
    }

    public static Action1 getInstance() {
        if( PatchProxy.isSupport( new Object[0], null, patchRedirect, true, "1cfbc867c001ce7c9798baf5abdf9be6", 4611686018427387904L, new Class[0], Action1.class ) ){
            return (Action1) PatchProxy.accessDispatch( new Object[0], null, patchRedirect, true, "1cfbc867c001ce7c9798baf5abdf9be6", new Class[0], Action1.class );
        }else {
            return INSTANCE;
        }
    }

    @Override
    public void call(Object error) {
        if( PatchProxy.isSupport( new Object[]{error}, this, patchRedirect, false, "1018073ae2a5ac5063bbf1a4d040d605", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{error}, this, patchRedirect, false, "1018073ae2a5ac5063bbf1a4d040d605", new Class[]{Object.class}, Void.TYPE );
        }else {
            // A ClassCastException results if a non-Throwable arrives; RxJava error hooks always
            // pass Throwables.
            MovieLoginByPasswordLayout.dispatchLoginError((Throwable) error);
        }
    }
}
