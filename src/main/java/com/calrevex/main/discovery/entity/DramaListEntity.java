/*
 * Holds a list of Drama items as a discovery entity with type code 10. When sorted, that places it
 * after the show category codes 4 to 6 and before 14 to 17.
 */
package com.calrevex.main.discovery.entity;

import com.calbefen.model.show.Drama;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DramaListEntity extends DiscoveryEntity {
    public static ChangeQuickRedirect patchRedirect7;
    public List<Drama> dramas;

    public DramaListEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect7, false, "ad0a52cf3174ae614d0b26a0732e1dfb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect7, false, "ad0a52cf3174ae614d0b26a0732e1dfb", new Class[0], Void.TYPE);
        } else {
            // Starts with an empty list so callers can add without a null check. A patched
            // constructor skips this and leaves it null.
            this.dramas = new ArrayList<>();
        }
    }

    @Override
    public int getType() {
        return 10;
    }
}
