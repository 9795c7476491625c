/*
 * Models the reply to a seat-order deletion: an outer serializable wrapper whose data field
 * carries a nested result with a single numeric id. isOK reads that id to decide success. Both
 * classes carry the Keep annotation, so shrinking leaves them and their fields in place for
 * serialization.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class SeatOrderDeleteResultWrapper implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public SeatOrderDeleteResult data;

  public SeatOrderDeleteResultWrapper() {
    // The constructor first asks PatchProxy whether a replacement is registered. If one is, that
    // replacement runs, and the object is still constructed either way.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3da4be8d9517eb651f3c7a2f0167bf83", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3da4be8d9517eb651f3c7a2f0167bf83", new Class[0], Void.TYPE);
    }
  }

  public SeatOrderDeleteResult getData() {
    return this.data;
  }

  public void setData(SeatOrderDeleteResult data) {
    this.data = data;
  }

  @Keep
  public static class SeatOrderDeleteResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long id;

    public SeatOrderDeleteResult() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "400c0fec2feb69aea879df18b1b76f60", 6917529027641081856L, new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "400c0fec2feb69aea879df18b1b76f60", new Class[0], Void.TYPE);
      }
    }

    public long getId() {
      return this.id;
    }

    public void setId(long id) {
      // When PatchProxy takes the call, the dispatched replacement runs instead, and this id field
      // is left unchanged.
      if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "e48f6656c3a788829e37981ee82df41c", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "e48f6656c3a788829e37981ee82df41c", new Class[]{Long.TYPE}, Void.TYPE);
      } else {
        this.id = id;
      }
    }

    /**
     * Success is judged only against the sentinel -1. An id of 42 gives true and -1 gives false. A
     * freshly built result keeps the default 0, so it counts as OK unless -1 is set.
     */
    public boolean isOK() {
      return this.id != -1;
    }
  }
}
