/*
 * Holds one cinema record filled from JSON through Gson's @SerializedName mapping, and turns it
 * into display values: a price string, a count of offer cells, icon and string resources chosen by
 * the mark field, promotion and capability flags, and a distance text. The raw data sits in public
 * fields and in nested Serializable beans. The accessors read these fields and fall back to an
 * empty string, zero or false when a nested bean is null. Many methods first ask PatchProxy
 * whether the call should go to a dispatcher, and run their own body only when it should not.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level cinema bean. Callers read and write its public fields directly, and the methods below
 * compute derived values from them each time they are called; nothing is cached.
 */
@Keep
public class MovieCinema implements Serializable {
    /**
     * Static hook passed to every PatchProxy.isSupport call in this class. It is shared by all
     * instances, separate from the hooks declared in the nested classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The values 0 to 3 are what mark may hold. getShowIconFlag, getMgeAct and
     * isDisplayMovieShowTablesType compare mark against the literals 1, 2 and 3, so renumbering
     * these constants would not change those methods.
     */
    public static final int MARK_COMMON = 0;
    public static final int MARK_FAVOR = 1;
    public static final int MARK_RESORT = 2;
    public static final int MARK_CARD = 3;
    public static final String CINEMA_IMAGE_DEFAULT = "http://p0.cdn.example/movie/4dc8caaf81244d3b7e6fdf1f008e2b4119989.png";

    /**
     * Gson fills this from the key "cinemaId" or from the alternate key "id", so either payload
     * shape gives the same field. The name, address and phone fields below have alternate keys in
     * the same way.
     */
    @SerializedName(value = "cinemaId", alternate = "id")
    public long cinemaId;
    @SerializedName(value = "nm", alternate = "cinemaName")
    public String name;
    @SerializedName("s")
    public double score;
    @SerializedName(value = "addr", alternate = "cinemaLoc")
    public String addr;
    @SerializedName(value = "tel", alternate = "cinemaPhone")
    public String tel;
    /**
     * Raw show rows, kept as received. No method in this class reads them.
     */
    public List<CellShow> cellShows;
    /**
     * Chooses the list icon and the analytics string resource. It is set to MARK_COMMON in the
     * constructor unless the payload overrides it.
     */
    public int mark;
    public Tag tag;
    public SaleInfoBean saleInfo;
    public VipInfoBean vipInfo;
    public CouponInfoBean couponInfo;
    /**
     * Together with saleInfo, vipInfo, couponInfo and fansMeetingInfo, this is one of the five
     * optional beans that getCellSize counts.
     */
    public BuyOutInfo buyoutInfo;
    public FansMeetingInfo fansMeetingInfo;
    public String showTimes;
    public String distanceText;
    public MoviePromotionInfo promotion;
    /**
     * Price strings are parsed only inside isPriceExist, so any text may arrive here. A value that
     * does not parse as a positive number is treated as absent.
     */
    public String referencePrice;
    public String sellPrice;
    public String notice;
    public RefundInfoBean refundInfo;
    public EndorseInfoBean endorseInfo;
    public String roadLeading;
    public List<FeatureTagsBean> featureTags;
    public List<MovieLabel> labels;
    public MallInfoBean mallInfo;
    public CallboardInfoBean callboardInfo;
    public String outerStid;
    public int follow;
    public long shopId;
    public long poiId;
    /**
     * Server-supplied distance text. getDistance prefers it over computing a distance from lat and
     * lng.
     */
    public String distance;
    /**
     * Coordinates stay 0.0 when missing from the payload. getDistance passes them unchanged to
     * TradeUtils.formatDistanceTo.
     */
    public double lng;
    public double lat;
    public String headImg;

