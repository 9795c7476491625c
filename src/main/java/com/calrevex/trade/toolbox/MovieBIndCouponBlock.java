/*
 * A test block that sends a coupon batch id typed into a text field to a bind endpoint. Each click
 * on the bind button reads the field, and performBind runs the request off the main thread.
 * checkResult turns each response into true or an error, and the subscriber shows a success or
 * failure toast on the main thread. Static forwarders at the end give other classes in the package
 * access to the private steps.
 */
package com.calrevex.trade.toolbox;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrevex.base.network.MovieIoScheduler;
import com.calrevex.base.network.RawCallFactories;
import com.calrevex.base.util.ToastUtils;
import com.calrevex.trade.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.Serializable;

public class MovieBIndCouponBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bind sends the batch id as the batchId query parameter of a GET and emits the parsed Result.
     */
    public interface BindCouponApi {
        @GET("/market/jsp/assignMyVoucher.jsp")
        rx.Observable<Result> bind(@Query("batchId") String str);
    }

    @Keep
    public static class Result implements Serializable {
        /**
         * checkResult does not read errorCode; only success and message affect the outcome.
         */
        public int errorCode;
        public String message;
        public boolean success;

        Result() {
        }
    }

    /**
     * Returns a boxed Boolean so it can serve as an Rx map function. Its own body returns only
     * true, so a failed response arrives downstream as onError carrying the server message, not as
     * false. A null result throws NullPointerException when success is read.
     */
    private static Boolean checkResult(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "24238766948a20710f0ef3d005306cbb", 4611686018427387904L, new Class[]{Result.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "24238766948a20710f0ef3d005306cbb", new Class[]{Result.class}, Boolean.class);
        }
        // An unsuccessful response fails the stream with the server's message.
        if (result.success) {
            return true;
        }
        throw new RuntimeException(result.message);
    }

    public MovieBIndCouponBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2c7485dfc35ec4ac7ee078213e7eb6e8", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2c7485dfc35ec4ac7ee078213e7eb6e8", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieBIndCouponBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "080dd594ca8ea34e4720ed162a1dbf9f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "080dd594ca8ea34e4720ed162a1dbf9f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // This constructor is the one Android calls when the block is inflated from XML, and
            // only here does the layout get built.
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fc21f380c8ac855bc0296f92010dae9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fc21f380c8ac855bc0296f92010dae9", new Class[0], Void.TYPE);
            return;
        }
        // Inflates into this LinearLayout as the root, so batch and bind_coupon are found among
        // its own children.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_layout_bind_coupon_test, this);
        // The field is read at click time, so the id sent is whatever text it holds then. Errors
        // in the click stream go to an empty action and are dropped.
        EditText editText = (EditText) findViewById(R.id.batch);
        // On each click, bind the batch id typed into the text field.
        com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.bind_coupon)).map(click -> readBatchId(editText, click)).subscribe(batchId -> performBind(batchId), rx.functions.Actions.empty());
    }

    /**
     * Returns the text exactly as typed, with no trimming. An empty field yields an empty id, and
     * performBind still sends it.
     */
    private static String readBatchId(EditText editText, Void click) {
        if (PatchProxy.isSupport(new Object[]{editText, click}, null, changeQuickRedirect, true, "11a43fd6190bf1f31bf78a32fea9a632", 4611686018427387904L, new Class[]{EditText.class, Void.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{editText, click}, null, changeQuickRedirect, true, "11a43fd6190bf1f31bf78a32fea9a632", new Class[]{EditText.class, Void.class}, String.class);
        }
        return editText.getText().toString();
    }

    private void performBind(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "2a037d0a84c0cb1b3a23079c0f4f8445", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "2a037d0a84c0cb1b3a23079c0f4f8445", new Class[]{String.class}, Void.TYPE);
        } else {
            // The id is wrapped in a one-item stream and moved to the io scheduler for the network
            // call. It comes back to the main thread before either toast, because toasts touch the
            // UI. A network failure or a RuntimeException from checkResult ends in onBindError.
            // Each call starts an independent request.
            rx.Observable.just(str).observeOn(rx.schedulers.Schedulers.io()).flatMap(batchId -> observeBind(batchId)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(success -> onBindSuccess(success), error -> onBindError(error));
        }
    }

    private rx.Observable<Boolean> observeBind(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "d8c7187b7e6fcfa098524ff44dcf319d", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "d8c7187b7e6fcfa098524ff44dcf319d", new Class[]{String.class}, rx.Observable.class);
        }
        // The flatMap in performBind reaches the request through this method.
        return requestBind(str);
    }

    private void onBindSuccess(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b1dfcde54bc574b9749f7afcc2171544", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b1dfcde54bc574b9749f7afcc2171544", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The Boolean from checkResult is ignored; reaching onNext is itself the success
            // signal.
            ToastUtils.showToast(getContext(), "成功");
        }
    }

    private void onBindError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "c5d6c5183d67710fb053cf0985117ab4", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "c5d6c5183d67710fb053cf0985117ab4", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // The Throwable is never shown. A network error and a response with success false both
            // give the same fixed toast.
            ToastUtils.showToast(getContext(), "失败");
        }
    }

    // Entry points called by the callback classes of this package.

    public static Boolean delegateCheckResult(Result result) {
        // Each forwarder adds no logic, so a change to a private step changes what its delegate
        // does.
        return checkResult(result);
    }

    public static String readBatchText(EditText editText, Void click) {
        return readBatchId(editText, click);
    }

    public static void delegatePerformBind(MovieBIndCouponBlock block, String str) {
        block.performBind(str);
    }

    public static rx.Observable<Boolean> delegateObserveBind(MovieBIndCouponBlock block, String str) {
        return block.observeBind(str);
    }

    public static void delegateSuccess(MovieBIndCouponBlock block, Object obj) {
        block.onBindSuccess(obj);
    }

    public static void delegateError(MovieBIndCouponBlock block, Throwable th) {
        block.onBindError(th);
    }

    public rx.Observable<Boolean> requestBind(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "3c39e499d863c3ed9488d6ab79c4e589", 4611686018427387904L, new Class[]{String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "3c39e499d863c3ed9488d6ab79c4e589", new Class[]{String.class}, rx.Observable.class);
        }
        // Builds a new Retrofit client on every call, using the shared raw call factory and an Rx
        // adapter tied to the movie io scheduler. Each Result is then mapped through checkResult.
        // For example, a response with success false and message m becomes RuntimeException(m),
        // which performBind's subscriber turns into the failure toast.
        return new Retrofit.Builder().callFactory(RawCallFactories.getCallFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(MovieIoScheduler.getIoScheduler())).baseUrl("http://api.coupon-test.example").build().create(BindCouponApi.class).bind(str).map(result -> checkResult(result));
    }
}
