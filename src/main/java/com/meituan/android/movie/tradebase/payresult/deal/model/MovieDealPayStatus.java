/*
 * Serializable, publicly mutable pay status for a deal: an int status code plus title, icon and
 * description text. The constants name the codes 0 to 3, and isFailed and isSuccess compare
 * against the FAIL and SUCCESS values.
 */
package com.meituan.android.movie.tradebase.payresult.deal.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Keep stops a code shrinker from removing or renaming this class and its members.
 */
@Keep
public class MovieDealPayStatus implements Serializable {
public static ChangeQuickRedirect changeQuickRedirect;
   public static final int FAIL = 2;
   public static final int GENERATING = 1;
   public static final int SUCCESS = 3;
   public static final int UNKNOWN = 0;
   public long dealId;
   public String desc;
   public int status;
   public String title;
   public String titleIcon;

   public MovieDealPayStatus() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3778e037fa3c51202fd1c31e402ce90", 6917529027641081856L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3778e037fa3c51202fd1c31e402ce90", new Class[0], Void.TYPE);
      }

   }

   /**
    * Unless PatchProxy redirects the call, returns a fresh instance whose status is the int
    * default 0, matching UNKNOWN, with null text fields and dealId 0.
    */
   public static MovieDealPayStatus empty() {
      return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "99f73b90495ca70cb12f179305874713", 4611686018427387904L, new Class[0], MovieDealPayStatus.class)?(MovieDealPayStatus)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "99f73b90495ca70cb12f179305874713", new Class[0], MovieDealPayStatus.class):new MovieDealPayStatus();
   }

   public boolean isFailed() {
      return this.status == 2;
   }

   public boolean isSuccess() {
      return this.status == 3;
   }
}
