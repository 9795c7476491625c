/*
 * Builds one discovery entity per recognised show category from a YPTypeShow. fromShow matches the
 * show's name against seven fixed category names, and each name selects its own type code and
 * title string resource. The entity then copies the show's ids and name and keeps up to ten of its
 * dramas. Unlike the other entities, equality and hashing use showIds and showName, so two
 * entities with the same ids and name are equal even when their drama lists differ.
 */
package com.calrevex.main.discovery.entity;

import com.calrevex.R;
import com.calrevex.model.drama.YPTypeShow;
import com.calrevex.util.CommonUtil;
import com.calbefen.model.show.Drama;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ShowCategoryEntity extends DiscoveryEntity {
    public static ChangeQuickRedirect patchRedirect6;
    /**
     * Type code returned by getType. fromShow uses 4, 5, 6, 14, 15, 16 or 17, so when sorted the
     * drama list entity (10) falls between 6 and 14.
     */
    public int type;
    /**
     * Android string resource id for the category title; only the id is stored.
     */
    public int titleResId;
    public String showIds;
    public String showName;
    public List<Drama> dramas;

    /**
     * Returns null when the name matches none of the seven categories, so callers must skip null
     * results.
     */
    public static ShowCategoryEntity fromShow(YPTypeShow show) {
        if (PatchProxy.isSupport(new Object[]{show}, null, patchRedirect6, true, "8232597082a0e436eb9494ed3e0fe6aa", 4611686018427387904L, new Class[]{YPTypeShow.class}, ShowCategoryEntity.class)) {
            return (ShowCategoryEntity) PatchProxy.accessDispatch(new Object[]{show}, null, patchRedirect6, true, "8232597082a0e436eb9494ed3e0fe6aa", new Class[]{YPTypeShow.class}, ShowCategoryEntity.class);
        }
        ShowCategoryEntity entity;
        // Each comparison is written as constant.equals(name), so a null showName falls through
        // every branch and returns null instead of throwing.
        if ("演唱会".equals(show.showName)) {
            entity = new ShowCategoryEntity(4, R.string.discovery_hot_concert_title);
        } else if ("展览活动".equals(show.showName)) {
            entity = new ShowCategoryEntity(5, R.string.discovery_hot_exhibition_title);
        } else if ("话剧音乐剧".equals(show.showName)) {
            entity = new ShowCategoryEntity(6, R.string.discovery_hot_drama_title);
        } else if ("儿童亲子".equals(show.showName)) {
            entity = new ShowCategoryEntity(14, R.string.discovery_hot_kid_title);
        } else if ("音乐会".equals(show.showName)) {
            entity = new ShowCategoryEntity(15, R.string.discovery_hot_music_title);
        } else if ("舞蹈芭蕾".equals(show.showName)) {
            entity = new ShowCategoryEntity(16, R.string.discovery_hot_dance_title);
        } else if ("戏曲艺术".equals(show.showName)) {
            entity = new ShowCategoryEntity(17, R.string.discovery_hot_opera_title);
        } else {
            return null;
        }
        // Identity fields copied from the show. equals and hashCode depend on these two.
        entity.showIds = show.showIds;
        entity.showName = show.showName;
        entity.dramas = new ArrayList<>(10);
        // keep at most the first ten shows
        int counts = CommonUtil.isEmpty(show.shows) ? 0 : (show.shows.size() > 10 ? 10 : show.shows.size());
        // With 14 shows, counts is 10 and only indices 0 to 9 are copied. With 3 shows, all three
        // are copied. When CommonUtil.isEmpty reports the list empty, the loop does not run and
        // dramas stays empty.
        for (int i = 0; i < counts; i++) {
            entity.dramas.add(show.shows.get(i));
        }
        return entity;
    }

    /**
     * Sets only the type code and title; fromShow fills the other fields. An entity built directly
     * leaves showIds, showName and dramas null.
     */
    public ShowCategoryEntity(int type, int titleResId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(titleResId)}, this, patchRedirect6, false, "9aa4f9ac01b35ad89d3e42bd658154b9", 6917529027641081856L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(titleResId)}, this, patchRedirect6, false, "9aa4f9ac01b35ad89d3e42bd658154b9", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.type = type;
        this.titleResId = titleResId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect6, false, "dfed423a2eaf9c386200fca710ab1747", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect6, false, "dfed423a2eaf9c386200fca710ab1747", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShowCategoryEntity that = (ShowCategoryEntity) o;
        // Compares showIds and showName only. type, titleResId and dramas play no part.
        return showIds.equals(that.showIds) && showName.equals(that.showName);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect6, false, "d775739dc5c744f643cad905bb6ddcda", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect6, false, "d775739dc5c744f643cad905bb6ddcda", new Class[0], Integer.TYPE)).intValue();
        }
        // The hash is 31 times the hash of showIds plus the hash of showName, with null counting
        // as 0, so both null gives 0. Equal entities share both fields and therefore share this
        // hash.
        return 31 * (showIds == null ? 0 : showIds.hashCode()) + (showName == null ? 0 : showName.hashCode());
    }
}
