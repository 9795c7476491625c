/*
 * Click listener for the phone-login layout. Each click is passed, with the clicked view, to
 * openRegisterPage on the layout given to create. A new listener is created for each layout, so
 * the target is fixed per instance and never shared. Both create and onClick defer to a
 * replacement when PatchProxy finds one in patchRedirect.
 */
package com.drarevel.account.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneLoginClickListener implements View.OnClickListener {
    /**
     * The layout whose openRegisterPage runs on every click.
     */
    private final MovieLoginByPhoneLayout layout;

    public PhoneLoginClickListener(MovieLoginByPhoneLayout phoneLoginLayout) {
        layout = phoneLoginLayout;
    }

    public static View.OnClickListener create(MovieLoginByPhoneLayout phoneLoginLayout) {
        if( PatchProxy.isSupport( new Object[]{phoneLoginLayout}, null, patchRedirect, true, "f03f94d52037694468f97f677d64c212", 4611686018427387904L, new Class[]{MovieLoginByPhoneLayout.class}, View.OnClickListener.class ) ){
            return (View.OnClickListener) PatchProxy.accessDispatch( new Object[]{phoneLoginLayout}, null, patchRedirect, true, "f03f94d52037694468f97f677d64c212", new Class[]{MovieLoginByPhoneLayout.class}, View.OnClickListener.class );
        }else {
            return new PhoneLoginClickListener(phoneLoginLayout);
        }
    }

    @Override
    public void onClick(View v) {
        if( PatchProxy.isSupport( new Object[]{v}, this, patchRedirect, false, "832da0b0428f432e865aa276eaf3b6f7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{v}, this, patchRedirect, false, "832da0b0428f432e865aa276eaf3b6f7", new Class[]{View.class}, Void.TYPE );
        }else {
            // This is an instance call, unlike the static dispatch used by the password-login
            // listener.
            layout.openRegisterPage(v);
        }
    }
    public static ChangeQuickRedirect patchRedirect;
}
