/*
 * Prepares a detail response's Drama payload for display by splitting range strings, turning
 * numeric ids into strings and building a venue. getDrama caches the payload and runs Drama's own
 * afterAnalyze once, on first load. It then runs this wrapper's afterAnalyze on every call, so the
 * derived fields are recomputed each time. isDownLine checks for an offline show.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;
import android.util.Log;

import com.calbefen.net.model.Result;
import com.calbefen.util.StringUtils;

import java.io.Serializable;

@Keep
public class DramaDetailWrapper extends Result<Drama> implements Serializable {

    private static final String TAG = DramaDetailWrapper.class.getSimpleName();
    /**
     * Response code that marks the show as offline when it comes with no payload.
     */
    public static final String STATUS_DOWN_LINE = "1002";
    private Drama drama;

    public DramaDetailWrapper() {
    }

    public Drama getDrama() {
        if (drama == null) {
            drama = getData();
            if (drama == null) {
                return null;
            }
            drama.afterAnalyze();
        }
        afterAnalyze();
        return drama;
    }

    private void afterAnalyze() {
        if (StringUtils.isNotEmpty(drama.time_layout)) {
            // Splits at the first 至, so 'A至B' gives releasedate 'A' and enddate 'B'; without 至
            // both dates take the whole string.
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
            // Splits at the first dash: '80-280' gives min '80', max '280' and prices '80,280';
            // '80-180-280' gives max '180-280'; '80' sets all three to '80'.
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
        // This runs after the range split, so lowestPrice fills minPreice only when priceRange
        // gave no minimum.
        if (StringUtils.isEmptyText(drama.minPreice)) {
            drama.minPreice = String.valueOf(drama.lowestPrice);
        }
        try {
            drama.order_limit = Integer.valueOf(drama.inventoryCount);
        } catch (Exception e) {
            // A missing or non-numeric count keeps order_limit; the steps below still run.
            Log.i(TAG, e.toString(), e);
        }
        // A new Venue replaces any existing one on each run; its coordinate is lat and lng joined
        // by a comma.
        final Drama.Venue venue = new Drama.Venue();
        venue.setId(String.valueOf(drama.shopId));
        venue.setName(drama.theatrenames);
        venue.setAddr(drama.theatreaddress);
        venue.setCoordinate(drama.lat + "," + drama.lng);
        drama.setVenue(venue);
        // The first video supplies both the URL and the top image, overwriting any earlier
        // appTopPic; the first picture is used only if that leaves it empty.
        if (drama.getVideos() != null && !drama.getVideos().isEmpty()) {
            drama.videourl = drama.getVideos().get(0).getUrl();
            drama.appTopPic = drama.getVideos().get(0).getImage();
        }
        if (StringUtils.isEmptyText(drama.appTopPic) && drama.getPictures() != null && drama.getPictures().size() > 0) {
            drama.appTopPic = drama.getPictures().get(0).getImage();
        }
    }

    public boolean isDownLine() {
        if (getCode().equals(STATUS_DOWN_LINE) && getData() == null) {
            return true;
        }
        return false;
    }
}
