/*
 * Address-list result that keeps its own addressList with a matching addressCount. This list is
 * separate from the list payload of Result, and nothing here copies one into the other. The count
 * changes only through setAddressList and addMemberAddress. getItem checks bounds against the
 * count rather than the list size.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MemberAddressFeed extends Result<List<MemberAddress>> implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int addressCount;
    private List<MemberAddress> addressList;

    public MemberAddressFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10722b544bd6e9a7f7919fff06d21b42", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10722b544bd6e9a7f7919fff06d21b42", new Class[0], Void.TYPE);
            return;
        }
        // Starting with an empty list rather than null lets addMemberAddress append without a null
        // check. A patched constructor returns before this, leaving both fields at their defaults.
        this.addressCount = 0;
        this.addressList = new ArrayList<>();
    }

    /**
     * Resets addressCount to the new list's size, so getItem follows the new list.
     */
    public void setAddressList(List<MemberAddress> list) {
        this.addressList = list;
        this.addressCount = list == null ? 0 : list.size();
    }

    public List<MemberAddress> getAddressList() {
        return this.addressList;
    }

    public void addMemberAddress(MemberAddress memberAddress) {
        if (PatchProxy.isSupport(new Object[]{memberAddress}, this, changeQuickRedirect, false, "7de4e2294e8d5371c7dc13068bfc54c0", 4611686018427387904L, new Class[]{MemberAddress.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{memberAddress}, this, changeQuickRedirect, false, "7de4e2294e8d5371c7dc13068bfc54c0", new Class[]{MemberAddress.class}, Void.TYPE);
            return;
        }
        // Needs a non-null list: after setAddressList(null) this throws NullPointerException
        // before the count moves.
        this.addressList.add(memberAddress);
        this.addressCount++;
    }

    public MemberAddress getItem(int position) {
        // Returns null instead of throwing when position is outside 0 to count-1; with 3 items,
        // both getItem(3) and getItem(-1) give null. Items added straight through getAddressList()
        // are not counted, so they stay out of reach here.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "554b0dc2f52ade72f36e2a08b9e5699f", 4611686018427387904L, new Class[]{Integer.TYPE}, MemberAddress.class) ? (MemberAddress) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "554b0dc2f52ade72f36e2a08b9e5699f", new Class[]{Integer.TYPE}, MemberAddress.class) : (position < 0 || position >= this.addressCount) ? null : this.addressList.get(position);
    }
}
