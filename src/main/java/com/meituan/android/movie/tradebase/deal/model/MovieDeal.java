/*
 * Models one purchasable deal as deserialized data, with SerializedName annotations mapping
 * alternate JSON keys onto several fields. From that data it derives the title to show, the
 * effective price, the purchase limit, refund support and a promotion badge. updatePromotionInfo
 * overwrites price, promotion price, promotion tag and possibly title from a separate promotion
 * object, so getDisplayPrice and getAllTitle reflect that data only after it has been applied.
 * Most derived getters ask PatchProxy first and return its dispatch result when isSupport answers
 * true.
 */
package com.meituan.android.movie.tradebase.deal.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

@Keep
public class MovieDeal implements Serializable {

    public String firstTitle;
    public String secondTitle;
    /**
     * Gson reads this from the JSON key curNumber, not soldNumber.
     */
    @SerializedName("curNumber")
    public long soldNumber;

    public boolean groupDealFlag;
    public long promotionId;
    /**
     * Filled from originPrice, or from value when the payload uses that key instead.
     */
    @SerializedName(alternate = "value", value = "originPrice")
    public double originalPrice;
    public long dealId;
    public boolean canNotBuyReason;
    public double price;
    public String stid;
    /**
     * The per-mobile limit, one of the three limits fed to getAllowBuyMaxCount.
     */
    public int maxNumberPerMobile;
    public boolean canBuy;
    public String curNumberDesc;
    public int maxNumberPerUser;
    public int maxNumberPerOrder;
    public boolean priceChange;
    public double promotionPrice;
    public int quantity;
    /**
     * Filled from imageUrl, or from pic as the alternate key.
     */
    @SerializedName(alternate = "pic", value = "imageUrl")
    public String imageUrl;
    public int recommendPersonNum;
    public String recommendTag;
    public int buyButton;
    public boolean gift;
    public String promotionLogo;
    public String promotionTag;
    public List<MovieMenu> menus;
    /**
     * May be null. The two refund checks then report false instead of throwing.
     */
    public RefundTag refundTag;
    public long useBeginTime;
    public long useEndTime;
    public String title;
    public String newDeal;
    public String titleTag;
    public int suggestPepNum;
    public int totalRemainNumber;
    public int userRemainNumber;
    public int cardTagType;
    public String cardTag;
    public List<MovieDealTerm> terms;
    public String discountCardPrice;
    public long discountCardPromotionId;
    public String discountCardTag;
    public String couponType;
    public String redirectUrl;
    public int category;
    public long verifyBeginTime;
    public long verifyEndTime;
    public String unionPromotionTag;
    public String merchantName;


    public static final String MT = "MT";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class RefundTag implements Serializable {
        /**
         * A value of 1 means supported. Any other value, including the default 0, means not
         * supported.
         */
        public int supportExpireRefund;
        public int supportTimeRefund;
    }

