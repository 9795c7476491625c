/*
 * RxJava mapping step tied to a password-login layout. Each value passing through is cast to Void
 * and handed, with the stored layout, to MovieLoginByPasswordLayout.dispatchValidateAndLogin.
 * Whatever that returns becomes this step's output. create builds a fresh instance for each
 * layout, and both methods defer to a replacement when PatchProxy finds one in patchRedirect.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PasswordLoginFunc implements Func1 {
    /**
     * Fixed at construction; every value mapped by this instance is processed against this layout.
     */
    private final MovieLoginByPasswordLayout layout;

    public PasswordLoginFunc(MovieLoginByPasswordLayout passwordLoginLayout) {
        layout = passwordLoginLayout;
    }

    public static Func1 create(MovieLoginByPasswordLayout passwordLoginLayout) {
        if( PatchProxy.isSupport( new Object[]{passwordLoginLayout}, null, patchRedirect, true, "98dc6cd176d3fea9e4dafa55bb6393d4", 4611686018427387904L, new Class[]{MovieLoginByPasswordLayout.class}, Func1.class ) ){
            return (Func1) PatchProxy.accessDispatch( new Object[]{passwordLoginLayout}, null, patchRedirect, true, "98dc6cd176d3fea9e4dafa55bb6393d4", new Class[]{MovieLoginByPasswordLayout.class}, Func1.class );
        }else {
            return new PasswordLoginFunc(passwordLoginLayout);
        }
    }

    @Override
    public Object call(Object value) {
        if( PatchProxy.isSupport( new Object[]{value}, this, patchRedirect, false, "83149fa1bd2e32d41ec841c6da0ea745", 4611686018427387904L, new Class[]{Object.class}, Object.class ) ){
            return PatchProxy.accessDispatch( new Object[]{value}, this, patchRedirect, false, "83149fa1bd2e32d41ec841c6da0ea745", new Class[]{Object.class}, Object.class );
        }else {
            // The Void cast accepts null, the only value of type Void, and throws
            // ClassCastException for any other object.
            return MovieLoginByPasswordLayout.dispatchValidateAndLogin(layout, (Void) value);
        }
    }
    public static ChangeQuickRedirect patchRedirect;
}
