/*
 * RxJava mapping step for the phone-login layout. Each value is cast to Void and handed to
 * validateInput on the layout given to create. validateInput's return value becomes the step's
 * output. Unlike the password variant, it calls an instance method directly. Both methods defer to
 * a replacement when PatchProxy finds one in patchRedirect.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PhoneLoginFunc implements Func1 {
    /**
     * The layout that validates every value passing through this instance; fixed at construction.
     */
    private final MovieLoginByPhoneLayout layout;

    public PhoneLoginFunc(MovieLoginByPhoneLayout phoneLoginLayout) {
        layout = phoneLoginLayout;
    }

    public static Func1 create(MovieLoginByPhoneLayout phoneLoginLayout) {
        if( PatchProxy.isSupport( new Object[]{phoneLoginLayout}, null, patchRedirect, true, "f0f0b0f7a7ca34ed88491711f7380e77", 4611686018427387904L, new Class[]{MovieLoginByPhoneLayout.class}, Func1.class ) ){
            return (Func1) PatchProxy.accessDispatch( new Object[]{phoneLoginLayout}, null, patchRedirect, true, "f0f0b0f7a7ca34ed88491711f7380e77", new Class[]{MovieLoginByPhoneLayout.class}, Func1.class );
        }else {
            return new PhoneLoginFunc(phoneLoginLayout);
        }
    }

    @Override
    public Object call(Object param) {
        if( PatchProxy.isSupport( new Object[]{param}, this, patchRedirect, false, "2e8d0116d6d2ab9e67fb1272e153bf03", 4611686018427387904L, new Class[]{Object.class}, Object.class ) ){
            return PatchProxy.accessDispatch( new Object[]{param}, this, patchRedirect, false, "2e8d0116d6d2ab9e67fb1272e153bf03", new Class[]{Object.class}, Object.class );
        }else {
            // Null passes the Void cast, and any other object throws ClassCastException.
            return layout.validateInput((Void) param);
        }
    }
    public static ChangeQuickRedirect patchRedirect;
}
