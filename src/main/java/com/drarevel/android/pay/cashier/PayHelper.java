/*
 * Starts payments through several third-party SDKs, bank apps and an in-app web flow, and turns
 * each channel's callback into one result stream. Each start method sets the shared mSubject to a
 * fresh BehaviorSubject and returns it. The matching on…Resp callback later maps that channel's
 * own status codes to a PayResult, passes it to onResult, which emits on the subject, and reports
 * the outcome through PayEventTracker. Because the singleton holds only one mSubject, only the
 * payment started most recently can receive a result, so a start call must come before its
 * callback. getSEPayInfo is a separate query, and PayTaskCache keeps per-order session state keyed
 * by trade number plus channel.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.Toast;

import com.icbc.paysdk.ICBCAPI;
import com.drarevel.android.pay.cashier.bankabc.BankABCCallbackActivity;
import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.drarevel.android.pay.cashier.exception.CashierException;
import com.drarevel.android.pay.cashier.model.ABCBankPayParam;
import com.drarevel.android.pay.cashier.model.CashierPayResult;
import com.drarevel.android.pay.cashier.model.CcbPayParam;
import com.drarevel.android.pay.cashier.model.IcbcB2CPayParams;
import com.drarevel.android.pay.cashier.model.SEPayInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方支付帮助类，封装了对底层支付SDK的调用
 */
@Keep
@SuppressWarnings("unchecked")
public final class PayHelper {

  /**
   * Eagerly built singleton; a result reaches the subject set by a start method only when both
   * calls go through this same instance.
   */
  private static final PayHelper INSTANCE = new PayHelper();

  public static synchronized PayHelper getInstance() {
    return INSTANCE;
  }

  /**
   * Holds the subject of the payment started most recently. Each start method overwrites it, so an
   * earlier caller's observable is no longer fed. onResult reads it and only logs when it is null.
   */
  public rx.subjects.BehaviorSubject<PayResult<String>> mSubject;

  public PayHelper() {
  }

  /**
   * 银联支付
   *
   * @param tn 交易流水号
   * @return 支付结果回调
   */
  public rx.Observable<PayResult<String>> unionPay(Activity activity, String tn) {

    // A launch failure is only shown as a toast and logged; nothing is emitted to any subject
    // here.
    try {
      String mMode = "00";
      UPPayAssistEx.startPay(activity, null, null, tn, mMode);
    } catch (Throwable e) {
      PayManager.getBridge()
          .showToast(activity, activity.getString(R.string.cashier_unionpay_error_tips));
      PayManager.getBridge().logError(getClass(), "UPPayAssistEx startPay", e, "");
    }
    // The subject is created after the launch attempt, while the other start methods create it
    // before launching.
    mSubject = rx.subjects.BehaviorSubject.create();
    return mSubject;
  }

  /**
   * Same flow as unionPay, but pkgName is passed to startSEPay, the subject is created before
   * launching, and launch errors are shown with a plain Toast instead of the bridge.
   */
  public rx.Observable<PayResult<String>> unionSEPay(Activity activity, String tn, String pkgName) {
    mSubject = rx.subjects.BehaviorSubject.create();
    try {
      String mMode = "00";
      UPPayAssistEx.startSEPay(activity, null, null, tn, mMode, pkgName);
    } catch (Throwable e) {
      Toast.makeText(activity, activity.getString(R.string.cashier_unionpay_error_tips), Toast.LENGTH_SHORT).show();
      PayManager.getBridge().logError(getClass(), "UPPayAssistEx startPay", e, "");
    }
    return mSubject;
  }

  /**
   * 微信支付
   * 支付结果通过 {@link #onWXResp} 推送
   *
   * @param wechatParams 微信支付参数
   * @return 支付结果回调
   */
  public rx.Observable<PayResult<String>> wechatPay(Activity activity, PayReq wechatParams) {
    mSubject = rx.subjects.BehaviorSubject.create();
    // The API object is created and registered with the request's own appId before the install
    // check and the send.
    IWXAPI wechatPayAPI = WXAPIFactory.createWXAPI(activity, wechatParams.appId);
    wechatPayAPI.registerApp(wechatParams.appId);
    // A missing app fails the subject at once; for a request that was sent, the result arrives
    // later through onWXResp.
    if (!wechatPayAPI.isWXAppInstalled()) {
      mSubject.onError(new CashierException(activity.getString(R.string.cashier_not_support_wechat)));
    }
    wechatPayAPI.sendReq(wechatParams);
    return mSubject;
  }

