/*
 * Builds the show list from a list response and prepares each item for display. getDramaList loads
 * the payload when its cache is null or empty and substitutes an empty list for a null payload. It
 * runs afterAnalyze only on that load, so a non-empty cached list is returned as is. An empty list
 * triggers a reload and rerun on every call.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;
import android.util.Log;

import com.calbefen.net.model.Result;
import com.calbefen.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DramaListFeed extends Result<List<Drama>> implements Serializable {
    private static final String TAG = DramaListFeed.class.getSimpleName();
    /**
     * Cached items with derived fields; after the first getDramaList call it is never null, only
     * possibly empty.
     */
    private List<Drama> mListDrama;

    /**
     * Fixed serial version so Java serialization of this wrapper stays compatible across class
     * changes while the value is kept.
     */
    private static final long serialVersionUID = 7965023468912581592L;

    public DramaListFeed() {
    }

    public List<Drama> getDramaList() {
        if (mListDrama == null || mListDrama.isEmpty()) {
            mListDrama = getData();
            if (mListDrama == null) {
                mListDrama = new ArrayList<Drama>();
            }
            afterAnalyze();
        }
        return mListDrama;
    }


    /**
     * Same field derivation as the detail wrapper, applied to each list item.
     */
    private void afterAnalyze() {
        // Each Drama is changed in place; an empty list leaves the loop without work.
        int size = mListDrama.size();
        for (int i = 0; i < size; i++) {
            Drama drama = mListDrama.get(i);
            if (StringUtils.isNotEmpty(drama.time_layout)) {
                // 'A至B' splits at the first 至 into releasedate 'A' and enddate 'B'; otherwise both
                // take the whole string.
                if (drama.time_layout.contains("至")) {
                    final int index = drama.time_layout.indexOf("至");
                    drama.releasedate = drama.time_layout.substring(0, index);
                    drama.enddate = drama.time_layout.substring(index + 1,
                            drama.time_layout.length());
                } else {
                    drama.releasedate = drama.time_layout;
                    drama.enddate = drama.time_layout;
                }
            }
            if (StringUtils.isNotEmpty(drama.priceRange)) {
                // '80-280' yields min '80', max '280' and prices '80,280'; a value without a dash
                // fills all three with itself.
                if (drama.priceRange.contains("-")) {
                    final int index = drama.priceRange.indexOf("-");
                    drama.minPreice = drama.priceRange.substring(0, index);
                    drama.maxPrice = drama.priceRange.substring(index + 1,
                            drama.priceRange.length());
                    drama.prices = drama.minPreice + "," + drama.maxPrice;
                } else {
                    drama.minPreice = drama.priceRange;
                    drama.maxPrice = drama.priceRange;
                    drama.prices = drama.maxPrice;
                }
            }
            if (drama.performanceLabelVO != null) {
                drama.sellstate = String.valueOf(drama.performanceLabelVO.saleLabel);
            }
            drama.dramaid = String.valueOf(drama.performanceId);
            drama.citycode = String.valueOf(drama.cityId);
            drama.vote_type = String.valueOf(drama.seatType);
            if (StringUtils.isEmptyText(drama.modular_type)) {
                drama.modular_type = Integer.toString(0);
            }
            // Reached after the range split, so lowestPrice is used only when priceRange gave no
            // minimum.
            if (StringUtils.isEmptyText(drama.minPreice)) {
                drama.minPreice = String.valueOf(drama.lowestPrice);
            }
            try {
                drama.order_limit = Integer.valueOf(drama.inventoryCount);
            } catch (Exception e) {
                // A missing or non-numeric count keeps order_limit; the steps below still run.
                Log.i(TAG, e.toString(), e);
            }
            // Each item gets a new Venue whose coordinate is lat then lng, separated by a comma.
            final Drama.Venue venue = new Drama.Venue();
            venue.setId(String.valueOf(drama.shopId));
            venue.setName(drama.theatrenames);
            venue.setAddr(drama.theatreaddress);
            venue.setCoordinate(drama.lat + "," + drama.lng);
            drama.setVenue(venue);
            // The video image takes priority for appTopPic; the first picture is a fallback only
            // while appTopPic is still empty.
            if (drama.getVideos() != null && !drama.getVideos().isEmpty()) {
                drama.videourl = drama.getVideos().get(0).getUrl();
                drama.appTopPic = drama.getVideos().get(0).getImage();
            }
            if (StringUtils.isEmptyText(drama.appTopPic) && drama.getPictures() != null && !drama.getPictures().isEmpty()) {
                drama.appTopPic = drama.getPictures().get(0).getImage();
            }
        }
    }
}
