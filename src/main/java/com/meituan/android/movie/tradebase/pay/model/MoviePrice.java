/*
 * Models one fee line of a movie payment and turns its JSON into the matching subclass. The
 * deserializer reads the "name" field and asks newInstance for the subclass keyed by that value.
 * It then copies name and display and has Gson fill the protected ext field, using the type
 * argument that the subclass passes to MoviePrice. Subclasses wrap ext in null-checked getters, so
 * a price parsed without ext still gives default values.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@Keep
public class MoviePrice<T> implements Serializable {
    /**
     * Only the name values tested in newInstance get a subclass; any other non-empty value,
     * including several of these constants, makes newInstance return null.
     */
    public static final String TYPE_OTHER = "other";

    public static final String TYPE_DEAL_SELECTED = "dealSelected";

    public static final String TYPE_DISCOUNT_CARD = "discountCard";
    public static final String TYPE_UNION_DISCOUNT_CARD = "cardSelected";
    public static final String TYPE_MIGRATE = "migrate";
    public static final String TYPE_ACTIVITY_AND_COUPON = "drarevelActivityAndCoupon";
    public static final String TYPE_POINT_CARD = "pointCard";
    public static final String TYPE_GUIDE_POINT_CARD = "guidePointCard";
    public static final String TYPE_GUIDE_DISCOUNT_CARD = "guideDiscountCard";
    public static final String TYPE_DEAL_UNION_PROMOTION = "dealUnionPromotion";
    public static final String TYPE_DEAL_PAYMONEY = "payMoney";
    public static final String TYPE_SUPER_VIP = "svip";


    public String name;        // 费用类型
    public String display;     // 前端显示窗口
    /**
     * Holds the subclass-specific payload; it stays null when the JSON has no "ext" object or when
     * the instance is a plain MoviePrice.
     */
    protected T ext;

    public MoviePrice() {
        name = "";
    }

    /**
     * A null or empty type gives a plain MoviePrice and a matched constant gives its subclass,
     * whose generic argument fixes how ext is parsed. Any other value gives null, which parsePrice
     * returns as a null price.
     */
    public static MoviePrice newInstance(String type) {

        if (TextUtils.isEmpty(type)) {
            return new MoviePrice();
        } else if (TYPE_DISCOUNT_CARD.equals(type)) {
            return new MoviePriceDiscountCard();
        } else if (TYPE_GUIDE_DISCOUNT_CARD.equals(type)) {
            return new MoviePriceGuideDiscountCard();
        } else if (TYPE_MIGRATE.equals(type)) {
            return new MoviePriceMigrate();
        } else if (TYPE_ACTIVITY_AND_COUPON.equals(type)) {
            return new MoviePriceActivityAndCoupon();
        } else if (TYPE_GUIDE_POINT_CARD.equals(type)) {
            return new MoviePriceGuidePointCard();
        } else if (TYPE_POINT_CARD.equals(type)) {
            return new MoviePricePointCard();
        } else if (TYPE_DEAL_UNION_PROMOTION.equals(type)) {
            return new MoviePriceDealUnionPromotion();
        } else if (TYPE_DEAL_PAYMONEY.equals(type)) {
            return new MoviePricePayMoney();
        } else if (TYPE_SUPER_VIP.equals(type)) {
            return new MoviePriceSuperVipDiscount();
        }
        return null;
    }

    public static class MoviePriceDeserializer extends DataEnvelopeAdapter {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parsePrice(json, typeOfT, context);
        }

        public MoviePrice parsePrice(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            // Gson throws if the element is not a JSON object; getAsString below likewise needs
            // name and display to be JSON primitives.
            JsonObject jsonO = json.getAsJsonObject();

            String name = null;
            if (jsonO.has("name")) {
                name = jsonO.get("name").getAsString();
            }

            // A missing name reaches newInstance as null and yields a plain MoviePrice rather than
            // null.
            MoviePrice moviePrice = newInstance(name);
            if (moviePrice == null) {
                return null;
            }

            // Overwrites the constructor's empty default, so a price parsed without a name ends up
            // with a null name.
            moviePrice.name = name;

            if (jsonO.has("display")) {// 前端显示窗口
                moviePrice.display = jsonO.get("display").getAsString();
            }

            // Only a class that extends MoviePrice<X> directly has a parameterized superclass. A
            // plain MoviePrice, whose superclass is Object, or a subclass of a subclass skips ext
            // parsing. For example, MoviePricePayMoney yields MoviePricePayMoneyExt as argument 0.
            Type superType = moviePrice.getClass().getGenericSuperclass();
            if (jsonO.has("ext") && superType instanceof ParameterizedType) {
                // ext 的类型取自子类声明的泛型参数
                Type retType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                moviePrice.ext = context.deserialize(jsonO.getAsJsonObject("ext"), retType);
            }

            return moviePrice;
        }
    }
}
