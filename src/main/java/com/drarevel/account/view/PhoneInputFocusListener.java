/*
 * Focus listener for a phone input with a delete control. Each focus gain or loss on the attached
 * view is forwarded, with the view and the new focus state, to onFocusChanged on the input given
 * to create. create returns a separate listener per input. Both methods defer to a replacement
 * when PatchProxy reports one in patchRedirect.
 */
package com.drarevel.account.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInputFocusListener implements View.OnFocusChangeListener {
    /**
     * The input notified of every focus change, fixed at construction.
     */
    private final MoviePhoneInputWithDeleteForAccount accountInput;

    public PhoneInputFocusListener(MoviePhoneInputWithDeleteForAccount accountInput) {
        this.accountInput = accountInput;
    }

    public static View.OnFocusChangeListener create(MoviePhoneInputWithDeleteForAccount accountInput) {
        if( PatchProxy.isSupport( new Object[]{accountInput}, null, patchRedirect, true, "d0601d1cc0644e195054c4f51f9b264c", 4611686018427387904L, new Class[]{MoviePhoneInputWithDeleteForAccount.class}, View.OnFocusChangeListener.class ) ){
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch( new Object[]{accountInput}, null, patchRedirect, true, "d0601d1cc0644e195054c4f51f9b264c", new Class[]{MoviePhoneInputWithDeleteForAccount.class}, View.OnFocusChangeListener.class );
        }else {
            return new PhoneInputFocusListener(accountInput);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus travels in the argument array as a Byte, 1 for true and 0 for false, while the
        // signature array lists Boolean.TYPE; isSupport and accessDispatch build the same array.
        if( PatchProxy.isSupport( new Object[]{v, new Byte(hasFocus?(byte)1:(byte)0)}, this, patchRedirect, false, "ea5a97528736dac9e86f887a11cd4fad", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE ) ){
            PatchProxy.accessDispatch( new Object[]{v, new Byte(hasFocus?(byte)1:(byte)0)}, this, patchRedirect, false, "ea5a97528736dac9e86f887a11cd4fad", new Class[]{View.class, Boolean.TYPE}, Void.TYPE );
        }else {
            // Called on both gaining and losing focus, so onFocusChanged must handle both values
            // of hasFocus.
            accountInput.onFocusChanged(v, hasFocus);
        }
    }
    public static ChangeQuickRedirect patchRedirect;
}
