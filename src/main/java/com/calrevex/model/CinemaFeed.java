/*
 * Holds a page of cinemas that Gson reads from the "list" and "extra" keys. afterAnalyze, the
 * CommonModel hook, then turns the string fields distance, coordinate and min_price into
 * distanceYp, pointX, pointY and minPrice, and copies the point into bpointX and bpointY.
 * afterAnalyze must run before anything reads those derived fields. The Extra block carries
 * total_count and total_page; setTotal and setInfo create it on demand, and getTotal and getInfol
 * give 0 and null when it is absent.
 */
package com.calrevex.model;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.util.CommonUtil;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class CinemaFeed implements CommonModel, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = CinemaFeed.class.getSimpleName();

    public CinemaFeed() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b4bb54b5ba04acb80394afe412effff", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b4bb54b5ba04acb80394afe412effff", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Leaves a null or empty list untouched. Parse failures are logged at info level and the loop
     * moves on, so a bad value in one cinema does not stop the others.
     */
    @Override
    public void afterAnalyze() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e43aa8a7a428785f2d9600f62d855ba3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e43aa8a7a428785f2d9600f62d855ba3", new Class[0], Void.TYPE);
            return;
        }
        if (!CommonUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Cinema cinema = list.get(i);
                // Starts empty so a null coordinate leaves point without entries; the length checks
                // below then skip pointX and pointY.
                String[] point = new String[0];
                // Kept in its own try so that a failed split does not block the distance and price
                // parsing below.
                try {
                    // coordinate is "x,y"
                    point = cinema.coordinate.split(",");
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
                // All parses share one try, so the first failure skips the rest for that cinema.
                // For example, distance "abc" throws before pointX, pointY and minPrice are set,
                // while a bad min_price still keeps the point already parsed.
                try {
                    if (!TextUtils.isEmpty(cinema.distance)) {
                        cinema.distanceYp = Float.parseFloat(cinema.distance);
                    }
                    if (point.length > 0 && !TextUtils.isEmpty(point[0])) {
                        cinema.pointX = Double.parseDouble(point[0]);
                    }
                    // A coordinate without a comma, such as "121.4", sets pointX but leaves
                    // pointY unset.
                    if (point.length > 1 && !TextUtils.isEmpty(point[1])) {
                        cinema.pointY = Double.parseDouble(point[1]);
                    }
                    // min_price -> minPrice
                    if (!TextUtils.isEmpty(cinema.min_price)) {
                        cinema.minPrice = Float.parseFloat(cinema.min_price);
                    }
                } catch (NumberFormatException e) {
                    Log.i(TAG, e.toString(), e);
                } catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
                // Runs after both try blocks whatever they threw, so bpointX and bpointY mirror
                // pointX and pointY as they stand, parsed or not.
                cinema.bpointX = cinema.pointX;
                cinema.bpointY = cinema.pointY;
            }
        }
    }

    /**
     * Returns null instead of an empty list when there are no cinemas, so callers must check for
     * null; a non-empty list is handed back as the field itself.
     */
    public List<Cinema> getCinemaList() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9ed60730a01c9dea285b62c02fea5b2", 4611686018427387904L, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9ed60730a01c9dea285b62c02fea5b2", new Class[0], List.class);
        }
        if (!CommonUtil.isEmpty(list)) {
            return list;
        }
        return null;
    }

    public void setList(ArrayList<Cinema> list) {
        this.list = list;
    }

    /**
     * Gives 0 for a null list; an empty list needs no special case because size() is already 0.
     */
    public int getCinemaCount() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e811c306e718ddcb3c6dc28ae25279ca", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e811c306e718ddcb3c6dc28ae25279ca", new Class[0], Integer.TYPE);
        }
        int size = 0;
        if(list != null){
            size = list.size();
        }
        return size;
    }

    /**
     * Creates extra on first use so the total can be set with no JSON extra block; getTotal reads
     * it back and gives 0 while extra is null.
     */
    public void setTotal(int tCount) {
        if(PatchProxy.isSupport(new Object[]{new Integer(tCount)}, this, changeQuickRedirect, false, "f0e9d0354125f06d57d2d10857071273", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tCount)}, this, changeQuickRedirect, false, "f0e9d0354125f06d57d2d10857071273", new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (this.extra == null) {
            this.extra = new Extra();
        }
        this.extra.totalCount = tCount;
    }

    public int getTotal() {
        return extra == null ? 0 : extra.totalCount;
    }

    public void setInfo(String total) {
        if (extra == null) {
            extra = new Extra();
        }
        extra.totalPage = total;
    }

    /**
     * Counterpart of setInfo: returns total_page, or null when no extra block exists.
     */
    public String getInfol() {
        return extra == null ? null : extra.totalPage;
    }

    public @SerializedName("list") ArrayList<Cinema> list;
    public @SerializedName("extra") Extra extra;

    /**
     * Non-static inner class, so each Extra belongs to a CinemaFeed instance; its fields map to
     * the JSON keys total_count and total_page.
     */
    @Keep
    public class Extra implements Serializable {
        public @SerializedName("total_count") int totalCount;
        public @SerializedName("total_page") String totalPage;

        Extra() {}
    }
}
