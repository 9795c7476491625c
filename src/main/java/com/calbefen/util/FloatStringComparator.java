/*
 * Orders strings by their float value so that lists of numbers held as text sort numerically;
 * compare casts both arguments to String and hands them to StringUtils.compareFloat. Each method
 * and the static initializer first ask PatchProxy whether the redirect field sends the call
 * elsewhere, and return that dispatched result when it does.
 */
package com.calbefen.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class FloatStringComparator implements Comparator {
   public static ChangeQuickRedirect redirect;
   /**
    * The single shared comparator that getInstance returns; it is built in the static initializer
    * only when that initializer is not dispatched.
    */
   private static FloatStringComparator INSTANCE;

   static {
      if (PatchProxy.isSupport(new Object[0], null, redirect, true, "ab17c947c718223aa8efbe8bda49d955", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], null, redirect, true, "ab17c947c718223aa8efbe8bda49d955", new Class[0], Void.TYPE);
      } else {
         INSTANCE = new FloatStringComparator();
      }
   }

   public static Comparator getInstance() {
      return PatchProxy.isSupport(new Object[0], null, redirect, true, "89136d5a8b912e19ebb225e6514c1500", 4611686018427387904L, new Class[0], Comparator.class) ? (Comparator) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "89136d5a8b912e19ebb225e6514c1500", new Class[0], Comparator.class) : INSTANCE;
   }

   @Override
   public int compare(Object first, Object second) {
      // A non-String argument throws ClassCastException here, before any comparison.
      return PatchProxy.isSupport(new Object[]{first, second}, this, redirect, false, "58296443aba086da53cfea38bc777795", 4611686018427387904L, new Class[]{Object.class, Object.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{first, second}, this, redirect, false, "58296443aba086da53cfea38bc777795", new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue() : StringUtils.compareFloat((String) first, (String) second);
   }
}
