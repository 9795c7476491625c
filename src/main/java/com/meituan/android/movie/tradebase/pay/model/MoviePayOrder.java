/*
 * Holds a seat order's payment details read from a JSON response, and answers questions about
 * them: amount due, refund and migrate eligibility, seats, coupons and card payment. Gson fills
 * the fields through MoviePayOrderDeserializer, which unwraps a "data" envelope or throws
 * ServerException for an "error" one. When the JSON carries priceCells, the deserializer re-reads
 * them, drops null entries and calls setPriceCellData, which copies known cells into typed
 * shortcut fields by their name. Most getters fall back to 0, -1, "", null or an empty list when
 * the nested object they read is absent.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.android.movie.tradebase.util.CollectionUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class MoviePayOrder implements Serializable {
    private long id;
    private NodePayOrder order;
    public NodePayRefund refund;
    public NodePayMigrate migrate;
    /**
     * After parseOrder this list holds no null entries; getPriceCell searches it and
     * setPriceCellData sorts it into the typed cell fields by name.
     */
    private List<MoviePrice> priceCells;
    private NodePayPricePackage pricePackage;
    /**
     * Replaced by the cell named pointCard whenever setPriceCellData finds one.
     */
    public MoviePricePointCard pricePointCard;

    public MovieDiscountCardUnionPay discountCardUnionPay;
    public MovieNodePayDealUnionPromotion dealUnionPromotion;
    public MoviePriceSuperVipDiscount moviePriceSuperVipDiscount;
    public MovieSuperVipCardPay cityCard;

    // MoviePrice--
    public MoviePriceMigrate migrateCell;                              // 改签引导
    public MoviePriceActivityAndCoupon activityAndCouponCell;          // 活动和优惠券
    public MoviePriceDiscountCard discountCardCell;                    // 会员卡
    public MoviePricePayMoney payMoneyCell;                            // 待支付金额

    public OthersNotice others;
    public String refundMigrateTip;

    public MoviePayOrder() {
    }

    @Keep
    public class OthersNotice implements Serializable {
        public String refundMigrateUnionNote;

        OthersNotice() {
        }
    }

    public boolean isRefundTips() {
        return refund != null && refund.refundable;
    }

    public boolean isMigrateTips() {
        return migrate != null && migrate.migratable;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public NodePayMigrate getMigrate() {
        return migrate;
    }

    /**
     * Returns 0 rather than failing when the order block is missing.
     */
    public long getCinemaId() {
        return this.order != null ? this.order.getCinemaId() : 0L;
    }

    public void setMigrate(NodePayMigrate migrate) {
        this.migrate = migrate;
    }

    public NodePayRefund getRefund() {
        return refund;
    }

    public void setRefund(NodePayRefund refund) {
        this.refund = refund;
    }

    public NodePayOrder getOrder() {
        return order;
    }

    public void setOrder(NodePayOrder order) {
        this.order = order;
    }

    public List<MoviePrice> getPriceCells() {
        return priceCells;
    }

    /**
     * Union pay counts as applied only when it is both supported and selected;
     * getEmemberCardParamString uses the same test.
     */
    public boolean isDiscountCardUnionPayApply() {
        return discountCardUnionPay != null && discountCardUnionPay.supportUnionPay && discountCardUnionPay.select;
    }

    public float getDiscountCardUnionPayMoney() {
        return discountCardUnionPay != null ? discountCardUnionPay.payMoney : 0f;
    }

    public boolean isExistActivity() {
        return activityAndCouponCell != null && activityAndCouponCell.isExistActivity();
    }
    public void setPriceCells(List<MoviePrice> priceCells) {
        this.priceCells = priceCells;
    }

    public NodePayPricePackage getPricePackage() {
        return pricePackage;
    }

    public void setPricePackage(NodePayPricePackage pricePackage) {
        this.pricePackage = pricePackage;
    }

    /**
     * An order is normal when it carries no migrate data or its migrate data says it is not
     * migrating.
     */
    public boolean isNormalOrder() {
        return this.migrate == null || !this.migrate.migrating;
    }

    public int getPriceCellSize() {
        return priceCells != null ? priceCells.size() : 0;
    }

    /**
     * Registered with Gson for MoviePayOrder; deserialize simply delegates to deserializeOrder.
     */
    public static class MoviePayOrderDeserializer extends DataEnvelopeAdapter {

        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            return deserializeOrder(json, type, context);
        }

        public MoviePayOrder deserializeOrder(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {

            // Throws if the response is not a JSON object.
            JsonObject jsonObject = json.getAsJsonObject();
            MoviePayOrder mpo = null;

            // "data" is checked before "error", so a response carrying both is parsed as an order
            // and the error is ignored.
            if (jsonObject.has("data")) {
                mpo = parseOrder(jsonObject.getAsJsonObject("data"), context);
            } else if (jsonObject.has("error")) {
                JsonObject error = jsonObject.getAsJsonObject("error");
                throw new ServerException(error.get("message").getAsString(), error.get("code").getAsInt());
            } else {
                if (!jsonObject.isJsonNull()) {
                    mpo = parseOrder(jsonObject, context);
                }
            }
            return mpo;
        }

        private MoviePayOrder parseOrder(JsonObject jsonObject, JsonDeserializationContext context) {
            MoviePayOrder mpo;
            // Gson first maps every plain field; priceCells is then read a second time below.
            mpo = gson.fromJson(jsonObject, MoviePayOrder.class);
            if (jsonObject.has("priceCells")) {
                // Deserializing through the context applies whatever adapters it has for
                // MoviePrice; the casts in setPriceCellData expect each named cell to arrive as
                // its matching subclass.
                List<MoviePrice> cells = context.deserialize(jsonObject.get("priceCells").getAsJsonArray(), new TypeToken<List<MoviePrice>>() {
                }.getType());
                // For example, cells [payMoney, null, svip] become a two-item list, so later loops
                // never meet a null element.
                List<MoviePrice> filterList = new ArrayList<>();
                if (null != cells) {
                    for (MoviePrice cell : cells) {
                        if (null != cell) {
                            filterList.add(cell);
                        }
                    }
                }
                mpo.setPriceCells(filterList);
                // Must run after setPriceCells, because it walks priceCells to fill the typed cell
                // fields.
                mpo.setPriceCellData();
            }
            return mpo;
        }
    }

    /**
     * Each known name maps to one field; unknown names are skipped, and if two cells share a name
     * the later one wins.
     */
    private void setPriceCellData() {
        if (priceCells != null) {
            for (MoviePrice moviePrice : priceCells) {
                String name = moviePrice.name;
                if ("migrate".equals(name)) {
                    migrateCell = ((MoviePriceMigrate) moviePrice);
                } else if ("drarevelActivityAndCoupon".equals(name)) {
                    activityAndCouponCell = ((MoviePriceActivityAndCoupon) moviePrice);
                } else if ("discountCard".equals(name)) {
                    discountCardCell = ((MoviePriceDiscountCard) moviePrice);
                } else if ("payMoney".equals(name)) {
                    payMoneyCell = ((MoviePricePayMoney) moviePrice);
                } else if ("pointCard".equals(name)) {
                    pricePointCard = ((MoviePricePointCard) moviePrice);
                } else if ("svip".equals(name)) {
                    moviePriceSuperVipDiscount = (MoviePriceSuperVipDiscount) moviePrice;
                }
            }
        }

    }


    public MoviePriceActivityAndCoupon getActivityAndCouponCell() {
        return activityAndCouponCell;
    }

    //      获取可获取的猫眼券（不仅仅是可以使用的）
    public List<MovieCouponModel> getAvailableCouponList() {
        return activityAndCouponCell == null ? Collections.<MovieCouponModel>emptyList() : activityAndCouponCell.getAvailableList();
    }

    //      获取当前可用的猫眼券
    public List<MovieDrarevelCoupon> getChosenCouponList() {
        return activityAndCouponCell == null ? Collections.<MovieDrarevelCoupon>emptyList() : activityAndCouponCell.getChosenCouponList();
    }

    //      获取待支付金额
    public float getPayMoney() {
        // Reads the amount from pricePackage, not from payMoneyCell; 0 when no package arrived.
        return pricePackage != null ? pricePackage.payMoney : 0F;
    }

    public int getPriceType() {
        return pricePackage != null ? pricePackage.priceType : 0;
    }

    //      获取银联卡参数串
    public String getEmemberCardParamString() {
        // Only an applied union pay yields a payload; for an order with id 123, payMoney 30.5 and
        // select true, it holds seatOrderId 123, cardPayMoney 30.5, select true and the applyType
        // as actionType.
        if (discountCardUnionPay != null && discountCardUnionPay.supportUnionPay && discountCardUnionPay.select) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("seatOrderId", this.getId());
            jsonObject.addProperty("actionType", discountCardUnionPay.applyType);
            jsonObject.addProperty("cardPayMoney", discountCardUnionPay.payMoney);
            jsonObject.addProperty("select", discountCardUnionPay.select);
            return jsonObject.toString();
        }
        // Callers get an empty string, never null, when union pay is not applied.
        return "";
    }

    public boolean isWithActivity() {
        return activityAndCouponCell != null && activityAndCouponCell.isWithActivity();
    }

    public boolean isWithDiscountCard() {
        return discountCardCell != null && discountCardCell.isWithDiscountCard();
    }

    public String getCurrentPhone() {
        // Null, not an empty string, when there is no order.
        return getOrder() != null ? getOrder().getMobilePhone() : null;
    }

    public String getSectionName() {
        if (order == null) {
            return "";
        }
        return order.getSeats() == null ? "" : order.getSeats().getSectionName();
    }

    public List<NodePayOrder.PaySeat> getSeats() {
        // Null when either the order or its seat block is missing.
        return order == null ? null : order.getSeats() == null ? null : order.getSeats().getList();
    }

    public int getSeatCount() {
        // Returns -1 for missing order or seat data, so callers can tell that apart from a real
        // count of 0.
        return order == null ? -1 : order.getSeats() == null ? -1 : order.getSeats().getCount();
    }

    //no error guarantee潜规则 movieId未-1
    public long getMovieId() {
        // -1 marks a missing order, as the note above says.
        return order == null ? -1L : order.getMovieId();
    }

    /**
     * Linear search returning the first cell whose name matches; TextUtils.equals treats two nulls
     * as equal, and a null or empty list gives null.
     */
    public MoviePrice getPriceCell(String name) {
        if (!CollectionUtils.isEmpty(priceCells)) {
            for (MoviePrice cell : priceCells) {
                if (TextUtils.equals(cell.name, name))
                    return cell;
            }
        }

        return null;
    }

    public String getPointCardTitle(String name) {
        MoviePrice price = getPriceCell(name);
        // Returns the matched cell's display text, or "" when no cell has that name.
        return price != null ? price.display : "";
    }

    public String getDealUnionPromotionTip() {
        // Empty string when either the promotion or its description is missing.
        return dealUnionPromotion != null ? dealUnionPromotion.dealDesc != null ? dealUnionPromotion.dealDesc : "" : "";
    }

    public GiftInfo convertPointToGift() {
        // A missing pointCard cell still yields a GiftInfo, with every field left at its default.
        MoviePricePointCard cell = (MoviePricePointCard) getPriceCell("pointCard");
        GiftInfo giftInfo = new GiftInfo();
        if (cell != null) {
            giftInfo.codePlaceholderDesc = cell.getCodePlaceholderDesc();
            giftInfo.instruction = cell.getInstruction();
            giftInfo.instructionTitle = cell.getInstructionTitle();
            giftInfo.pointDesc = cell.getPointDesc();
            giftInfo.pointCardNo = String.valueOf(cell.getPointCardNo());
            giftInfo.sellDesc = cell.getSellDesc();
            giftInfo.validItemDesc = cell.getValidItemDesc();
            giftInfo.validEndDate = cell.getValidEndDate();
            // Point-card gifts start selected, while guide point-card gifts below start
            // unselected.
            giftInfo.isSelected = true;
            giftInfo.url = cell.getUrl();
        }

        return giftInfo;
    }

    public GiftInfo convertGuidePointToGift() {
        // Copies fewer fields than convertPointToGift: no point description, card number or
        // validity data.
        MoviePriceGuidePointCard cell = (MoviePriceGuidePointCard) getPriceCell("guidePointCard");
        GiftInfo giftInfo = new GiftInfo();
        if (cell != null) {
            giftInfo.codePlaceholderDesc = cell.getCodePlaceholderDesc();
            giftInfo.instruction = cell.getInstruction();
            giftInfo.instructionTitle = cell.getInstructionTitle();
            giftInfo.sellDesc = cell.getSellDesc();
            giftInfo.url = cell.getUrl();
            giftInfo.isSelected = false;
        }

        return giftInfo;
    }

    public boolean canRefund() {
        return refund != null && refund.refundable;
    }

    public boolean canMigrate() {
        return migrate != null && migrate.migratable;
    }

    public String getRefundNotice() {
        // The "" fallback covers only a missing refund block; a present block with no note still
        // returns null.
        return refund != null ? refund.note : "";
    }

    public String getMigrateNotice() {
        return migrate != null ? migrate.note : "";
    }

    public String getRuleNotice() {
        // Same pattern: "" when others is missing, otherwise its note as is, which may be null.
        return others != null ? others.refundMigrateUnionNote : "";
    }
}
