/*
 * Wraps the cashier's HTTP endpoints in rx Observables for the pay screens. Each request method
 * builds a new parameter map and adds payToken and tradeNo plus any call-specific fields. It then
 * gets a CashierApi proxy from the PayManager bridge and returns that endpoint's Observable.
 * fetchPayInfo chains two steps: it reads the device's secure element info, turns it into a
 * deviceType through resolvePayType, and only then issues getPayInfo, emitting both results as a
 * Pair. The static helpers requireSuccess and extractPaySuccess turn an unsuccessful response into
 * a thrown error.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.drarevel.android.pay.cashier.model.CardBinCheckInfoWrapper;
import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;
import com.drarevel.android.pay.cashier.model.PayDetailResult;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.drarevel.android.pay.cashier.model.Result;
import com.drarevel.android.pay.cashier.model.SEPayInfo;
import com.drarevel.android.pay.cashier.model.SubmitPayResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observable.Transformer;
import rx.functions.Func1;

/**
 * Builds and sends the cashier requests: every request map starts from addCommonParams and every
 * response passes through resultTransformer, except getPayDetail, which maps its result with
 * PayDetailFunc.
 */
public class CashierService {
    /**
     * A static patch slot shared by all CashierService instances; each method, including the
     * constructor, asks PatchProxy to check it before running its own body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Used only by fetchPayInfo, to query secure element info through PayHelper.
     */
    private Activity activity;

    public CashierService(Activity activity) {
        // When a patch handles construction, the return skips the assignment below and activity
        // stays null.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeRedirect, false, "ee5aabf4469827f81dae5dc64d564b88", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeRedirect, false, "ee5aabf4469827f81dae5dc64d564b88", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        this.activity = activity;
    }

