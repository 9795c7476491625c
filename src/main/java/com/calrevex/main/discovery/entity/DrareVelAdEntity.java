/*
 * Carries a raw list of DrareVelAdModel ads as a discovery entity with type code 19. That is the
 * highest code in this package, so this entity sorts after every other entity here. wrap is the
 * usual way to build one.
 */
package com.calrevex.main.discovery.entity;

import com.calbefen.model.DrareVelAdModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class DrareVelAdEntity extends DiscoveryEntity {
    public static ChangeQuickRedirect patchRedirect4;
    /**
     * Left null by the constructor; wrap or a caller fills it.
     */
    public List<DrareVelAdModel> ads;

    public DrareVelAdEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect4, false, "7a92db95962c4e5d774b7cd970479a9e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect4, false, "7a92db95962c4e5d774b7cd970479a9e", new Class[0], Void.TYPE);
            return;
        }
    }

    @Override
    public int getType() {
        return 19;
    }

    public static DrareVelAdEntity wrap(List<DrareVelAdModel> ads) {
        if (PatchProxy.isSupport(new Object[]{ads}, null, patchRedirect4, true, "b3432e4b13d948aab86e61d634b3a7c4", 4611686018427387904L, new Class[]{List.class}, DrareVelAdEntity.class)) {
            return (DrareVelAdEntity) PatchProxy.accessDispatch(new Object[]{ads}, null, patchRedirect4, true, "b3432e4b13d948aab86e61d634b3a7c4", new Class[]{List.class}, DrareVelAdEntity.class);
        }
        DrareVelAdEntity entity = new DrareVelAdEntity();
        // Stores the caller's list by reference without copying. Later changes to that list show
        // through, and a null argument leaves ads null.
        entity.ads = ads;
        return entity;
    }
}
