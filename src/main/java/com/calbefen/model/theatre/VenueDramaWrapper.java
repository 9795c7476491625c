/*
 * Wraps a result whose data is a list of Drama entries, and on each getList call fills each
 * Drama's derived display fields from its raw ones. Ranges are split into start and end values,
 * numeric ids are copied into string fields, and blanks get defaults. A Venue is built from the
 * location fields, and the top picture comes from the first video or else the first picture.
 */
package com.calbefen.model.theatre;

import android.support.annotation.Keep;
import android.util.Log;

import com.calbefen.model.show.Drama;
import com.calbefen.net.model.Result;
import com.calbefen.util.StringUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class VenueDramaWrapper extends Result<List<Drama>> implements Serializable {
    private static final String TAG = VenueDramaWrapper.class.getSimpleName();

    private List<Drama> mListDrama;

    public VenueDramaWrapper() {
    }

    /**
     * Refills the cache from getData whenever it is null or empty. afterAnalyze runs on every
     * call, so the derived fields are rewritten each time the list is read.
     */
    public List<Drama> getList() {
        if (null == mListDrama || mListDrama.isEmpty()) {
            mListDrama = getData();
        }
        afterAnalyze();
        return mListDrama;
    }

    /**
     * 解析结束数据处理
     */
    private void afterAnalyze() {
        if (null == mListDrama) {
            return;
        }
        int size = mListDrama.size();
        for (int i = 0; i < size; i++) {
            Drama drama = mListDrama.get(i);
            if (StringUtils.isNotEmpty(drama.time_layout)) {
                // Splits at the first 至 only: "A至B" gives releasedate "A" and enddate "B". Text
                // without it fills both with the whole value.
                if (drama.time_layout.contains("至")) {
                    int end = drama.time_layout.indexOf("至");
                    drama.releasedate = drama.time_layout.substring(0, end);
                    drama.enddate = drama.time_layout.substring(end + 1, drama.time_layout.length());
                } else {
                    drama.releasedate = drama.time_layout;
                    drama.enddate = drama.time_layout;
                }
            }
            if (StringUtils.isNotEmpty(drama.priceRange)) {
                // Splits at the first hyphen: "80-680" gives minPreice "80", maxPrice "680" and
                // prices "80,680". "80" alone gives "80" for both and prices "80".
                if (drama.priceRange.contains("-")) {
                    int end = drama.priceRange.indexOf("-");
                    drama.minPreice = drama.priceRange.substring(0, end);
                    drama.maxPrice = drama.priceRange.substring(end + 1, drama.priceRange.length());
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
            // Runs after the range step, so lowestPrice fills minPreice when priceRange was empty
            // or began with the hyphen.
            if (StringUtils.isEmptyText(drama.minPreice)) {
                drama.minPreice = String.valueOf(drama.lowestPrice);
            }
            try {
                drama.order_limit = Integer.valueOf(drama.inventoryCount);
            } catch (Exception e) {
                // A missing or non-numeric count keeps order_limit; the steps below still run.
                Log.i(TAG, e.toString(), e);
            }
            // A new Venue replaces the old one on every pass. The coordinate text is lat, a comma,
            // then lng.
            Drama.Venue venue = new Drama.Venue();
            venue.setId(String.valueOf(drama.shopId));
            venue.setName(drama.theatrenames);
            venue.setAddr(drama.theatreaddress);
            venue.setCoordinate(drama.lat + "," + drama.lng);
            drama.setVenue(venue);
            if (null != drama.getVideos() && !drama.getVideos().isEmpty()) {
                drama.videourl = drama.getVideos().get(0).getUrl();
                drama.appTopPic = drama.getVideos().get(0).getImage();
            }
            // The first picture is the fallback only when no video supplied a non-empty image.
            if (StringUtils.isEmptyText(drama.appTopPic) && null != drama.getPictures() && !drama.getPictures().isEmpty()) {
                drama.appTopPic = drama.getPictures().get(0).getImage();
            }
        }
    }
}