    /**
     * Apart from the PatchProxy check, nothing is set here, so every field keeps its Java default
     * until deserialization or a setter fills it. For example, cardTagType 0 means no badge.
     */
    public MovieDeal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "6ce854c3c6e4209cdb841a14ebceef21", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "6ce854c3c6e4209cdb841a14ebceef21", new Class[0], Void.TYPE);
        }
    }

    public String getFirstTitle() {
        return this.firstTitle;
    }


    public String getAllTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "1416ba77659072fffd9c1681d1211ad8", 4611686018427387904L, new Class[0],
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "1416ba77659072fffd9c1681d1211ad8", new Class[0], String.class);
        } else {
            // Concatenation still runs when a part is null. A missing firstTitle with secondTitle
            // "Sub" yields "[null]Sub".
            return '[' + this.firstTitle + ']' + this.secondTitle;
        }
    }


    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return this.secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public int getSuggestPepNum() {
        return this.suggestPepNum;
    }

    public void setSuggestPepNum(int suggestPepNum) {
        this.suggestPepNum = suggestPepNum;
    }

    public boolean isGift() {
        return this.gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getDisplayPrice() {
        // The promotion price is used only when priceChange is set and the promotion price is
        // above zero. With priceChange true and promotionPrice 0, which updatePromotionInfo stores
        // for an empty value, the regular price is returned.
        if (this.priceChange && this.promotionPrice > 0.0d) {
            return this.promotionPrice;
        }

        return this.price;
    }

    public int getAllowBuyMaxCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d404bc048b90201d66ad72420d706ee0", 4611686018427387904L, new Class[0],
                Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "d404bc048b90201d66ad72420d706ee0", new Class[0], Integer.TYPE)).intValue();
        } else {
            // Emits the per-user, per-order and per-mobile limits in that order and filters them
            // with SingletonActivityLoader's predicate. The survivors are collected into one list,
            // mapped through SingletonBatchMaxCountMapper, and the code blocks for that single
            // result before unboxing it to int.
            return ((Integer) Observable.just(Integer.valueOf(this.maxNumberPerUser), Integer.valueOf(this.maxNumberPerOrder),
                    Integer.valueOf(this.maxNumberPerMobile)).filter(SingletonActivityLoader.getInstance()).toList().map(SingletonBatchMaxCountMapper.getInstance()).toBlocking().first()).intValue();
        }
    }

    /**
     * 是否支持过期退
     *
     * @return true为可使用过期退，false不可使用
     */
    public boolean isExpireRefund() {
        // Only the exact value 1 enables this refund. A null refundTag yields false.
        return refundTag != null && refundTag.supportExpireRefund == 1;
    }

    /**
     * 是否支持时光退
     *
     * @return true为可使用时光退，false不可使用
     */
    public boolean isTimeRefund() {
        return refundTag != null && refundTag.supportTimeRefund == 1;
    }

    /**
     * 根据cardTagType生成促销标记
     *
     * @return MoviePromotionFlag对象
     */
    public MoviePromotionFlag getPromotionTagByList() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "1e1430377a258c10cc8c57faf1fd7881", 4611686018427387904L, new Class[0],
                MoviePromotionFlag.class)) {
            return (MoviePromotionFlag) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "1e1430377a258c10cc8c57faf1fd7881", new Class[0],
                    MoviePromotionFlag.class);
        }

        // Maps cardTagType to a badge. 0 gives null (no badge), 1 gives the new icon, 2 gives the
        // hot icon, and any other value, for example 3, gives a flag with empty text and bgResId
        // -1 instead of a drawable.
        if (this.cardTagType == 0) {
            return null;
        } else if (this.cardTagType == 1) {
            // A missing or empty cardTag becomes empty text, so the flag keeps its icon without
            // carrying a null label.
            return new MoviePromotionFlag(TextUtils.isEmpty(this.cardTag) ? "" : this.cardTag,
                    R.drawable.movie_deal_new_icon);
        } else if (this.cardTagType == 2) {
            return new MoviePromotionFlag(TextUtils.isEmpty(this.cardTag) ? "" : this.cardTag,
                    R.drawable.movie_deal_hot_icon);
        } else {
            return new MoviePromotionFlag("", -1);
        }
    }

    public MoviePromotionFlag getPromotionTagByUnionPay() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "7af3c47967f6b33ea20b2558aeb53348", 4611686018427387904L, new Class[0],
                MoviePromotionFlag.class)) {
            return (MoviePromotionFlag) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "7af3c47967f6b33ea20b2558aeb53348", new Class[0],
                    MoviePromotionFlag.class);
        }

        // Both tags empty gives null. A non-empty unionPromotionTag takes precedence and pairs
        // with the hot icon. cardTag alone pairs with the new icon whatever cardTagType is, unlike
        // getPromotionTagByList.
        if (TextUtils.isEmpty(this.unionPromotionTag) && TextUtils.isEmpty(this.cardTag)) {
            return null;
        } else if (!TextUtils.isEmpty(this.unionPromotionTag)) {
            return new MoviePromotionFlag(this.unionPromotionTag, R.drawable.movie_deal_hot_icon);
        } else if (!TextUtils.isEmpty(this.cardTag)) {
            return new MoviePromotionFlag(this.cardTag, R.drawable.movie_deal_new_icon);
        } else {
            return new MoviePromotionFlag("", -1);
        }
    }

    /**
     * firstTitle非空时返回firstTitle，否则返回title
     *
     * @return 主标题
     */
    public String getPrimaryTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ba82abe31b447425f985707f85769c37", 4611686018427387904L, new Class[0],
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "ba82abe31b447425f985707f85769c37", new Class[0], String.class);
        } else {
            return !TextUtils.isEmpty(this.firstTitle) ? this.firstTitle : this.title;
        }
    }

    public void updatePromotionInfo(
            MovieDealPricePromotionInfo movieDealPricePromotionInfo) {//用promotionInfo替换并填充原始信息
        if (PatchProxy.isSupport(new Object[]{movieDealPricePromotionInfo}, this,
                changeQuickRedirect, false, "066f1ebb169308b7382fbbe4949cafb0",
                4611686018427387904L, new Class[]{MovieDealPricePromotionInfo.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealPricePromotionInfo}, this,
                    changeQuickRedirect, false, "066f1ebb169308b7382fbbe4949cafb0",
                    new Class[]{MovieDealPricePromotionInfo.class}, Void.TYPE);
            return;
        }
        // A null argument leaves every field unchanged.
        if (movieDealPricePromotionInfo != null) {
            // originSellPrice must parse as a double. Null throws NullPointerException and
            // malformed text throws NumberFormatException; either happens before any assignment,
            // so the deal stays exactly as it was.
            this.price = Double.parseDouble(movieDealPricePromotionInfo.originSellPrice);
            // When StringUtils.isEmptyOrNullString reports the promotion price empty, 0 is stored,
            // which makes getDisplayPrice fall back to price.
            this.promotionPrice = StringUtils.isEmptyOrNullString(
                    movieDealPricePromotionInfo.promotionPrice) ? 0.0d :
                    Double.parseDouble(
                            movieDealPricePromotionInfo.promotionPrice);
            // Without activityPriceInfo, the tag is overwritten with an empty string, replacing
            // any earlier value.
            this.promotionTag = movieDealPricePromotionInfo.activityPriceInfo == null ? ""
                    : movieDealPricePromotionInfo.activityPriceInfo.activityTag;
            // An empty promotion title keeps the deal's current title.
            if (!TextUtils.isEmpty(movieDealPricePromotionInfo.title)) {
                this.title = movieDealPricePromotionInfo.title;
            }
        }
    }

    @Keep
    public static class MoviePromotionFlag implements Serializable {

        public String text;
        /**
         * Drawable resource id for the badge background, or -1 for the placeholder flag.
         */
        public int bgResId;

        /**
         * Package-private, so only code in this package can create flags. The shown creators are
         * the two promotion getters.
         */
        MoviePromotionFlag(String text, int bgResId) {
            this.text = text;
            this.bgResId = bgResId;
        }
    }

    /**
     * Keeps only strictly positive counts, so a limit of 0 or below is treated as absent. A null
     * argument throws on unboxing.
     */
    public static Boolean _lambda$getAllowBuyMaxCount$66(Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, null, changeQuickRedirect, true,
                "9753ef60db839aa19c3efdd1a0acb189", 4611686018427387904L, new Class[]{Integer.class},
                Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{num}, null, changeQuickRedirect,
                    true, "9753ef60db839aa19c3efdd1a0acb189", new Class[]{Integer.class}, Boolean.class);
        } else {
            return Boolean.valueOf(num.intValue() > 0);
        }
    }

    public static Integer _lambda$getAllowBuyMaxCount$67(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true,
                "3a48b3f4ded453779c9b9a742f6e8229", 4611686018427387904L, new Class[]{List.class},
                Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{list}, null,
                    changeQuickRedirect, true, "3a48b3f4ded453779c9b9a742f6e8229",
                    new Class[]{List.class}, Integer.class);
        } else {
            // Returns the list's first element, or 0 when CollectionUtils.isEmpty reports the list
            // empty. No sorting happens, so [5, 3] gives 5, not the smaller 3.
            return CollectionUtils.isEmpty(list) ? Integer.valueOf(0) : (Integer) list.get(0);
        }
    }

}
