/*
 * Static helpers that hide the soft keyboard or report whether it is in use, each looking up the
 * input-method service and doing nothing when that lookup returns null. As with the other helpers
 * here, each method first offers the call to PatchProxy and skips its own body when the call is
 * dispatched.
 */
package com.calbefen.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyboardUtils {
   public static ChangeQuickRedirect redirect;

   public static void hideKeyboard(Activity activity) {
      if (PatchProxy.isSupport(new Object[]{activity}, null, redirect, true, "315620bed273d69ee36b9c4f5e257f06", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{activity}, null, redirect, true, "315620bed273d69ee36b9c4f5e257f06", new Class[]{Activity.class}, Void.TYPE);
      } else if (activity.getCurrentFocus() != null) {
         InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
         if (imm != null) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, whereas the View overload below passes
            // 0.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
         }
      }
   }

   public static boolean isKeyboardActive(Context context) {
      boolean active;
      if (PatchProxy.isSupport(new Object[]{context}, null, redirect, true, "5a5bcc9b854c32063e0b841b8dfd8dba", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
         return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, "5a5bcc9b854c32063e0b841b8dfd8dba", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
      }
      InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
      // A missing input-method service is reported as inactive rather than throwing.
      if (imm != null) {
         active = imm.isActive();
      } else {
         active = false;
      }
      return active;
   }

   public static void hideKeyboard(View view) {
      if (PatchProxy.isSupport(new Object[]{view}, null, redirect, true, "6b36d8c6eac264b9a05d83c44f006ecf", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{view}, null, redirect, true, "6b36d8c6eac264b9a05d83c44f006ecf", new Class[]{View.class}, Void.TYPE);
      } else if (view != null) {
         InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
         if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }
      }
   }
}