  /**
   * 工行支付宝支付
   * @param param 工行参数
   * @return 支付结果回调
   */
  public rx.Observable<PayResult<String>> icbcAlipay(Activity activity, IcbcB2CPayParams param) {
    mSubject = rx.subjects.BehaviorSubject.create();
    // Copies the five signed fields from param into the SDK request unchanged, and sets a fixed
    // client type; the outcome comes back through onIcbcAlipayResp.
    com.icbc.paysdk.model.AliPayReq icbcAlipayRequest = new com.icbc.paysdk.model.AliPayReq();
    icbcAlipayRequest.setInterfaceName(param.interfaceName);
    icbcAlipayRequest.setInterfaceVersion(param.interfaceVersion);
    icbcAlipayRequest.setTranData(param.tranData);
    icbcAlipayRequest.setMerSignMsg(param.merSignMsg);
    icbcAlipayRequest.setMerCert(param.merCert);
    icbcAlipayRequest.setClientType("24");
    com.icbc.paysdk.AliPayAPI.getInstance().sendReq(activity, icbcAlipayRequest);
    return mSubject;
  }

  /**
   * 调用工行App支付接口
   * @param param 工行参数
   * @return 支付结果回调
   */
  public rx.Observable<PayResult<String>> icbcPay(Activity activity, IcbcB2CPayParams param) {
    mSubject = rx.subjects.BehaviorSubject.create();
    // The factory is released right after sendReq, so api is not used once this method returns;
    // the answer arrives through onIcbcResp.
    com.icbc.icbcfactory.ICBCAPIFactory icbcApiFactory = new com.icbc.icbcfactory.ICBCAPIFactory();
    ICBCAPI api = icbcApiFactory.createICBCAPI(activity);
    com.icbc.paysdk.model.PayReq icbcPayRequest = new com.icbc.paysdk.model.PayReq();
    icbcPayRequest.setInterfaceName(param.interfaceName);
    icbcPayRequest.setInterfaceVersion(param.interfaceVersion);
    icbcPayRequest.setTranData(param.tranData);
    icbcPayRequest.setMerSignMsg(param.merSignMsg);
    icbcPayRequest.setMerCert(param.merCert);
    api.sendReq(activity, icbcPayRequest);
    icbcApiFactory.release(activity);
    return mSubject;
  }

  /**
   * 调用农行App支付接口，农行App不可用时走H5
   *
   * @param param 农行参数
   * @param requestCode startActivityForResult 的请求码
   * @return 支付结果回调
   */
  public rx.Observable<PayResult<String>> bankABCPay(Activity activity, ABCBankPayParam param, int requestCode) {
    mSubject = rx.subjects.BehaviorSubject.create();
    // Uses the installed bank app when it is available and tells it to return to
    // BankABCCallbackActivity in this package. Otherwise it falls back to the web flow when
    // payRedirectURL is non-empty, and fails the subject when neither route exists. Results come
    // back through onABCBankResp.
    if (com.example.caller.BankABCCaller.isBankABCAvailable(activity)) {
      com.example.caller.BankABCCaller.startBankABC(activity, activity.getApplication().getPackageName(), BankABCCallbackActivity.class.getName(), param.method, param.tokenId);
    } else {
      if (!TextUtils.isEmpty(param.payRedirectURL)) {
        // 支付渠道 9：农行
        toWebPay(activity, param.payRedirectURL, 9, param.tokenId, requestCode);
      } else {
        mSubject.onError(new CashierException(activity.getString(R.string.cashier_not_support_bankabc)));
      }
    }
    return mSubject;
  }

