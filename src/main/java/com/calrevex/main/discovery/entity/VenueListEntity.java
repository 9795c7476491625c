/*
 * Wraps a list of YPVenue items as a discovery entity with type code 18. When sorted, it falls
 * after the show categories and before the ad entity (19). wrap is the intended builder.
 */
package com.calrevex.main.discovery.entity;

import com.calrevex.model.YPVenue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public class VenueListEntity extends DiscoveryEntity {
    public static ChangeQuickRedirect patchRedirect8;
    /**
     * Null after the plain constructor; wrap sets it to a read-only view.
     */
    public List<YPVenue> venues;

    public VenueListEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect8, false, "172bb5b1ea641920ddba5bff83a7f480", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect8, false, "172bb5b1ea641920ddba5bff83a7f480", new Class[0], Void.TYPE);
            return;
        }
    }

    @Override
    public int getType() {
        return 18;
    }

    public static VenueListEntity wrap(List<YPVenue> venues) {
        if (PatchProxy.isSupport(new Object[]{venues}, null, patchRedirect8, true, "c64fb92f49354c36df56565f4aba0cfb", 4611686018427387904L, new Class[]{List.class}, VenueListEntity.class)) {
            return (VenueListEntity) PatchProxy.accessDispatch(new Object[]{venues}, null, patchRedirect8, true, "c64fb92f49354c36df56565f4aba0cfb", new Class[]{List.class}, VenueListEntity.class);
        }
        VenueListEntity entity = new VenueListEntity();
        // unmodifiableList returns a read-only view over the caller's list. Adding or removing
        // through venues throws UnsupportedOperationException, yet changes the caller makes to the
        // original still appear. A null argument throws NullPointerException here.
        entity.venues = Collections.unmodifiableList(venues);
        return entity;
    }
}
