/*
 * Serializable order summary for the pay screen: movie and cinema ids and names, a nested PaySeats
 * group of PaySeat row and column pairs, show time, hall, language, price text, phone, seconds
 * left to pay and a fee description. Most state is private behind getters and setters, and
 * showDealWindow is the only public data field. The setters of the three long fields (cinemaId,
 * movieId, showTime) and every constructor first ask PatchProxy whether a redirect is reported. If
 * one is, accessDispatch runs in place of the body, so a redirected setter leaves its field
 * untouched.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class NodePayOrder implements Serializable {
    
    /**
     * Static and public; it is the value handed to PatchProxy by the constructor and by the three
     * long setters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String msg;
    private long movieId;
    private long cinemaId;
    private String movieName;
    private String cinemaName;
    private PaySeats seats;
    private String dimension;
    private long showTime;
    private String hallName;
    private String language;
    private String sellMoney;
    private String mobilePhone;
    /**
     * Stored exactly as passed to setPayLeftSecond; no range is enforced, so zero or negative
     * values pass through.
     */
    private int payLeftSecond;
    /**
     * Public and without accessors, unlike the fields around it, so it is read and written
     * directly.
     */
    public boolean showDealWindow;
    private String feeDesc;

    public NodePayOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c838716b56ca2fb1f1f51ac4ae942890", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c838716b56ca2fb1f1f51ac4ae942890", new Class[0], Void.TYPE);
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(long cinemaId) {
        // When PatchProxy.isSupport reports a redirect, the boxed id goes to accessDispatch and
        // the field is not assigned; only the else branch stores the value.
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "54d5f840924bfdc64dd6fd35d110a398", 4611686018427387904L, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, false, "54d5f840924bfdc64dd6fd35d110a398", new Class[]{long.class}, Void.TYPE);
        } else {
            this.cinemaId = cinemaId;
        }
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        // Same redirect check as setCinemaId: movieId is set only when no redirect is reported.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "e4b7d7806ad7a6fd68e110279eed7f3d", 4611686018427387904L, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "e4b7d7806ad7a6fd68e110279eed7f3d", new Class[]{long.class}, Void.TYPE);
        } else {
            this.movieId = movieId;
        }
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    /**
     * Returns the stored reference itself, so changes made through it show on this order; it is
     * null until setSeats is called.
     */
    public PaySeats getSeats() {
        return seats;
    }

    public void setSeats(PaySeats seats) {
        this.seats = seats;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        // As in the other long setters, showTime keeps its old value when a redirect is reported.
        if (PatchProxy.isSupport(new Object[]{new Long(showTime)}, this, changeQuickRedirect, false, "ec8f2bf35c92cf2a33cf993c77554e62", 4611686018427387904L, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(showTime)}, this, changeQuickRedirect, false, "ec8f2bf35c92cf2a33cf993c77554e62", new Class[]{long.class}, Void.TYPE);
        } else {
            this.showTime = showTime;
        }
    }

    public int getPayLeftSecond() {
        return payLeftSecond;
    }

    public void setPayLeftSecond(int payLeftSecond) {
        this.payLeftSecond = payLeftSecond;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its enclosing
     * NodePayOrder, and serializing it also writes that order. count is stored apart from list,
     * and nothing here keeps the two in step.
     */
    @Keep
    public class PaySeats implements Serializable {
        
        /**
         * An instance field, unlike the static one on NodePayOrder; it has no initializer, so it
         * is still null when the constructor hands it to PatchProxy.
         */
        public ChangeQuickRedirect changeQuickRedirect;

        private String sectionName;

        private int count;

        /**
         * Holds PaySeat values, each of which is also bound to an enclosing NodePayOrder.
         */
        private List<PaySeat> list;

        public PaySeats() {
            // The enclosing order is the only argument given to PatchProxy, matching the implicit
            // outer parameter of an inner-class constructor.
            if (PatchProxy.isSupport(new Object[]{NodePayOrder.this}, this, changeQuickRedirect, false, "b43782a71dd43454b6ca1b6d18e188fa", 6917529027641081856L, new Class[]{NodePayOrder.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{NodePayOrder.this}, this, changeQuickRedirect, false, "b43782a71dd43454b6ca1b6d18e188fa", new Class[]{NodePayOrder.class}, Void.TYPE);
            }
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PaySeat> getList() {
            return list;
        }

        public void setList(List<PaySeat> list) {
            this.list = list;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }
    }

    /**
     * Also a non-static inner class, so a PaySeat can only be created through an existing order,
     * as in order.new PaySeat(); its row and column ids are kept as strings.
     */
    @Keep
    public class PaySeat implements Serializable {
        
        public ChangeQuickRedirect changeQuickRedirect;

        private String rowId;

        private String columnId;

        public PaySeat() {
            if (PatchProxy.isSupport(new Object[]{NodePayOrder.this}, this, changeQuickRedirect, false, "7f40048bd4eff02f4b1e1511ef590714", 6917529027641081856L, new Class[]{NodePayOrder.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{NodePayOrder.this}, this, changeQuickRedirect, false, "7f40048bd4eff02f4b1e1511ef590714", new Class[]{NodePayOrder.class}, Void.TYPE);
            }
        }

        public String getRowId() {
            return rowId;
        }

        public void setRowId(String rowId) {
            this.rowId = rowId;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }
    }
}