  /**
   * 建行H5支付
   * @param param CcbPayParam
   * @return 支付结果回调
   */
  public rx.Observable<PayResult<String>> ccbPay(Activity activity, CcbPayParam param, String tokenId, int requestCode) {
    // Always uses the web flow; onCCBResp later reads the outcome from the returned intent.
    mSubject = rx.subjects.BehaviorSubject.create();
    // 支付渠道 13：建行
    toWebPay(activity, param.ccbUrl, 13, tokenId, requestCode);
    return mSubject;
  }

  private void toWebPay(Activity activity, String payURL, int payChannel, String receipt, int requestCode) {
    Uri.Builder builder = new Uri.Builder();
    builder.scheme("maoyanpayment");
    builder.authority(activity.getApplication().getPackageName());
    builder.path("/cashier/webpay");
    // 跳转目标URL
    builder.appendQueryParameter("url", payURL);
    // 支付渠道
    builder.appendQueryParameter("payChannel", String.valueOf(payChannel));
    // 支付单号
    builder.appendQueryParameter("tradeNum", receipt);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(builder.build());
    // setPackage keeps the VIEW intent inside this app, and the result returns to the caller's
    // onActivityResult under requestCode.
    intent.setPackage(activity.getPackageName());
    activity.startActivityForResult(intent, requestCode);
  }

  /*=======================回调到这里============================*/

