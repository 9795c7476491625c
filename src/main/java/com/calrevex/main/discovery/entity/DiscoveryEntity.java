/*
 * Base type for discovery entities. Each subclass reports an integer type, and ordering compares
 * only those types, so sorting a mixed list groups entities by ascending type. Equality and
 * hashing default to the runtime class, so two instances of the same subclass count as equal
 * unless the subclass overrides them, as ShowCategoryEntity does.
 */
package com.calrevex.main.discovery.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DiscoveryEntity implements Comparable {
    public static ChangeQuickRedirect patchRedirect;

    public DiscoveryEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8283b43ebf2444e3b54f123c775a1bee", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8283b43ebf2444e3b54f123c775a1bee", new Class[0], Void.TYPE);
        }
    }

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing with anything that is not a DiscoveryEntity throws
        // ClassCastException.
        return compareType((DiscoveryEntity) o);
    }

    public int compareType(DiscoveryEntity that) {
        // Uses the difference of the type codes. For example, a MovieListEntity (2) against a
        // VenueListEntity (18) gives -16, so the movie list sorts first; equal types give 0.
        return PatchProxy.isSupport(new Object[]{that}, this, patchRedirect, false, "4c8db9a73ebc8a3609e62d9bc9d70d5f", 4611686018427387904L, new Class[]{DiscoveryEntity.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{that}, this, patchRedirect, false, "4c8db9a73ebc8a3609e62d9bc9d70d5f", new Class[]{DiscoveryEntity.class}, Integer.TYPE)).intValue() : getType() - that.getType();
    }

    public abstract int getType();

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "38804ec7a1f222b13f2550f31ad0022a", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "38804ec7a1f222b13f2550f31ad0022a", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        if (this == o) return true;
        // Any two instances of the same class are equal whatever their fields hold, so a HashSet
        // keeps at most one of each subclass that does not override this.
        if (o == null || getClass() != o.getClass()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e75da78354701b7002ce89dc1e41801", 4611686018427387904L, new Class[0], Integer.TYPE))
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e75da78354701b7002ce89dc1e41801", new Class[0], Integer.TYPE)).intValue();
        // This class-based hash agrees with the class-based equals above.
        return getClass().hashCode();
    }
}