    public MovieCinema() {
        // If PatchProxy reports support, the dispatched call replaces the body, and mark is then
        // not assigned here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28e11a5e3aafd5cceaee37241db2f0bb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28e11a5e3aafd5cceaee37241db2f0bb", new Class[0], Void.TYPE);
        } else {
            this.mark = MARK_COMMON;
        }
    }

    /**
     * True when at least two of the five optional offer beans are present. For example, saleInfo
     * and couponInfo set with the rest null gives a count of 2, so the result is true.
     */
    public boolean isMultiCells() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2333fff374c5f79d289ce74a9c150db", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2333fff374c5f79d289ce74a9c150db", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return getCellSize() > 1;
    }

    /**
     * Counts the non-null beans among saleInfo, vipInfo, couponInfo, buyoutInfo and
     * fansMeetingInfo, giving a result from 0 to 5. Only presence counts: an empty bean still adds
     * one.
     */
    public int getCellSize() {
        int i = 0;
        if (this.saleInfo != null) {
            i = 1;
        }
        if (this.vipInfo != null) {
            i++;
        }
        if (this.couponInfo != null) {
            i++;
        }
        if (this.buyoutInfo != null) {
            i++;
        }
        if (this.fansMeetingInfo != null) {
            return i + 1;
        }
        return i;
    }

    public int getSellmin() {
        return 0;
    }

    /**
     * Returns "" only when tag is null. If tag exists but vipTag was absent, the result is null,
     * so callers must still handle null.
     */
    public String getVipTag() {
        return this.tag != null ? this.tag.vipTag : "";
    }

    /**
     * A null list and an empty list both count as no labels.
     */
    public boolean hasLabels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6f81bd2061ebd3e6c5157800188a4bf", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6f81bd2061ebd3e6c5157800188a4bf", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.labels != null && this.labels.size() > 0;
    }

    /**
     * For a non-empty list, returns the field's own list, so changes the caller makes show up on
     * this cinema. Otherwise it returns a new empty ArrayList that is detached from the field.
     */
    public List<MovieLabel> getLabels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11f10a4387fd2f1c3b985ed1216900e8", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11f10a4387fd2f1c3b985ed1216900e8", new Class[0], List.class);
        }
        return hasLabels() ? this.labels : new ArrayList();
    }

    /**
     * Chooses the first usable price. sellPrice wins if it parses to a value above zero, otherwise
     * referencePrice does, otherwise the result is "". Example: sellPrice "0" and referencePrice
     * "39.9" returns "39.9".
     */
    public String getShowPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "887a14ae65e7983274c79bc6c307d693", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "887a14ae65e7983274c79bc6c307d693", new Class[0], String.class);
        } else if (isPriceExist(this.sellPrice)) {
            return this.sellPrice;
        } else {
            return isPriceExist(this.referencePrice) ? this.referencePrice : "";
        }
    }

    /**
     * A price exists only if the text is non-empty and parses as a float above zero. null, "",
     * "0", "-5" and non-numeric text such as "free" all give false; the last case goes through the
     * caught NumberFormatException.
     */
    private boolean isPriceExist(String priceText) {
        if (PatchProxy.isSupport(new Object[]{priceText}, this, changeQuickRedirect, false, "858e93f014aa995f55da5b487015e114", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{priceText}, this, changeQuickRedirect, false, "858e93f014aa995f55da5b487015e114", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            if (TextUtils.isEmpty(priceText) || Float.parseFloat(priceText) <= 0.0f) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True exactly when getShowPrice fell back to referencePrice. With sellPrice "0" and
     * referencePrice "39.9" it is true; once sellPrice parses above zero it is false, whatever
     * referencePrice holds.
     */
    public boolean isNeedShowReferencePrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bab60b87c46cecbaed747d668d793dce", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bab60b87c46cecbaed747d668d793dce", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return !isPriceExist(this.sellPrice) && isPriceExist(this.referencePrice);
    }

    /**
     * The Tag flags are ints where any non-zero value means yes and Tag.NONE (0) means no. A
     * missing tag makes this and the sibling checks below false.
     */
    public boolean hasSnack() {
        return this.tag != null && this.tag.snack != 0;
    }

    public boolean hasSell() {
        return this.tag != null && this.tag.sell != 0;
    }

    public boolean canEndorse() {
        return this.tag != null && this.tag.endorse != 0;
    }

    /**
     * This reads tag.allowRefund, which is separate from refundInfo.support, so the two can
     * disagree.
     */
    public boolean canRefund() {
        return this.tag != null && this.tag.allowRefund != 0;
    }

    public boolean canBuyout() {
        return this.tag != null && this.tag.buyout != 0;
    }

    /**
     * Delegates to Tag.getShowHallType, which takes only the first hall type, and returns "" when
     * tag is null.
     */
    public String getShowHallType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2696e08a8def232faf2c07f1a9c24ba5", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2696e08a8def232faf2c07f1a9c24ba5", new Class[0], String.class);
        }
        return this.tag != null ? this.tag.getShowHallType() : "";
    }

    public boolean hasDeal() {
        return this.tag != null && this.tag.deal != 0;
    }

    /**
     * Each promotion check below is false when promotion is null. Otherwise it is true only if the
     * matching tag string is non-empty.
     */
    public boolean hasPlatformActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21c244e739a2133642bf0c1581fe3b91", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21c244e739a2133642bf0c1581fe3b91", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.promotion != null && this.promotion.hasPlatformActivity();
    }

    public boolean hasMerchantActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a3a6be50b1eef3a4f04311909fa4f76", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a3a6be50b1eef3a4f04311909fa4f76", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.promotion != null && this.promotion.hasMerchantActivity();
    }

    public boolean hasCardPromotion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3c0f5c9e1925ee905fa0112d3a99a1b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3c0f5c9e1925ee905fa0112d3a99a1b", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.promotion != null && this.promotion.hasCardPromotion();
    }

    public boolean hasCouponPromotion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc6aabd91cf286a2190b957a89dcc09c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc6aabd91cf286a2190b957a89dcc09c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.promotion != null && this.promotion.hasCouponPromotion();
    }

    public boolean hasStarActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0c70a933e38dbf482040f7dbd2cdf14", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0c70a933e38dbf482040f7dbd2cdf14", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.promotion != null && this.promotion.hasStarActivity();
    }

    /**
     * Returns the no-shows text when showTimes is null or empty. Otherwise it formats showTimes
     * into the upcoming-shows template. Both strings come from CopyWriterManager's singleton, not
     * from the passed Context.
     */
    public String getShowTimesStr(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "899c4cc7bd247ad872a1fbf11aaf81cd", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "899c4cc7bd247ad872a1fbf11aaf81cd", new Class[]{Context.class}, String.class);
        } else if (TextUtils.isEmpty(this.showTimes)) {
            return CopyWriterManager.getInstance().getString(R.string.movie_no_shows_today);
        } else {
            return CopyWriterManager.getInstance().getFormattedString(R.string.movie_cinema_comming_shows, new Object[]{this.showTimes});
        }
    }

    /**
     * Returns "" only when promotion is null. With promotion present, a missing tag comes back as
     * null, unlike the has-checks above, which treat null and "" the same.
     */
    public String getPlatFormActivityTag() {
        return this.promotion != null ? this.promotion.platformActivityTag : "";
    }

    public String getMerchantActivityTag() {
        return this.promotion != null ? this.promotion.merchantActivityTag : "";
    }

    public String getCardPromotionTag() {
        return this.promotion != null ? this.promotion.cardPromotionTag : "";
    }

    public String getCouponPromotionTag() {
        return this.promotion != null ? this.promotion.couponPromotionTag : "";
    }

    public String getStarActivityTag() {
        return this.promotion != null ? this.promotion.starActivityTag : "";
    }

    /**
     * Maps marks 1, 2 and 3 to the favorite, resort and card drawables. Every other mark,
     * including 0 and unknown values, returns 0, meaning no icon resource.
     */
    public int getShowIconFlag() {
        switch (this.mark) {
            case 1:
                return R.drawable.movie_ic_movie_list_label_favorite;
            case 2:
                return R.drawable.movie_ic_movie_list_label_resort;
            case 3:
                return R.drawable.movie_ic_movie_list_label_hold_card;
            default:
                return 0;
        }
    }

    /**
     * Returns a string resource id for the analytics action. Unlike the icon, every mark gets an
     * id: marks 1 to 3 get their own actions, and any other value, such as 0 or 7, gets the plain
     * cinema-list cell action.
     */
    public int getMgeAct() {
        switch (this.mark) {
            case 1:
                return R.string.movie_ga_action_favorite_cinema;
            case 2:
                return R.string.movie_ga_action_resort_cinema;
            case 3:
                return R.string.movie_ga_action_card_cinema;
            default:
                return R.string.movie_act_movie_cinemalist_cell;
        }
    }

    /**
     * Prefers the non-empty distance string. Only when it is null or empty does it fall back to
     * formatting from lat and lng, which are 0.0 if the payload had no coordinates.
     */
    public String getDistance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77ad101e41e82340fcb01310b5cb94cf", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77ad101e41e82340fcb01310b5cb94cf", new Class[0], String.class);
        }
        return !TextUtils.isEmpty(this.distance) ? this.distance : TradeUtils.formatDistanceTo(this.lat, this.lng);
    }

    /**
     * True for the same marks (1, 2 and 3) that getShowIconFlag gives a non-zero icon, so the two
     * stay in step only while their case lists match.
     */
    public boolean isDisplayMovieShowTablesType() {
        return this.mark == 2 || this.mark == 1 || this.mark == 3;
    }

    public boolean hasFansMeetingInfo() {
        return this.fansMeetingInfo != null;
    }

    /**
     * Reads the nested bean's private field directly, which an outer class may do. It throws
     * NullPointerException when fansMeetingInfo is null, so hasFansMeetingInfo is the check to
     * make first. The title, desc and url getters below behave the same way.
     */
    public String getFansMeetingIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26ef50f2bdfcf0171b89b4051d0eab80", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26ef50f2bdfcf0171b89b4051d0eab80", new Class[0], String.class);
        }
        return this.fansMeetingInfo.icon;
    }

    public String getFansMeetingTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd3cbc2989ebe11a31abcc128934b95b", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd3cbc2989ebe11a31abcc128934b95b", new Class[0], String.class);
        }
        return this.fansMeetingInfo.title;
    }

    public String getFansMeetingDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d7ab69c4132ba7b77a1c68347598bfe", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d7ab69c4132ba7b77a1c68347598bfe", new Class[0], String.class);
        }
        return this.fansMeetingInfo.desc;
    }

    public String getFansMeetingUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21da283dfd0fc1c8e4fabd6658e869f7", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21da283dfd0fc1c8e4fabd6658e869f7", new Class[0], String.class);
        }
        return this.fansMeetingInfo.url;
    }

    /**
     * One show row. All its values are strings as received, except enterSeat; nothing in this
     * class interprets them.
     */
    @Keep
    public static class CellShow implements Serializable {
        public String cellTag;
        public String forbiddenTip;
        public String langAndType;
        public String price;
        public String seqNo;
        public String showTime;
        public boolean enterSeat;
    }

    /**
     * Capability flags and display tags for the cinema. The int flags use non-zero for yes and
     * NONE (0) for no.
     */
    @Keep
    public static class Tag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int NONE = 0;
        /**
         * Only the first entry is ever shown, through getShowHallType.
         */
        public String[] hallType;
        public int snack;
        public String vipTag;
        public String giftTag;
        public int sell;
        public int deal;
        public int endorse;
        public int allowRefund;
        public int buyout;

        public Tag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a164a3706f9d6b632db96f701e966907", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a164a3706f9d6b632db96f701e966907", new Class[0], Void.TYPE);
            }
        }

        /**
         * Returns the first hall type, or "" when the array is null or has length 0. Example:
         * {"IMAX", "4DX"} gives "IMAX".
         */
        public String getShowHallType() {
            return (this.hallType == null || this.hallType.length <= 0) ? "" : this.hallType[0];
        }
    }

    /**
     * Sale offer cell. Its presence adds one to MovieCinema.getCellSize.
     */
    @Keep
    public static class SaleInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int HAS_PROMOTION = 1;
        public double lstPrice;
        public String url;
        /**
         * Only the value 1 (HAS_PROMOTION) marks a promotion. For example, 2 is treated the same
         * as 0.
         */
        public int hasProm;
        public String desc;
        public String icon;
        public String content;
        public String title;

        public SaleInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d77604dd17f874b33556c253a7b56764", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d77604dd17f874b33556c253a7b56764", new Class[0], Void.TYPE);
            }
        }

        public boolean isHasPromotion() {
            return this.hasProm == 1;
        }

        /**
         * Returns a fixed one-character tag when isHasPromotion holds, and "" otherwise.
         */
        public String getPromotionTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc5ec9036bb628245c244dcab0bf0f27", 4611686018427387904L, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc5ec9036bb628245c244dcab0bf0f27", new Class[0], String.class);
            }
            return isHasPromotion() ? "\u4fc3" : "";
        }
    }

    @Keep
    public static class CallboardInfoBean implements Serializable {
        public String desc;
        public String url;
    }

    /**
     * Plain holder; support is stored raw, with no helper method interpreting it.
     */
    @Keep
    public static class EndorseInfoBean implements Serializable {
        public String desc;
        public String url;
        public int support;
    }

    @Keep
    public static class RefundInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * isSupportRefund compares against the literal 1, not this constant.
         */
        private static final int SUPPORT_REFUND = 1;
        public String desc;
        public String url;
        public int support;

        public RefundInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77c370e703b8ed39e493a8bb1a90c234", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77c370e703b8ed39e493a8bb1a90c234", new Class[0], Void.TYPE);
            }
        }

        /**
         * Only support == 1 means refundable; 0 or any other value gives false.
         */
        public boolean isSupportRefund() {
            return this.support == 1;
        }
    }

    /**
     * VIP offer cell. The server key "isSupport" maps onto support, and "desc" or "vipDesc" maps
     * onto desc.
     */
    @Keep
    public static class VipInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int TYPE_DISCOUNT = 2;
        private static final int TYPE_MORE_THAN_ONE_TYPES = 3;
        public int type;

        @SerializedName(value = "desc", alternate = {"vipDesc"})
        public String desc;
        public String title;
        public String url;
        public String icon;
        @SerializedName("isSupport")
        public int support;
        public String superScript;

        public VipInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a4e872e57ab6ae0c472c8cbc3a4e2e7", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a4e872e57ab6ae0c472c8cbc3a4e2e7", new Class[0], Void.TYPE);
            }
        }

        /**
         * Login is needed only for types 2 and 3, the values of TYPE_DISCOUNT and
         * TYPE_MORE_THAN_ONE_TYPES, which are compared here as literals. Any other type, including
         * the default 0, returns false.
         */
        public boolean needLogin() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "225c044ee0bb98a629f7eb98097e6c7f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "225c044ee0bb98a629f7eb98097e6c7f", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return this.type == 2 || this.type == 3;
        }
    }

    @Keep
    public static class CouponInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String url;
        public String icon;
        public String title;

        public CouponInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1d4c8a1044b7df34b0d9b3abc408071", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1d4c8a1044b7df34b0d9b3abc408071", new Class[0], Void.TYPE);
            }
        }

        /**
         * Unconditionally true: coupon cells always need login, unlike VIP cells, where it depends
         * on type.
         */
        public boolean needLogin() {
            return true;
        }
    }

    @Keep
    public static class BuyOutInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String url;
        public String icon;
        public String title;

        public BuyOutInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82854ce89410d62a82a66e0fff8fb020", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82854ce89410d62a82a66e0fff8fb020", new Class[0], Void.TYPE);
            }
        }

        /**
         * Unconditionally true, matching CouponInfoBean.
         */
        public boolean needLogin() {
            return true;
        }
    }

    /**
     * Fan-meeting cell. Its fields are private and filled by deserialization only, since no
     * setters exist. MovieCinema reads them directly rather than through these getters.
     */
    @Keep
    public static class FansMeetingInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc;
        private String url;
        private String icon;
        private String title;

        public FansMeetingInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "116d692cf53730369bcfba7824d60da0", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "116d692cf53730369bcfba7824d60da0", new Class[0], Void.TYPE);
            }
        }

        public String getIcon() {
            return this.icon;
        }

        public String getTitle() {
            return this.title;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getUrl() {
            return this.url;
        }
    }

    /**
     * Holds one tag string per promotion kind. Each has-check below treats null and "" alike as
     * absent.
     */
    @Keep
    public static class MoviePromotionInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String platformActivityTag;
        public String merchantActivityTag;
        public String cardPromotionTag;
        public String couponPromotionTag;
        public String starActivityTag;

        public MoviePromotionInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b258d04bd0658d7f75f511f896f6d20f", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b258d04bd0658d7f75f511f896f6d20f", new Class[0], Void.TYPE);
            }
        }

        /**
         * Uses TextUtils.isEmpty, so a tag of only spaces still counts as present.
         */
        public boolean hasPlatformActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a54efa2a635ff0f6fe8e3d1591ecc1b9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a54efa2a635ff0f6fe8e3d1591ecc1b9", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return !TextUtils.isEmpty(this.platformActivityTag);
        }

        public boolean hasMerchantActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "034187e10f82528db9a938680652c9e3", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "034187e10f82528db9a938680652c9e3", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return !TextUtils.isEmpty(this.merchantActivityTag);
        }

        public boolean hasCardPromotion() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e349e759bfda066c3c5f49e0bcd5990", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e349e759bfda066c3c5f49e0bcd5990", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return !TextUtils.isEmpty(this.cardPromotionTag);
        }

        public boolean hasCouponPromotion() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "371696d244f1bd3ee16aa12e95edad68", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "371696d244f1bd3ee16aa12e95edad68", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return !TextUtils.isEmpty(this.couponPromotionTag);
        }

        public boolean hasStarActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78ec66e773fa3c5d0e8377c71de9eb51", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78ec66e773fa3c5d0e8377c71de9eb51", new Class[0], Boolean.TYPE)).booleanValue();
            }
            return !TextUtils.isEmpty(this.starActivityTag);
        }
    }

    /**
     * Feature tag entry as received, including a raw color string that is not parsed here.
     */
    @Keep
    public static class FeatureTagsBean implements Serializable {
        public String tag;
        public String url;
        public String icon;
        public String desc;
        public String color;
    }

    /**
     * Label entry returned by MovieCinema.getLabels; nothing here validates its fields.
     */
    @Keep
    public static class MovieLabel implements Serializable {
        public String name;
        public String url;
        public String color;
    }

    /**
     * Mall block, including a nested feature list that may be null if absent from the payload.
     */
    @Keep
    public static class MallInfoBean implements Serializable {
        public List<MallInfoFeatureBean> features;
        public String mallUrl;
        public String promotion;
        public String img;
        public String name;
    }

    /**
     * One mall feature entry, a plain holder with no logic.
     */
    @Keep
    public static class MallInfoFeatureBean implements Serializable {
        public String url;
        public String icon;
        public String title;
    }
}
