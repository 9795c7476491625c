/*
 * Holds the fans meetings of one movie at one cinema as a serializable list of Show records. Each
 * Show carries its sequence number, image, texts, time, prices and ticket status as plain strings
 * and one int. The two member-price getters wrap their strings in Optional, so null and empty both
 * become absent. Every other getter returns the stored value unchanged.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.guava.Optional;

import java.io.Serializable;
import java.util.List;

/**
 * The fans meetings of a movie at a cinema, each a show that can be bought like any other.
 */
@Keep
public class MovieFansMeeting implements Serializable {
    /**
     * Stays null when the answer has no list, and getFansMeetings returns it as it is, so callers
     * must check for null.
     */
    private List<Show> fansMeetings;

    public List<Show> getFansMeetings() {
        return this.fansMeetings;
    }

    @Keep
    public static class Show implements Serializable {
        private String seqNo;
        private String imageUrl;
        private String name;
        private String desc;
        private String guest;
        private String time;
        private String sellPrice;
        private String vipPriceName;
        private String vipPrice;
        /**
         * Kept as the raw int from the answer; this class gives its values no meaning.
         */
        private int ticketStatus;

        public String getSeqNo() {
            return this.seqNo;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getName() {
            return this.name;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getGuest() {
            return this.guest;
        }

        public String getTime() {
            return this.time;
        }

        public String getSellPrice() {
            return this.sellPrice;
        }

        /** The member price's label, absent when the show has none. */
        public Optional<String> getVipPriceName() {
            return TextUtils.isEmpty(this.vipPriceName) ? Optional.<String>absent() : Optional.of(this.vipPriceName);
        }

        /**
         * Same rule as getVipPriceName: null or an empty string gives absent, so a price of ""
         * never reaches a caller as a value.
         */
        public Optional<String> getVipPrice() {
            return TextUtils.isEmpty(this.vipPrice) ? Optional.<String>absent() : Optional.of(this.vipPrice);
        }

        public int getTicketStatus() {
            return this.ticketStatus;
        }
    }
}