    /**
     * Emits one Pair made of the pay info response and the secure element info it was based on; an
     * error in either step ends the stream with that error.
     */
    public Observable<Pair<PayInfoWrapper, SEPayInfo>> fetchPayInfo(final String payToken, final String tradeNo) {
        if (PatchProxy.isSupport(new Object[]{payToken, tradeNo}, this, changeRedirect, false, "e2380fd84de9a6a67619acf97379873b", 4611686018427387904L, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{payToken, tradeNo}, this, changeRedirect, false, "e2380fd84de9a6a67619acf97379873b", new Class[]{String.class, String.class}, Observable.class);
        }
        // Reads the secure element info on rx.schedulers.Schedulers.io() first, because the pay info request
        // depends on it through the deviceType derived from it.
        return PayHelper.getSEPayInfo(this.activity).observeOn(rx.schedulers.Schedulers.io()).flatMap(new Func1<SEPayInfo, Observable<Pair<PayInfoWrapper, SEPayInfo>>>() {

            // A per-instance patch slot for this anonymous function, separate from the class's
            // static one.
            public ChangeQuickRedirect changeRedirect;

            @Override
            public Observable<Pair<PayInfoWrapper, SEPayInfo>> call(final SEPayInfo sePayInfo) {
                if (PatchProxy.isSupport(new Object[]{sePayInfo}, this, changeRedirect, false, "9f33ca7ca935a23b3870ee114b73568e", 4611686018427387904L, new Class[]{SEPayInfo.class}, Observable.class)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{sePayInfo}, this, changeRedirect, false, "9f33ca7ca935a23b3870ee114b73568e", new Class[]{SEPayInfo.class}, Observable.class);
                }
                // resolvePayType turns the secure element info into the deviceType string, and the
                // final sePayInfo is captured by the inner map so it can be paired with the
                // response that arrives later.
                return getPayInfo(payToken, tradeNo, resolvePayType(sePayInfo)).map(new Func1<PayInfoWrapper, Pair<PayInfoWrapper, SEPayInfo>>() {

                    public ChangeQuickRedirect changeRedirect;

                    @Override
                    public Pair<PayInfoWrapper, SEPayInfo> call(PayInfoWrapper payInfoWrapper) {
                        if (PatchProxy.isSupport(new Object[]{payInfoWrapper}, this, changeRedirect, false, "55b6d2ceb53ae948777c212a449b76d6", 4611686018427387904L, new Class[]{PayInfoWrapper.class}, Pair.class)) {
                            return (Pair) PatchProxy.accessDispatch(new Object[]{payInfoWrapper}, this, changeRedirect, false, "55b6d2ceb53ae948777c212a449b76d6", new Class[]{PayInfoWrapper.class}, Pair.class);
                        }
                        // The android.util.Pair holds the pay info as first and the secure element
                        // info as second.
                        return new Pair<>(payInfoWrapper, sePayInfo);
                    }
                });
            }
        });
    }

    /**
     * Sent as query parameters on a GET; an empty or null deviceType leaves that key out instead
     * of sending an empty value.
     */
    public Observable<PayInfoWrapper> getPayInfo(String payToken, String tradeNo, String deviceType) {
        if (PatchProxy.isSupport(new Object[]{payToken, tradeNo, deviceType}, this, changeRedirect, false, "576acafe57856628453d86c46abdd5bf", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{payToken, tradeNo, deviceType}, this, changeRedirect, false, "576acafe57856628453d86c46abdd5bf", new Class[]{String.class, String.class, String.class}, Observable.class);
        }
        // addCommonParams fills and returns the same new map, so the call-specific keys below go
        // into a map that already holds cashierType and myPayVersion.
        Map<String, String> hashMap = addCommonParams(new HashMap<>());
        hashMap.put("payToken", payToken);
        hashMap.put("tradeNo", tradeNo);
        if (!TextUtils.isEmpty(deviceType)) {
            hashMap.put("deviceType", deviceType);
        }
        // compose hands the whole response Observable to the transformer from resultTransformer,
        // unlike map in getPayDetail, which sees one item at a time.
        return cashierApi().getPayInfo(hashMap).compose(resultTransformer());
    }

    /**
     * Returns an empty string when the device is unsupported or its seType is not one of the four
     * known codes, which makes getPayInfo omit deviceType.
     */
    private String resolvePayType(SEPayInfo sePayInfo) {
        if (PatchProxy.isSupport(new Object[]{sePayInfo}, this, changeRedirect, false, "57decfcfc9a89c03c4c200ba52cea4e0", 4611686018427387904L, new Class[]{SEPayInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{sePayInfo}, this, changeRedirect, false, "57decfcfc9a89c03c4c200ba52cea4e0", new Class[]{SEPayInfo.class}, String.class);
        }
        // The fallback returned on both unmatched paths: an unsupported device and an unknown
        // code.
        String str = "";
        // Returning here means getSeType is never read for unsupported devices; for supported
        // ones, a null seType would throw NullPointerException at the switch, as switching on a
        // null String does.
        if (!sePayInfo.isSupported()) {
            return str;
        }
        // Maps the secure element type code to a payment channel name
        int payType;
        String seType = sePayInfo.getSeType();
        // A String switch compares with equals, so codes must match exactly, including the leading
        // zero: "2" falls to default, not to the "02" case.
        switch (seType) {
            case "02":
                payType = 3;
                break;
            case "04":
                payType = 0;
                break;
            case "25":
                payType = 2;
                break;
            case "27":
                payType = 1;
                break;
            // Any other code becomes -1, which the second switch sends to the empty fallback.
            default:
                payType = -1;
                break;
        }
        // Worked example: seType "25" sets payType 2, which returns the third channel name below,
        // while "04" sets 0 and returns the first.
        switch (payType) {
            case 0:
                return "HUAWEI_PAY";
            case 1:
                return "MEIZU_PAY";
            case 2:
                return "MI_PAY";
            case 3:
                return "SAMSUNG_PAY";
            default:
                return str;
        }
    }

    /**
     * Requests the card bin check info with only the common params, payToken and tradeNo; unlike
     * getPayInfo, it sends no deviceType.
     */
    public Observable<CardBinCheckInfoWrapper> getCardBinInfo(String payToken, String tradeNo) {
        if (PatchProxy.isSupport(new Object[]{payToken, tradeNo}, this, changeRedirect, false, "1aa6e4e43ac23280c00fa3492a8cad3d", 4611686018427387904L, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{payToken, tradeNo}, this, changeRedirect, false, "1aa6e4e43ac23280c00fa3492a8cad3d", new Class[]{String.class, String.class}, Observable.class);
        }
        Map<String, String> hashMap = addCommonParams(new HashMap<>());
        hashMap.put("payToken", payToken);
        hashMap.put("tradeNo", tradeNo);
        return cashierApi().getCardBinCheckInfo(hashMap).compose(resultTransformer());
    }

    public Observable<CardBinCheckResultWrapper> checkCardBin(String payToken, String tradeNo, String card) {
        if (PatchProxy.isSupport(new Object[]{payToken, tradeNo, card}, this, changeRedirect, false, "bf79d65b82ce34eab11fc975b0b83c83", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{payToken, tradeNo, card}, this, changeRedirect, false, "bf79d65b82ce34eab11fc975b0b83c83", new Class[]{String.class, String.class, String.class}, Observable.class);
        }
        Map<String, String> hashMap = addCommonParams(new HashMap<>());
        hashMap.put("payToken", payToken);
        hashMap.put("tradeNo", tradeNo);
        hashMap.put("card", card);
        return cashierApi().cardBinCheck(hashMap).compose(resultTransformer());
    }

    /**
     * A raw-typed static variant that maps each item through ResultFunc's shared instance instead
     * of composing a transformer.
     */
    public static Observable applyResultChecker(Observable observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, null, changeRedirect, true, "d0db53c2ebcb3b7cb67cbf6b6d020b4f", 4611686018427387904L, new Class[]{Observable.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{observable}, null, changeRedirect, true, "d0db53c2ebcb3b7cb67cbf6b6d020b4f", new Class[]{Observable.class}, Observable.class);
        }
        return observable.map(ResultFunc.getInstance());
    }

    /**
     * Generic over Result subtypes, so composing it keeps each endpoint's own wrapper type, for
     * example Observable<SubmitPayResultWrapper> in submitPay.
     */
    public <T extends Result> Transformer<T, T> resultTransformer() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "939de67577b295f565b0b0c5e0ef5b71", 4611686018427387904L, new Class[0], Transformer.class)) {
            return (Transformer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "939de67577b295f565b0b0c5e0ef5b71", new Class[0], Transformer.class);
        }
        return ServiceObservableFunc.getInstance();
    }

    /**
     * Passes a successful result through untouched and otherwise throws whatever getError returns;
     * since no throws clause is declared, getError must yield an unchecked exception type.
     */
    public static Result requireSuccess(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, changeRedirect, true, "164d30e267a53b279d023055e40191a5", 4611686018427387904L, new Class[]{Result.class}, Result.class)) {
            return (Result) PatchProxy.accessDispatch(new Object[]{result}, null, changeRedirect, true, "164d30e267a53b279d023055e40191a5", new Class[]{Result.class}, Result.class);
        } else if (result.success) {
            return result;
        } else {
            throw result.getError();
        }
    }

    /**
     * String.valueOf turns payMoney 1999 into "1999" and paymentType 3 into "3"; no range check is
     * made on either value here.
     */
    public Observable<SubmitPayResultWrapper> submitPay(String payToken, String tradeNo, long payMoney, int paymentType) {
        if (PatchProxy.isSupport(new Object[]{payToken, tradeNo, new Long(payMoney), new Integer(paymentType)}, this, changeRedirect, false, "8c94615e82283b9008c10f1e07ed35ce", 4611686018427387904L, new Class[]{String.class, String.class, Long.TYPE, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{payToken, tradeNo, new Long(payMoney), new Integer(paymentType)}, this, changeRedirect, false, "8c94615e82283b9008c10f1e07ed35ce", new Class[]{String.class, String.class, Long.TYPE, Integer.TYPE}, Observable.class);
        }
        Map<String, String> hashMap = addCommonParams(new HashMap<>());
        hashMap.put("payToken", payToken);
        hashMap.put("tradeNo", tradeNo);
        hashMap.put("payMoney", String.valueOf(payMoney));
        hashMap.put("paymentType", String.valueOf(paymentType));
        return cashierApi().submitPay(hashMap).compose(resultTransformer());
    }

    /**
     * Emits only the Boolean drawn from the pay detail response, not the wrapper, after
     * PayDetailFunc maps it.
     */
    public Observable<Boolean> getPayDetail(String payToken, String tradeNo) {
        if (PatchProxy.isSupport(new Object[]{payToken, tradeNo}, this, changeRedirect, false, "0d050c5319f63c16b1bb95b3239f6215", 4611686018427387904L, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{payToken, tradeNo}, this, changeRedirect, false, "0d050c5319f63c16b1bb95b3239f6215", new Class[]{String.class, String.class}, Observable.class);
        }
        Map<String, String> hashMap = addCommonParams(new HashMap<>());
        hashMap.put("payToken", payToken);
        hashMap.put("tradeNo", tradeNo);
        return cashierApi().getPayDetail(hashMap).map(PayDetailFunc.getInstance());
    }

    /**
     * A successful response yields its data field, which may itself be null or false; an
     * unsuccessful one throws getError's exception, which, when this runs inside an rx map,
     * reaches subscribers as onError.
     */
    public static Boolean extractPaySuccess(PayDetailResult payDetailResult) {
        if (PatchProxy.isSupport(new Object[]{payDetailResult}, null, changeRedirect, true, "e4dd9bb2eb4b0631a69aa4042987dd7f", 4611686018427387904L, new Class[]{PayDetailResult.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{payDetailResult}, null, changeRedirect, true, "e4dd9bb2eb4b0631a69aa4042987dd7f", new Class[]{PayDetailResult.class}, Boolean.class);
        } else if (payDetailResult.success) {
            return payDetailResult.data;
        } else {
            throw payDetailResult.getError();
        }
    }

    /**
     * Mutates and returns the map it is given, so callers can wrap new HashMap<>() inline;
     * cashierType and myPayVersion are put first, so a later put of the same key by a caller
     * overwrites them.
     */
    private Map<String, String> addCommonParams(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeRedirect, false, "20d2161ccb1fd2e6a833282513cd98a4", 4611686018427387904L, new Class[]{Map.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{map}, this, changeRedirect, false, "20d2161ccb1fd2e6a833282513cd98a4", new Class[]{Map.class}, Map.class);
        }
        map.put("cashierType", "1");
        map.put("myPayVersion", "1.4.0");
        return map;
    }

    private CashierApi cashierApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "db1f05bcd91f53d1aa86411af075a6f9", 4611686018427387904L, new Class[0], CashierApi.class)) {
            return (CashierApi) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "db1f05bcd91f53d1aa86411af075a6f9", new Class[0], CashierApi.class);
        }
        // A new API proxy is requested from the bridge on every call, against the fixed base URL;
        // no instance is kept between requests.
        return PayManager.getBridge().createApi("https://paycashier.example", CashierApi.class);
    }

    public interface CashierApi {
        @POST("/api/cashier/cardBinCheck")
        Observable<CardBinCheckResultWrapper> cardBinCheck(@QueryMap Map<String, String> params);

        @GET("/api/cashier/showCardBinCheck")
        Observable<CardBinCheckInfoWrapper> getCardBinCheckInfo(@QueryMap Map<String, String> params);

        @GET("/api/cashier/payDetail")
        Observable<PayDetailResult> getPayDetail(@QueryMap Map<String, String> params);

        @GET("/api/cashier/show")
        Observable<PayInfoWrapper> getPayInfo(@QueryMap Map<String, String> params);

        @POST("/api/cashier/submitPay")
        Observable<SubmitPayResultWrapper> submitPay(@QueryMap Map<String, String> params);
    }
}
