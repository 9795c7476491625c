/*
 * Page of shows with a total count, which Gson fills from the list key. afterAnalyze walks the
 * page and gives each SreachDrama the same date, price-range and venue-name handling as
 * SreachDrama.afterAnalyze, without the images-to-logo step. The constructor starts the list
 * empty, so addDrama and afterAnalyze work on a page that received no items.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import com.calrevex.base.util.DateUtils;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.CommonModel;
import com.calrevex.model.Feed;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SreachDramaListFeed extends Feed implements CommonModel, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that serialized pages stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 7965023468912581592L;
    private int total;

    /**
     * Gson replaces the constructor's empty list with the parsed list key when it is present.
     */
    @SerializedName("list")
    private List<SreachDrama> mListDrama;

    public SreachDramaListFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4e4a10af1295d0e7926e0b265db6e52", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4e4a10af1295d0e7926e0b265db6e52", new Class[0], Void.TYPE);
        } else {
            // Skipped when the constructor is redirected, so the list is then left to the
            // redirect.
            this.mListDrama = new ArrayList<>();
        }
    }

    public void addDrama(SreachDrama drama) {
        if (PatchProxy.isSupport(new Object[]{drama}, this, changeQuickRedirect, false, "0713e21a0a0fb4796a14f1f72674b3ea", 4611686018427387904L, new Class[]{SreachDrama.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drama}, this, changeQuickRedirect, false, "0713e21a0a0fb4796a14f1f72674b3ea", new Class[]{SreachDrama.class}, Void.TYPE);
        } else if (drama != null) {
            this.mListDrama.add(drama);
        }
    }

    public List<SreachDrama> getDramaList() {
        return this.mListDrama;
    }

    /**
     * Replaces the list outright; afterAnalyze later calls size() on whatever is stored here, so
     * it must not be null by then.
     */
    public void setmListDrama(List<SreachDrama> listDrama) {
        this.mListDrama = listDrama;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return this.total;
    }

    @Override
    public void afterAnalyze() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63850ad71d7a64443bee40b555b59444", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63850ad71d7a64443bee40b555b59444", new Class[0], Void.TYPE);
            return;
        }
        // The size is read once before the loop. Each element is dereferenced, so the list must
        // hold no null entries.
        int dramaLenge = this.mListDrama.size();
        for (int i = 0; i < dramaLenge; i++) {
            SreachDrama drama = this.mListDrama.get(i);
            if (StringUtils.hasContent(drama.releasedate)) {
                // Overwrites the raw value, so running afterAnalyze twice would feed formatted
                // dates back in.
                drama.releasedate = DateUtils.formatMillisToDate(drama.releasedate);
            }
            if (StringUtils.hasContent(drama.enddate)) {
                drama.enddate = DateUtils.formatMillisToDate(drama.enddate);
            }
            // Same rule as SreachDrama: both prices give "min,max" (for example "80,680"), one
            // gives just that one, and none leaves prices unchanged.
            if (StringUtils.hasContent(drama.minPreice)) {
                if (StringUtils.hasContent(drama.maxPrice)) {
                    drama.prices = drama.minPreice + "," + drama.maxPrice;
                } else {
                    drama.prices = drama.minPreice;
                }
            } else if (StringUtils.hasContent(drama.maxPrice)) {
                drama.prices = drama.maxPrice;
            }
            // Only a venue whose name has content overrides theatrenames.
            SreachDrama.Venue venue = drama.getVenue();
            if (venue != null && StringUtils.hasContent(venue.getName())) {
                drama.theatrenames = venue.getName();
            }
        }
    }

}
