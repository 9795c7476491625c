/*
 * Models the price options for a seat order: a Packages pair of base and activity PackagePriceInfo
 * records, a chosenPackage string that picks between them, and the magic cards applied.
 * getCurrentPackagePriceInfo turns the choice into one price record, and
 * getChosenMagicCardsTotalValue reads the cards' stored total, falling back to zero. Constructors
 * and the derived methods first ask PatchProxy, through each class's static changeQuickRedirect,
 * whether a replacement is registered, and dispatch to it instead of running their own body when
 * it is. All classes are Serializable and marked @Keep.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class NodePricePackage implements Serializable {
    /**
     * Values expected in chosenPackage. Only ACTIVITY_PRICE_TYPE is ever compared against, so any
     * other string falls through to the base price, and so do this one and null.
     */
    public static final String BASE_PRICE_TYPE = "base";
    public static final String ACTIVITY_PRICE_TYPE = "activity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Packages packages;
    private ChosenMagiccards chosenMagiccards;
    /**
     * The chosen package type is a raw string that is null until set; it is not checked against
     * the two constants when written.
     */
    private String chosenPackage;

    public NodePricePackage() {
        // When PatchProxy reports a registered replacement, construction is dispatched to it;
        // otherwise nothing else runs and all fields start null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f6e48340bb4579a0d81c7e5ed30c016", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f6e48340bb4579a0d81c7e5ed30c016", new Class[0], Void.TYPE);
        }
    }

    public String getChosenPackage() {
        return this.chosenPackage;
    }

    public void setChosenPackage(String chosenPackage) {
        this.chosenPackage = chosenPackage;
    }

    public ChosenMagiccards getChosenMagiccards() {
        return this.chosenMagiccards;
    }

    public void setChosenMagiccards(ChosenMagiccards chosenMagiccards) {
        this.chosenMagiccards = chosenMagiccards;
    }

    public Packages getPackages() {
        return this.packages;
    }

    public void setPackages(Packages packages) {
        this.packages = packages;
    }

    /**
     * Resolves the chosen package to its price record, or returns null when no Packages were set.
     * Example: chosenPackage "activity" returns packages.activity, while "base", null or "vip" all
     * return packages.base. The selected record may itself still be null if that side was never
     * filled.
     */
    public PackagePriceInfo getCurrentPackagePriceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2226c279098c6d7181011cfb01b06890", 4611686018427387904L, new Class[0], PackagePriceInfo.class)) {
            return (PackagePriceInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2226c279098c6d7181011cfb01b06890", new Class[0], PackagePriceInfo.class);
        }
        if (getPackages() != null) {
            // Calling equals on the constant keeps a null chosenPackage from throwing.
            return ACTIVITY_PRICE_TYPE.equals(getChosenPackage()) ? getPackages().getActivity() : getPackages().getBase();
        }
        return null;
    }

    /**
     * Returns the stored totalValue of the chosen cards, or 0.0f when none were chosen. It is not
     * summed from codes or couponCodes.
     */
    public float getChosenMagicCardsTotalValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b64eaf57ffdbeba3dd754d477bb18dd", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b64eaf57ffdbeba3dd754d477bb18dd", new Class[0], Float.TYPE)).floatValue();
        }
        if (getChosenMagiccards() == null) {
            return 0.0f;
        }
        return getChosenMagiccards().getTotalValue();
    }

    @Keep
    public static class Packages implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private PackagePriceInfo activity;
        private PackagePriceInfo base;

        public Packages() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "841b4be113b086e1a81fd5eca14981de", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "841b4be113b086e1a81fd5eca14981de", new Class[0], Void.TYPE);
            }
        }

        public PackagePriceInfo getBase() {
            return this.base;
        }

        public void setBase(PackagePriceInfo packagePriceInfo) {
            this.base = packagePriceInfo;
        }

        public PackagePriceInfo getActivity() {
            return this.activity;
        }

        public void setActivity(PackagePriceInfo packagePriceInfo) {
            this.activity = packagePriceInfo;
        }
    }

    @Keep
    public static class ChosenMagiccards implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int count;
        private List<CouponCode> couponCodes;
        private List<String> codes;
        private float totalValue;

        public ChosenMagiccards() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fedbb876ddcbb3851dc3536d7d2dfd1", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fedbb876ddcbb3851dc3536d7d2dfd1", new Class[0], Void.TYPE);
            }
        }

        public int getCount() {
            return this.count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getTotalValue() {
            return this.totalValue;
        }

        public void setTotalValue(float totalValue) {
            this.totalValue = totalValue;
        }

        public List<String> getCodes() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12d2a3fe154ae72cfce68c804ee99a74", 4611686018427387904L, new Class[0], List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12d2a3fe154ae72cfce68c804ee99a74", new Class[0], List.class);
            }
            // A null list is replaced by a new empty ArrayList on each call, so callers never get
            // null. Adding to that empty list stores nothing in this object. couponCodes has no
            // such fallback and may return null.
            return this.codes == null ? new ArrayList() : this.codes;
        }

        public void setCodes(List<String> codes) {
            this.codes = codes;
        }

        public List<CouponCode> getCouponCodes() {
            return this.couponCodes;
        }

        public void setCouponCodes(List<CouponCode> couponCodes) {
            this.couponCodes = couponCodes;
        }

        @Keep
        public static final class CouponCode implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String code;
            private int source;

            public CouponCode() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5afe4c652c713bc35a71a1bff3fe32b7", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5afe4c652c713bc35a71a1bff3fe32b7", new Class[0], Void.TYPE);
                }
            }

            public String getCode() {
                return this.code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getSource() {
                return this.source;
            }

            public void setSource(int source) {
                this.source = source;
            }
        }
    }
}
