/*
 * Stateless Func1 that applies the static OrderDetailPresenter.isSeatingFinished to each
 * MovieSeatOrderWrapper and returns its result. Because it holds no presenter or other fields, one
 * shared instance is created by the static initializer and handed out by getInstance instead of
 * building a new mapper per use.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
  /**
   * Assigned only on the unpatched path of the static initializer. If a patch handles that
   * initializer, the field stays null unless the patch sets it.
   */
  private static SeatOrderMapper INSTANCE;

    // Robust hot-patch hook; without a patch the shared instance is created here
    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "a11d54b326f47b599f86241d05209291", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "a11d54b326f47b599f86241d05209291", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SeatOrderMapper();
        }
    }

     /**
      * Returns the shared instance rather than a new one. Sharing it between streams is harmless
      * because call reads no instance state.
      */
     public static rx.functions.Func1 getInstance() {
         return PatchProxy.isSupport(new Object[0], null, redirect, true, "7284e4c748f12f87737be0685fa6c4d1", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "7284e4c748f12f87737be0685fa6c4d1", new Class[0], rx.functions.Func1.class) : INSTANCE;
     }

     @Override
     public Object call(Object arg0) {
         // The cast needs a MovieSeatOrderWrapper or null. Any other type throws
         // ClassCastException before isSeatingFinished is called.
         return PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "c67d22c954461cde695f33a761bdbbf7", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "c67d22c954461cde695f33a761bdbbf7", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.isSeatingFinished((MovieSeatOrderWrapper) arg0);
     }
}
