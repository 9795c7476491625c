/*
 * Adapts a list of DrareVelAdModel ads into the Advert.Banner list held by a discovery banner
 * entity. getType returns 0, so this entity sorts ahead of every other entity type in this
 * package. Empty input yields the shared EMPTY instance, whose banners field is left unset.
 */
package com.calrevex.main.discovery.entity;

import com.calrevex.model.json.Advert;
import com.calrevex.util.CommonUtil;
import com.calbefen.model.DrareVelAdModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BannerEntity extends DiscoveryEntity {
    /**
     * Patch hook for this class, separate from DiscoveryEntity.patchRedirect, which the superclass
     * constructor consults.
     */
    public static ChangeQuickRedirect patchRedirect3;
    /**
     * Shared instance returned for empty input. Its banners field is null, and the instance itself
     * is null if a patch handles static initialisation.
     */
    public static final BannerEntity EMPTY;

    public List<Advert.Banner> banners;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect3, true, "67e1a4fbfbd7fb07af91c419c710770f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect3, true, "67e1a4fbfbd7fb07af91c419c710770f", new Class[0], Void.TYPE);
            EMPTY = null;
        } else {
            EMPTY = new BannerEntity();
        }
    }

    public BannerEntity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "90e21302c82b34c62d0a92f4cb4937d4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "90e21302c82b34c62d0a92f4cb4937d4", new Class[0], Void.TYPE);
            return;
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    public static BannerEntity fromAdModels(List<DrareVelAdModel> ads) {
        if (PatchProxy.isSupport(new Object[]{ads}, null, patchRedirect3, true, "fd39aa85a32ff2caada0cf991cb473d7", 4611686018427387904L, new Class[]{List.class}, BannerEntity.class)) {
            return (BannerEntity) PatchProxy.accessDispatch(new Object[]{ads}, null, patchRedirect3, true, "fd39aa85a32ff2caada0cf991cb473d7", new Class[]{List.class}, BannerEntity.class);
        }
        // Empty input returns the shared EMPTY rather than a new entity, so callers get a null
        // banners list here, not an empty one.
        if (CommonUtil.isEmpty(ads)) return EMPTY;
        BannerEntity entity = new BannerEntity();
        // Presized to the ad count. Each ad yields exactly one banner in input order, so three ads
        // give three banners.
        entity.banners = new ArrayList<>(ads.size());
        for (DrareVelAdModel adModel : ads) {
            Advert.Banner banner = new Advert.Banner();
            banner.advlogo = adModel.image;
            // The title is not taken from the ad. It is set to an empty string rather than left
            // null.
            banner.title = "";
            banner.link = adModel.link;
            banner.adId = adModel.adId;
            banner.materialId = adModel.materialId;
            banner.monitor = adModel.monitor;
            entity.banners.add(banner);
        }
        return entity;
    }
}
