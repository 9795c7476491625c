/*
 * Groups two movie lists, hot and upcoming, into one discovery entity with type code 2. When
 * entities are sorted, it comes right after the banner entity (0).
 */
package com.calrevex.main.discovery.entity;

import com.calrevex.model.json.MYMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieListEntity extends DiscoveryEntity {
    public static ChangeQuickRedirect patchRedirect5;
    public List<MYMovie> hotMovies;
    public List<MYMovie> upcomingMovies;

    public MovieListEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "c5fd1a6a570731cc15655d523b1204cd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "c5fd1a6a570731cc15655d523b1204cd", new Class[0], Void.TYPE);
            return;
        }
        // Both lists start empty and mutable so callers can append directly. A patched constructor
        // skips this and leaves them null.
        this.hotMovies = new ArrayList<>();
        this.upcomingMovies = new ArrayList<>();
    }

    @Override
    public int getType() {
        return 2;
    }
}
