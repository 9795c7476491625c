/*
 * Describes one showing in a schedule as Gson-mapped fields, several bound to short JSON keys, and
 * derives display and purchase decisions from them. Status and seat-entry checks come in pairs:
 * the instance method passes its field to a static overload, so the same rule can be applied to a
 * raw integer. hasTag and hasThree feed isHigh, and getVipPrice appends the price suffix. Every
 * non-trivial method first asks PatchProxy whether a patch is registered and, if so, returns the
 * patch's result instead.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class PList implements Serializable {

    /**
     * These are the ticket status codes stored in ticketStatus. Of these, only STOPPED and PAUSED
     * block purchase, and only UNSUPPORTED makes purchase unsupported.
     */
    public static final int TICKET_STATUS_NORMAL = 0;
    public static final int TICKET_STATUS_FULL = 1;
    public static final int TICKET_STATUS_STOPPED = 2;
    public static final int TICKET_STATUS_PAUSED = 3;
    public static final int TICKET_STATUS_UNSUPPORTED = 4;
    public static final int TICKET_STATUS_PREFERENTIAL = 5; // 特价
    /**
     * 不允许进入影院选座
     */
    public static final int TYPE_DISALLOW_ENTER_SHOW_SEAT = 0;
    /**
     * 允许进入影院选座
     */
    public static final int TYPE_ALLOW_ENTER_SHOW_SEAT = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String extraDesc;
    public String extraDescNew;
    public String preShowTag;
    public String showTag;
    public boolean showTypeHighLight;
    public boolean hallTypeHighLight;
    public String seqNo;
    public String sellPr;
    @SerializedName("lang")
    public String language;
    public String zeroFlag;
    @SerializedName("th")
    public String hallName;
    /**
     * Holds one of the TICKET_STATUS codes; isPurchaseAvailable and isPurchaseSupported read it.
     */
    public int ticketStatus;
    public String vipPrice;
    public String vipPriceName;
    public String vipPriceNameNew;
    public String sellPrSuffix;
    @SerializedName("tm")
    public String time;
    @SerializedName("dt")
    public String date;
    public String preTag;
    @SerializedName("tp")
    public String type;
    public String forbiddenTip;
    public int reservedMin;
    /**
     * allowsSelection compares this with the value of TYPE_ALLOW_ENTER_SHOW_SEAT, so the default 0
     * disallows seat selection.
     */
    public int enterShowSeat;

    public PList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e41c7f83a556cf748f7dcd35393e12c5", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e41c7f83a556cf748f7dcd35393e12c5", new Class[0], void.class);
        }
    }

    public boolean allowsSelection() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "173a22cc9f6b3764cb469a27c8c13c52", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "173a22cc9f6b3764cb469a27c8c13c52", new Class[0], Boolean.TYPE)).booleanValue() : allowsSelection(this.enterShowSeat);
    }

    public static boolean allowsSelection(int enterShowSeat) {
        // Compares with the literal 1, the value of TYPE_ALLOW_ENTER_SHOW_SEAT, so any value other
        // than 1, not just 0, means no selection.
        return PatchProxy.isSupport(new Object[]{new Integer(enterShowSeat)}, null, changeQuickRedirect, true, "8e9ae4a5b70dba4a5b38ff5f9db37d2c", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(enterShowSeat)}, null, changeQuickRedirect, true, "8e9ae4a5b70dba4a5b38ff5f9db37d2c", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : enterShowSeat == 1;
    }

    public boolean isPurchaseAvailable() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07b670c80badecf22f178727c8ee353d", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07b670c80badecf22f178727c8ee353d", new Class[0], Boolean.TYPE)).booleanValue() : isPurchaseAvailable(this.ticketStatus);
    }

    public static boolean isPurchaseAvailable(int ticketStatus) {
        // Blocks only statuses 2 and 3 (stopped and paused). FULL, UNSUPPORTED, PREFERENTIAL and
        // unknown codes all count as available; for example, 4 returns true here although
        // isPurchaseSupported(4) is false.
        return PatchProxy.isSupport(new Object[]{new Integer(ticketStatus)}, null, changeQuickRedirect, true, "115fb8eb235c52cb9118e0ebdafd438d", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(ticketStatus)}, null, changeQuickRedirect, true, "115fb8eb235c52cb9118e0ebdafd438d", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : (ticketStatus == 3 || ticketStatus == 2) ? false : true;
    }

    public boolean isPurchaseSupported() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aee6a527ed7e0b3e3a8290deff5162cf", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aee6a527ed7e0b3e3a8290deff5162cf", new Class[0], Boolean.TYPE)).booleanValue() : isPurchaseSupported(this.ticketStatus);
    }

    public static boolean isPurchaseSupported(int ticketStatus) {
        // Only status 4 is unsupported. The two status checks are independent, so a status of 2
        // passes this one but fails isPurchaseAvailable.
        return PatchProxy.isSupport(new Object[]{new Integer(ticketStatus)}, null, changeQuickRedirect, true, "fae510892b57f78201dc33eeeb59f2e8", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(ticketStatus)}, null, changeQuickRedirect, true, "fae510892b57f78201dc33eeeb59f2e8", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : ticketStatus != 4;
    }

    public boolean hasExtraDesc() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f32a16ae286bd879dad6c5eea3af195d", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f32a16ae286bd879dad6c5eea3af195d", new Class[0], Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(this.extraDesc);
    }

    public boolean hasVipPrice() {
        // Requires both the price and its name to be non-empty, so a price without a name counts
        // as no VIP price. Show.hasVipPrice applies this to each showing in its list.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df02daa12f29a11bfe22546c67b9e8c8", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df02daa12f29a11bfe22546c67b9e8c8", new Class[0], Boolean.TYPE)).booleanValue() : (TextUtils.isEmpty(this.vipPrice) || TextUtils.isEmpty(this.vipPriceName)) ? false : true;
    }

    public boolean hasTag() {
        // True when at least one of zeroFlag, preShowTag or showTag is non-empty.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2413574bc2544706dd53195cfd40d41", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2413574bc2544706dd53195cfd40d41", new Class[0], Boolean.TYPE)).booleanValue() : (TextUtils.isEmpty(this.zeroFlag) && TextUtils.isEmpty(this.preShowTag) && TextUtils.isEmpty(this.showTag)) ? false : true;
    }

    public boolean hasThree() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10b7051e66aa016798dd9f4fc338651c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10b7051e66aa016798dd9f4fc338651c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Collects the non-empty strings among vipPriceNameNew, extraDescNew and sellPr. The size
        // exceeds 2 only when all three are present; for example, a missing sellPr leaves size 2
        // and returns false.
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(this.vipPriceNameNew)) {
            list.add(this.vipPriceNameNew);
        }
        if (!TextUtils.isEmpty(this.extraDescNew)) {
            list.add(this.extraDescNew);
        }
        if (!TextUtils.isEmpty(this.sellPr)) {
            list.add(this.sellPr);
        }
        if (list.size() > 2) {
            return true;
        }
        return false;
    }

    public boolean isHigh() {
        // hasTag is evaluated first, so hasThree and its list building run only when no tag is
        // present.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4198c06e40492bae08e9874ba0d4f8a9", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4198c06e40492bae08e9874ba0d4f8a9", new Class[0], Boolean.TYPE)).booleanValue() : hasTag() || hasThree();
    }

    public String getSellPr() {
        // Returns the raw field, possibly null, without any suffix.
        return this.sellPr;
    }

    public String getVipPrice() {
        // Appends sellPrSuffix only when both parts are non-empty; for example, "39" with suffix
        // "+" gives "39+". An empty or null suffix returns vipPrice unchanged, and a null vipPrice
        // is returned as null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34b27f941d31488d2811f85b87e0cc35", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34b27f941d31488d2811f85b87e0cc35", new Class[0], String.class) : (TextUtils.isEmpty(this.vipPrice) || TextUtils.isEmpty(this.sellPrSuffix)) ? this.vipPrice : this.vipPrice + this.sellPrSuffix;
    }
}
