/*
 * Click listener for a phone input with a delete control. It forwards each click to clearInput on
 * the MoviePhoneInputWithDeleteForAccount given to create. Every create call returns a new
 * listener bound to one input, so listeners on different inputs never affect each other. Both
 * methods first check PatchProxy for a replacement stored in patchRedirect.
 */
package com.drarevel.account.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInputClickListener implements View.OnClickListener {
    /**
     * The input whose clearInput runs on every click, fixed for the listener's lifetime.
     */
    private final MoviePhoneInputWithDeleteForAccount accountInput;

    public PhoneInputClickListener(MoviePhoneInputWithDeleteForAccount accountInput) {
        this.accountInput = accountInput;
    }

    public static View.OnClickListener create(MoviePhoneInputWithDeleteForAccount accountInput) {
        if( PatchProxy.isSupport( new Object[]{accountInput}, null, patchRedirect, true, "bf1228f0825115c14f309fe86c2ec21f", 4611686018427387904L, new Class[]{MoviePhoneInputWithDeleteForAccount.class}, View.OnClickListener.class ) ){
            return (View.OnClickListener) PatchProxy.accessDispatch( new Object[]{accountInput}, null, patchRedirect, true, "bf1228f0825115c14f309fe86c2ec21f", new Class[]{MoviePhoneInputWithDeleteForAccount.class}, View.OnClickListener.class );
        }else {
            return new PhoneInputClickListener(accountInput);
        }
    }

    @Override
    public void onClick(View v) {
        if( PatchProxy.isSupport( new Object[]{v}, this, patchRedirect, false, "df8fb6a4bec82fe57b5eed636b984da4", 4611686018427387904L, new Class[]{View.class}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{v}, this, patchRedirect, false, "df8fb6a4bec82fe57b5eed636b984da4", new Class[]{View.class}, Void.TYPE );
        }else {
            // The clicked view is passed along so clearInput can tell which view fired.
            accountInput.clearInput(v);
        }
    }
    public static ChangeQuickRedirect patchRedirect;
}
