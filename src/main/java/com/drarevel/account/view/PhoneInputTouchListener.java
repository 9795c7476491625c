/*
 * Touch listener for a phone input with a delete control. Each touch event on the attached view is
 * passed, with the view, to onInputTouched on the input given to create. That method's boolean
 * result becomes this listener's result and decides whether Android treats the event as consumed.
 * create builds one listener per input. Both methods check PatchProxy for a replacement in
 * patchRedirect first.
 */
package com.drarevel.account.view;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInputTouchListener implements View.OnTouchListener {
    /**
     * The input that decides every touch outcome for this listener; set once in the constructor.
     */
    private final MoviePhoneInputWithDeleteForAccount accountInput;

    public PhoneInputTouchListener(MoviePhoneInputWithDeleteForAccount moviePhoneInputWithDeleteForAccountView) {
        accountInput = moviePhoneInputWithDeleteForAccountView;
    }

    public static View.OnTouchListener create(MoviePhoneInputWithDeleteForAccount moviePhoneInputWithDeleteForAccountView) {
        if( PatchProxy.isSupport( new Object[]{moviePhoneInputWithDeleteForAccountView}, null, patchRedirect, true, "2bd929a25120a4cc59a8a75570e0afec", 4611686018427387904L, new Class[]{MoviePhoneInputWithDeleteForAccount.class}, View.OnTouchListener.class ) ){
            return (View.OnTouchListener) PatchProxy.accessDispatch( new Object[]{moviePhoneInputWithDeleteForAccountView}, null, patchRedirect, true, "2bd929a25120a4cc59a8a75570e0afec", new Class[]{MoviePhoneInputWithDeleteForAccount.class}, View.OnTouchListener.class );
        }else {
            return new PhoneInputTouchListener(moviePhoneInputWithDeleteForAccountView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if( PatchProxy.isSupport( new Object[]{v, event}, this, patchRedirect, false, "2d44c65fcb9cdac4c16503d37501d011", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE ) ){
            // The replacement's result comes back as an Object and is unboxed with booleanValue,
            // so it must be a non-null Boolean.
            return ((Boolean) PatchProxy.accessDispatch( new Object[]{v, event}, this, patchRedirect, false, "2d44c65fcb9cdac4c16503d37501d011", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE )).booleanValue();
        }else {
            // Returning true marks the touch as consumed, so the view's own onTouchEvent does not
            // see it; returning false lets normal handling such as focus and cursor placement go
            // on.
            return accountInput.onInputTouched(v, event);
        }
    }
    public static ChangeQuickRedirect patchRedirect;
}
