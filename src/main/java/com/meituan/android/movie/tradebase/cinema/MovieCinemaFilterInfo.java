/*
 * A Serializable holder for seven filter categories, each a MovieSubItem that may carry nested
 * subItems. Every has* method answers the same question for one field: it is true only when the
 * field is non-null and its noSubItems() is false. The null test comes first, so noSubItems is
 * never called on a null field. The constructor and each method first offer the call to PatchProxy
 * and run their own body only when it declines.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieCinemaFilterInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Any of these seven fields may be null, so test a field with the matching has* method before
     * reading its subItems.
     */
    public MovieSubItem brand;
    public MovieSubItem district;
    public MovieSubItem hallType;
    public MovieSubItem service;
    public MovieSubItem showType;
    public MovieSubItem subway;
    public MovieSubItem timeRanges;

    public MovieCinemaFilterInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61b4444c3bcd614a2515357440126c10", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61b4444c3bcd614a2515357440126c10", new Class[0], Void.TYPE);
        }
    }

    public boolean hasDistrict() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0855f1c4fa1cf68627fcf716528931b0", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0855f1c4fa1cf68627fcf716528931b0", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // For example, a district whose subItems list is empty yields false here, even though the
        // district object itself exists.
        return (this.district == null || this.district.noSubItems()) ? false : true;
    }

    public boolean hasSubway() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6402a1bb9206bc29ba7e5667b057777", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6402a1bb9206bc29ba7e5667b057777", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Same rule as hasDistrict, applied to subway: a null field or an item without sub-items
        // gives false.
        return (this.subway == null || this.subway.noSubItems()) ? false : true;
    }

    public boolean hasHallType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d026126c66e1ee52f74bd72f08e28fe1", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d026126c66e1ee52f74bd72f08e28fe1", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A hallType with at least one sub-item gives true; a hallType carrying only a name and a
        // count gives false.
        return (this.hallType == null || this.hallType.noSubItems()) ? false : true;
    }

    public boolean hasBrand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99d1e2ec0b89808cca9694c9776cc822", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99d1e2ec0b89808cca9694c9776cc822", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return (this.brand == null || this.brand.noSubItems()) ? false : true;
    }

    public boolean hasService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74c943eb9578f52b76e712b55059e83e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74c943eb9578f52b76e712b55059e83e", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A non-null service counts only when CollectionUtils.isEmpty reports its subItems as
        // non-empty.
        return (this.service == null || this.service.noSubItems()) ? false : true;
    }

    public boolean hasShowType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ec8312ed54cc49eba88a2545d135ca3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ec8312ed54cc49eba88a2545d135ca3", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return (this.showType == null || this.showType.noSubItems()) ? false : true;
    }

    public boolean hasTimeRanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91e1fa9d80764aff0ab50ad2e071911e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91e1fa9d80764aff0ab50ad2e071911e", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The last of the seven checks: timeRanges is reported present only when it exists and has
        // at least one sub-item.
        return (this.timeRanges == null || this.timeRanges.noSubItems()) ? false : true;
    }
}
