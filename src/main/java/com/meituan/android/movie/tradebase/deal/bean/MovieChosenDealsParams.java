/*
 * Computes the next selection state from the previous one plus a single change.
 * previousStateParams maps dealId to item, and delta is the item just edited;
 * genNextStateDealChosenParams returns a copy of the map with delta written over its dealId.
 * getRequestDealParams then flattens that map into the list to send, keeping only items with
 * quantity above zero, so a delta with quantity 0 drops a deal from the request. The previous map
 * itself is not modified by these methods.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;
import android.support.v4.util.LongSparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MovieChosenDealsParams implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieChosenDealItemParam delta;
    public LongSparseArray<MovieChosenDealItemParam> previousStateParams;

    public MovieChosenDealsParams(LongSparseArray<MovieChosenDealItemParam> previousStateParams, MovieChosenDealItemParam delta) {
        if (PatchProxy.isSupport(new Object[]{previousStateParams, delta}, this, changeQuickRedirect, false, "d84246a01c6effef33c89f413fa4c2fc", 6917529027641081856L, new Class[]{LongSparseArray.class, MovieChosenDealItemParam.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{previousStateParams, delta}, this, changeQuickRedirect, false, "d84246a01c6effef33c89f413fa4c2fc", new Class[]{LongSparseArray.class, MovieChosenDealItemParam.class}, Void.TYPE);
            return;
        }
        this.previousStateParams = previousStateParams;
        this.delta = delta;
    }

    public LongSparseArray<MovieChosenDealItemParam> genNextStateDealChosenParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a694a57bc6aa14a6ba8681d37ec9fc22", 4611686018427387904L, new Class[0], LongSparseArray.class)) {
            return (LongSparseArray) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a694a57bc6aa14a6ba8681d37ec9fc22", new Class[0], LongSparseArray.class);
        }
        // LongSparseArray.clone copies the key and value arrays but not the items, so the next
        // state shares item objects with the previous one.
        LongSparseArray<MovieChosenDealItemParam> itemParamSparseArray = this.previousStateParams.clone();
        if (this.delta == null) {
            return itemParamSparseArray;
        }
        // put replaces any entry with the same dealId; for example, previous {101: qty 1} and
        // delta {dealId 101, qty 0} give {101: qty 0}, which the request list then leaves out.
        itemParamSparseArray.put(this.delta.dealId, this.delta);
        return itemParamSparseArray;
    }

    public List<MovieChosenDealItemParam> getRequestDealParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fffbc85f7d337ab0543c2381af9cd07", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0fffbc85f7d337ab0543c2381af9cd07", new Class[0], List.class);
        }
        return getRequestDealParams(genNextStateDealChosenParams());
    }

    public static List<MovieChosenDealItemParam> getRequestDealParams(LongSparseArray<MovieChosenDealItemParam> chosenParams) {
        if (PatchProxy.isSupport(new Object[]{chosenParams}, null, changeQuickRedirect, true, "91e45e948abed2113d5836cb903ef1f1", 4611686018427387904L, new Class[]{LongSparseArray.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{chosenParams}, null, changeQuickRedirect, true, "91e45e948abed2113d5836cb903ef1f1", new Class[]{LongSparseArray.class}, List.class);
        } else if (chosenParams == null) {
            // A null map yields a new empty list rather than null.
            return new ArrayList();
        } else {
            List<MovieChosenDealItemParam> params = new ArrayList(chosenParams.size());
            // Index order in a LongSparseArray is ascending key order, so the list comes out
            // sorted by dealId, not by the order of selection.
            for (int index = 0; index < chosenParams.size(); index++) {
                if (chosenParams.valueAt(index) != null && chosenParams.valueAt(index).quantity > 0) {
                    params.add(chosenParams.valueAt(index));
                }
            }
            return params;
        }
    }
}
