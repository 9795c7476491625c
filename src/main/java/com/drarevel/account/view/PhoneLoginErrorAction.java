/*
 * Shared RxJava error callback for phone login. It casts the received object to Throwable and
 * passes it to the static MovieLoginByPhoneLayout.handleLoginError. The static initializer creates
 * one instance, and getInstance returns that same object to every caller. Each path asks
 * PatchProxy whether patchRedirect holds a replacement before running its own body.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PhoneLoginErrorAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once at class load and reused by every subscriber through getInstance.
     */
    private static PhoneLoginErrorAction INSTANCE;
    static {
        if( PatchProxy.isSupport( new Object[0], null, patchRedirect, true, "25cdc5859dcae8245e78b863fe2b087d", 4611686018427387904L, new Class[0], Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[0], null, patchRedirect, true, "25cdc5859dcae8245e78b863fe2b087d", new Class[0], Void.TYPE );
        }else {
            INSTANCE = new PhoneLoginErrorAction();
        }
    }

    public static Action1 getInstance() {
        if( PatchProxy.isSupport( new Object[0], null, patchRedirect, true, "23f521e92e033f6296c4b43284e9871d", 4611686018427387904L, new Class[0], Action1.class ) ){
            return (Action1) PatchProxy.accessDispatch( new Object[0], null, patchRedirect, true, "23f521e92e033f6296c4b43284e9871d", new Class[0], Action1.class );
        }else {
            return INSTANCE;
        }
    }

    @Override
    public void call(Object error) {
        if( PatchProxy.isSupport( new Object[]{error}, this, patchRedirect, false, "8d194e874b89bcd95799ae1a8f93e597", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{error}, this, patchRedirect, false, "8d194e874b89bcd95799ae1a8f93e597", new Class[]{Object.class}, Void.TYPE );
        }else {
            // Anything that is not a Throwable raises ClassCastException here; RxJava error hooks
            // only deliver Throwables.
            MovieLoginByPhoneLayout.handleLoginError((Throwable) error);
        }
    }
}
