/*
 * Collects the details of a seat order through plain setters: order id, seat count, session, hall
 * and price text, and the chosen MovieSeatInfoBean list. toJsonString turns only the seat count
 * and the list into a JSON payload; the other fields are not written. Because the class is
 * Serializable, an instance can be passed whole, and its seat list goes with it when that list is
 * serializable too.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seat order summary. String fields default to "" so unset values never read as null.
 */
public class MovieSeatSelection implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps the serialized form compatible across compatible field
     * changes, instead of depending on a hash computed from the class.
     */
    private static final long serialVersionUID = 1;
    private long orderId;
    private int seatCount;
    /**
     * setSeats stores the caller's list by reference, so later changes to that list show up in
     * toJsonString.
     */
    private List<MovieSeatInfoBean> seats;
    private String showTime;
    private String hallName;
    private String seatMap;
    private String priceText;
    private String sessionId;
    private String hint;

    public MovieSeatSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52be55ef1481c1db05c0a6a2499338df", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52be55ef1481c1db05c0a6a2499338df", new Class[0], Void.TYPE);
        } else {
            // On the patched path none of these defaults are set and the strings stay null; the
            // setters also store null as given, so "" holds only until a setter runs.
            this.showTime = "";
            this.hallName = "";
            this.seatMap = "";
            this.priceText = "";
            this.sessionId = "";
            this.hint = "";
        }
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(long orderId) {
        // setOrderId is the only setter routed through PatchProxy; the others assign directly.
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f251ab8e06692237b5320e4045124ce9", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "f251ab8e06692237b5320e4045124ce9", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.orderId = orderId;
        }
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getSeatMap() {
        return this.seatMap;
    }

    public void setSeatMap(String seatMap) {
        this.seatMap = seatMap;
    }

    public String getPriceText() {
        return this.priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public int getSeatCount() {
        return this.seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSeats(List<MovieSeatInfoBean> seats) {
        this.seats = seats;
    }

    /**
     * Serialises the chosen seats as {"count":n,"list":[{rowId,columnId,type,seatNo},...]}. A null
     * or empty seat list yields "", which is not valid JSON, so callers must check for it. count
     * comes from seatCount, not from the list size, so the two can differ.
     */
    public String toJsonString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7dda048ace7ae4855207e828690a0937", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7dda048ace7ae4855207e828690a0937", new Class[0], String.class);
        }
        if (this.seats == null || this.seats.size() < 1) {
            return "";
        }
        JSONObject json = new JSONObject();
        // Only JSONException is caught, so a null element in seats throws a NullPointerException
        // out of this method.
        try {
            json.put("count", getSeatCount());
            JSONArray seatList = new JSONArray();
            for (MovieSeatInfoBean movieSeatInfoBean : this.seats) {
                JSONObject seatJson = new JSONObject();
                // With Android's org.json, putting a null object value removes the key, so a seat
                // with a null field is written without that key.
                seatJson.put("rowId", movieSeatInfoBean.rowId);
                seatJson.put("columnId", movieSeatInfoBean.columnId);
                // The JSON key is "type" while the source field is seatType.
                seatJson.put("type", movieSeatInfoBean.seatType);
                seatJson.put("seatNo", movieSeatInfoBean.seatNo);
                seatList.put(seatJson);
            }
            json.put("list", seatList);
        } catch (JSONException unused) {
        }
        // Because JSONException is swallowed, a failed put leaves the object as far as it was
        // built, so the returned string can hold count without list.
        return json.toString();
    }
}