  /**
   * 微信支付的结果回调
   */
  public void onWXResp(Activity activity, BaseResp resp) {
    // 5：微信支付的回调类型
    if (resp.getType() == 5) {
      // Only responses of type 5 reach this block; other types are ignored and the activity is not
      // finished. payWAY is the tracker outcome: 0 success, 1 failure, 2 cancel, the same scheme
      // the other callbacks use.
      int payWAY;
      PayResult<String> payResult;
      switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
          // The cast to PayResp is needed to read extData, which becomes the emitted data instead
          // of a message text.
          payResult = PayResult.success(((PayResp) resp).extData);
          payWAY = 0;
          break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
          payResult = PayResult.failure(activity.getString(R.string.cashier_pay_cancel));
          payWAY = 2;
          break;
        default:
          payResult = PayResult.failure(activity.getString(R.string.cashier_pay_result_failed_txt));
          payWAY = 1;
          break;
      }
      // The tracker result is set before onResult, and the raw code and report follow it; finish
      // closes the callback activity last.
      PayEventTracker.getInstance().setResult(payWAY);
      onResult(payResult);
      PayEventTracker.getInstance().setThirdCode(String.valueOf(resp.errCode));
      PayEventTracker.getInstance().report();
      activity.finish();
    }
  }

  /**
   * 工行支付宝支付的结果回调
   */
  public void onIcbcAlipayResp(Activity activity, String resultStatus) {
    int payWAY;
    PayResult<String> payResult;
    // resultStatus must not be null, because a switch on a null String throws
    // NullPointerException. For example, "9000" emits success with payWAY 0, "6001" fails with the
    // cancel text and payWAY 2, and every other value is a failure with payWAY 1.
    switch (resultStatus) {
      case "9000":
        payResult = PayResult.success(activity.getString(R.string.cashier_pay_result_succeed_txt));
        payWAY = 0;
        break;
      case "6001":
        payResult = PayResult.failure(activity.getString(R.string.cashier_pay_cancel));
        payWAY = 2;
        break;
      default:
        payResult = PayResult.failure(activity.getString(R.string.cashier_pay_result_failed_txt));
        payWAY = 1;
        break;
    }
    PayEventTracker.getInstance().setResult(payWAY);
    onResult(payResult);
    PayEventTracker.getInstance().setThirdCode(resultStatus);
    PayEventTracker.getInstance().report();
    activity.finish();
  }

  /**
   * 工行支付的结果回调
   */
  public void onIcbcResp(Activity activity, com.icbc.paysdk.model.PayResp icbcPayResult) {
    // Tran code "1" is a success; any other code, including null, is treated as a cancel with
    // payWAY 2, and no third-party code is recorded.
    if ("1".equals(icbcPayResult.getTranCode())) {
      onResult(PayResult.success(activity.getString(R.string.cashier_pay_result_succeed_txt)));
      PayEventTracker.getInstance().setResult(0);
    } else {
      onResult(PayResult.failure(activity.getString(R.string.cashier_pay_cancel)));
      PayEventTracker.getInstance().setResult(2);
    }
    PayEventTracker.getInstance().report();
    activity.finish();
  }

  /**
   * Overload for the SDK's error response; it always fails with payWAY 1 and does not read the
   * error object.
   */
  public void onIcbcResp(Activity activity, com.icbc.paysdk.model.ErrorResp icbcPayError) {
    onResult(PayResult.failure(activity.getString(R.string.cashier_pay_result_failed_txt)));
    PayEventTracker.getInstance().setResult(1);
    PayEventTracker.getInstance().report();
    activity.finish();
  }

  /**
   * 农行支付的结果回调，注意这里不会对页面做 finish 处理
   * @return 是否处理了该结果
   */
  public boolean onABCBankResp(Context context, Intent intent) {
    // Accepts two sources: the raw string the bank app returns, or a CashierPayResult placed in
    // the intent by the web flow. When neither is present, nothing is emitted and false is
    // returned so the caller can handle the intent itself.
    boolean handled = false;
    int payWAY;
    String parame = intent.getStringExtra("from_bankabc_param");
    if (!TextUtils.isEmpty(parame)) {
      PayResult<String> payResult;
      // Example: "STT=0000&Msg=ok" gives STT 0000 and a success. 9999 is a cancel, PA500401 fails
      // with Msg when that is non-empty, AP0000 fails with a SIM-check message, and anything else,
      // including a missing STT, is a generic failure.
      Map<String, String> param = parseBanABCParam(parame);
      String resultFlag = param.get("STT");
      String msg = param.get("Msg");
      if ("0000".equals(resultFlag)) {
        payResult = PayResult.success(context.getString(R.string.cashier_pay_result_succeed_txt));
        payWAY = 0;
      } else if ("9999".equals(resultFlag)) { // 用户点击了取消按钮
        payResult = PayResult.failure(context.getString(R.string.cashier_pay_cancel));
        payWAY = 2;
      } else if ("PA500401".equals(resultFlag)) {
        payResult = PayResult.failure(TextUtils.isEmpty(msg) ? context.getString(R.string.cashier_pay_result_failed_txt) : msg);
        payWAY = 1;
      } else if ("AP0000".equals(resultFlag)) {
        payResult = PayResult.failure(context.getString(R.string.cashier_pay_failed_and_check_sim));
        payWAY = 1;
      } else {
        payResult = PayResult.failure(context.getString(R.string.cashier_pay_result_failed_txt));
        payWAY = 1;
      }
      onResult(payResult);
      PayEventTracker.getInstance().setResult(payWAY);
      PayEventTracker.getInstance().setThirdCode(resultFlag);
      PayEventTracker.getInstance().report();
      handled = true;
    } else {
      // Web-flow result: code 0 emits the message as data and any other code fails with it. The
      // same code goes to the tracker, together with the raw code, channel and trade number.
      CashierPayResult cashierPayResult = CashierPayResult.readFrom(intent);
      if (cashierPayResult != null) {
        switch (cashierPayResult.getResultCode()) {
          case 0:
            onResult(PayResult.success(cashierPayResult.getMessage()));
            break;
          default:
            onResult(PayResult.failure(cashierPayResult.getMessage()));
            break;
        }
        PayEventTracker.getInstance().setResult(cashierPayResult.getResultCode());
        PayEventTracker.getInstance().setThirdCode(cashierPayResult.getRawResultCode());
        PayEventTracker.getInstance().setChannel(cashierPayResult.getPayChannel());
        PayEventTracker.getInstance().setTradeNum(cashierPayResult.getTradeNum());
        PayEventTracker.getInstance().report();
        handled = true;
      }
    }
    return handled;
  }

  /**
   * Splits on & and then on =, and keeps only pairs that split into exactly two parts. For example
   * "a=1&b&c=x=y&d=" yields only a=1, because "b", "c=x=y" and "d=" do not split into two parts. A
   * later duplicate key overwrites an earlier one.
   */
  private Map<String, String> parseBanABCParam(String s) {
    Map<String, String> param = new HashMap<>(3);
    String[] elements = s.split("&");
    for (String ele : elements) {
      String[] kv = ele.trim().split("=");
      if (kv.length == 2) {
        param.put(kv[0].trim(), kv[1].trim());
      }
    }
    return param;
  }

  /**
   * 建行的结果回调，注意这里不会对页面做 finish 处理
   * @return 是否处理了该结果
   */
  public boolean onCCBResp(Activity activity, Intent intent) {
    // Works like onABCBankResp: a CCBPARAM extra means the result came straight from the bank, and
    // otherwise the web-flow CashierPayResult is tried. Returns false when neither is present.
    boolean handled = false;
    int payWAY;
    PayResult<String> payResult;
    if (intent.hasExtra("CCBPARAM")) {
      String paramStr = intent.getStringExtra("CCBPARAM");
      String status = null;
      if (TextUtils.isEmpty(paramStr)) {
        // 参数为空按取消处理
        payResult = PayResult.failure(activity.getString(R.string.cashier_pay_cancel));
        payWAY = 2;
      } else {
        // Prefixing "?" lets Uri parse the raw a=b&c=d string as a query. For example
        // "SUCCESS=Y&X=1" gives status Y and a success, SUCCESS=N is a failure, and a missing or
        // other value counts as a cancel.
        Uri param = Uri.parse("?" + paramStr);
        status = param.getQueryParameter("SUCCESS");
        if ("Y".equals(status)) {
          payResult = PayResult.success(activity.getString(R.string.cashier_pay_result_succeed_txt));
          payWAY = 0;
        } else if ("N".equals(status)) {
          payResult = PayResult.failure(activity.getString(R.string.cashier_pay_result_failed_txt));
          payWAY = 1;
        } else {
          payResult = PayResult.failure(activity.getString(R.string.cashier_pay_cancel));
          payWAY = 2;
        }
      }
      onResult(payResult);
      PayEventTracker.getInstance().setResult(payWAY);
      // The third-party code is recorded only when a parameter string existed; for an empty extra
      // the tracker gets just the cancel result.
      if (!TextUtils.isEmpty(paramStr)) {
        PayEventTracker.getInstance().setThirdCode(status);
      }
      PayEventTracker.getInstance().report();
      handled = true;
    } else {
      CashierPayResult cashierPayResult = CashierPayResult.readFrom(intent);
      if (cashierPayResult != null) {
        switch (cashierPayResult.getResultCode()) {
          case 0:
            onResult(PayResult.success(cashierPayResult.getMessage()));
            break;
          default:
            onResult(PayResult.failure(cashierPayResult.getMessage()));
            break;
        }
        PayEventTracker.getInstance().setResult(cashierPayResult.getResultCode());
        PayEventTracker.getInstance().setThirdCode(cashierPayResult.getRawResultCode());
        PayEventTracker.getInstance().setChannel(cashierPayResult.getPayChannel());
        PayEventTracker.getInstance().setTradeNum(cashierPayResult.getTradeNum());
        PayEventTracker.getInstance().report();
        handled = true;
      }
    }
    return handled;
  }

  /**
   * 把支付结果推送给 {@link #mSubject}
   * 注意: subject 只能回调一次, 之后需重新创建 {@link #mSubject}
   */
  public void onResult(PayResult payResult) {
    // When no payment has been started, a callback only logs here and does not throw.
    if (mSubject == null) {
      PayManager.getBridge().logError(getClass(), "pay result", null, "subject == null");
    } else {
      // Success emits onNext followed by onCompleted; failure becomes onError with a
      // RuntimeException that carries the error message.
      if (payResult.isSuccess()) {
        mSubject.onNext(payResult);
        mSubject.onCompleted();
      } else {
        mSubject.onError(new RuntimeException(payResult.getErrorMessage()));
      }
    }
  }

  /**
   * Queries secure-element pay support lazily: nothing runs until subscription, and subscribeOn
   * starts the query on the Android main thread. Both SDK callbacks and the catch path emit one
   * SEPayInfo and complete, so the failure cases arrive as notSupport values rather than onError.
   */
  public static rx.Observable<SEPayInfo> getSEPayInfo(Context context) {
    // The application context is captured, so the SDK callback holds no reference to the caller's
    // activity.
    final Context appContext = context.getApplicationContext();
    return rx.Observable.create(new rx.Observable.OnSubscribe<SEPayInfo>() {
      @Override
      public void call(final rx.Subscriber<? super SEPayInfo> subscriber) {
        try {
          UPPayAssistEx.getSEPayInfo(appContext, new UPQuerySEPayInfoCallback() {

            @Override
            public void onResult(String tsmAppName, String tsmAppVersion, int cardNo, Bundle bundle) {
              // Skips the emission if the subscriber has already unsubscribed by the time the SDK
              // answers.
              if (!subscriber.isUnsubscribed()) {
                SEPayInfo seInfo = SEPayInfo.support(tsmAppName, tsmAppVersion, cardNo, bundle);
                subscriber.onNext(seInfo);
                subscriber.onCompleted();
              }
            }

            @Override
            public void onError(String tsmAppName, String tsmAppVersion, String errorCode, String errorDesc) {
              if (!subscriber.isUnsubscribed()) {
                SEPayInfo seInfo = SEPayInfo.notSupport(tsmAppName, tsmAppVersion, errorCode, errorDesc);
                subscriber.onNext(seInfo);
                subscriber.onCompleted();
              }
            }
          });
        } catch (Throwable e) {
          // A thrown SDK error is turned into an empty notSupport value and then logged, so the
          // stream still completes normally.
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(SEPayInfo.notSupport());
            subscriber.onCompleted();
          }
          PayManager.getBridge().logError(getClass(), "UPPayAssistEx getSEPayInfo", e, "");
        }
      }
    }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }

  /**
   * 支付结果
   */
  public static final class PayResult<T> {

    // 非 null 表示错误信息
    private String errorMessage;

    // 支付成功时的结果
    private T data;

    /**
     * Either field may be null; only errorMessage decides the outcome.
     */
    public PayResult(String errorMessage, T data) {
      this.errorMessage = errorMessage;
      this.data = data;
    }

    /**
     * Returns a raw PayResult; the unchecked warnings this causes at call sites are covered by the
     * annotation on the outer class.
     */
    public static PayResult failure(String errorMessage) {
      return new PayResult<String>(errorMessage, null);
    }

    public static <T> PayResult<T> success(T data) {
      return new PayResult<>(null, data);
    }

    public T getData() {
      return data;
    }

    /**
     * Success depends only on errorMessage. So failure(null) still counts as success.
     */
    public boolean isSuccess() {
      return errorMessage == null;
    }

    public String getErrorMessage() {
      return errorMessage;
    }
  }

  // 待处理支付 session 缓存
  public static class PayTaskCache {

    public String outTradeNo;
    public String channel;
    public rx.Observable<? extends PayResult> subject;

    /**
     * Process-wide map keyed by buildKey; this class adds entries but never removes them, and only
     * a session's subject can be cleared.
     */
    public static Map<String, PayTaskCache> sessions = new HashMap<>();

    /**
     * Creates the entry on first use and then returns the stored one, so repeated calls with the
     * same pair share one object and its subject.
     */
    public static PayTaskCache getOrCreate(String outTradeNo, String channel) {
      String key = buildKey(outTradeNo, channel);
      PayTaskCache cache = sessions.get(key);
      if (cache == null) {
        sessions.put(key, new PayTaskCache(outTradeNo, channel));
      }
      return sessions.get(key);
    }

    /**
     * Joins the two parts directly; for example ("T100", "wx") gives "T100wx", and a null part
     * becomes the text "null".
     */
    public static String buildKey(String outTradeNo, String channel) {
      return outTradeNo + channel;
    }

    public rx.Observable<? extends PayResult> getSubject() {
      return subject;
    }

    public void clearSubject() {
      this.subject = null;
    }

    /**
     * Holds the pending payment's observable until clearSubject sets it back to null.
     */
    public void setSubject(rx.Observable<? extends PayResult> subject) {
      this.subject = subject;
    }

    public PayTaskCache(String outTradeNo, String channel) {
      this.outTradeNo = outTradeNo;
      this.channel = channel;
    }
  }
}
