/*
 * Wraps a list of MovieShowDate entries and adds an emptiness check; the constructor and isEmpty
 * both defer to a patch when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public final class MovieShowDates implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public List<MovieShowDate> dates;

  public MovieShowDates() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9554bd7f8d194f28f0a067aa0063902a", 6917529027641081856L,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9554bd7f8d194f28f0a067aa0063902a",
          new Class[0], Void.TYPE);
      return;
    }
  }

  public boolean isEmpty() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40f08eba92624ca2c13a24ee40965be2", 4611686018427387904L,
        new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40f08eba92624ca2c13a24ee40965be2",
          new Class[0], Boolean.TYPE);
    }
    // A null list and a list of size zero both count as empty, so callers need no separate null
    // check.
    return dates == null || dates.size() == 0;
  }
}
