/*
 * Custom loading-layout view that, as a CouponDataSource, turns taps into a customer-service URL
 * for the current order. fetch formats a base URL around defaultUrl and maps each throttled click
 * through OrderUrlFunc, which calls buildUrl to append orderId. The path segment is fixed when
 * fetch runs, but orderId is read on each click. So setDefaultUrl must be called before fetch,
 * while setOrderId may still change later emissions.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.BaseLoadingLayout;
import com.meituan.android.movie.tradebase.orderdetail.intent.CouponDataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class OrderNoQuestionView extends BaseLoadingLayout implements CouponDataSource<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The path segment put into the service URL; it starts as MT_APP and is replaced only by
     * non-empty values.
     */
    public String defaultUrl;
    /**
     * Read at click time by buildUrl, not when fetch is called.
     */
    public long orderId;

    public OrderNoQuestionView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5622dec0548592e53b3cd2d13be21fe3", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5622dec0548592e53b3cd2d13be21fe3", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Unless a patch takes over the constructor, the segment defaults here.
            this.defaultUrl = "MT_APP";
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7b6acc7f524a2479f904ec67e9f5f0b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7b6acc7f524a2479f904ec67e9f5f0b", new Class[0], Void.TYPE);
        } else {
            // Inflates the layout with this view as parent and attaches it, so its children become
            // this view's own.
            inflate(getContext(), R.layout.movie_view_order_no_question, this);
        }
    }

    public void setOrderId(long orderId2) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId2)}, this, changeQuickRedirect, false, "47aeff3efa1ce7a7656967b21fb508a2", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId2)}, this, changeQuickRedirect, false, "47aeff3efa1ce7a7656967b21fb508a2", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.orderId = orderId2;
        }
    }

    public void setDefaultUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "95d4697361871d27fde2440be1be3afc", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "95d4697361871d27fde2440be1be3afc", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            this.defaultUrl = url;
        }
    }

    @Override
    public Observable<String> fetch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9708e1a550ac13ffa82141091f68536", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9708e1a550ac13ffa82141091f68536", new Class[0], Observable.class);
        }
        // The query value after orderId= is left empty here; buildUrl fills it on each click.
        String url = String.format(Locale.US, "http://kf.example/csCenter/index/%s/movie/choose-app?orderId=", new Object[]{this.defaultUrl});
        // throttleFirst lets the first click in each 400 ms window through and drops the rest, so
        // a double tap yields one URL. The Void click value is then mapped to the full URL.
        return RxView.clicks(this).throttleFirst(400, TimeUnit.MILLISECONDS).map(OrderUrlFunc.create(this, url));
    }

    // Appends the order id to the prepared service URL.
    public static String buildUrl(OrderNoQuestionView noQuestionView, String url, Void v) {
        if (PatchProxy.isSupport(new Object[]{noQuestionView, url, v}, null, changeQuickRedirect, true, "880d0c3c673f0148ddee0efcfb954ec4", 4611686018427387904L, new Class[]{OrderNoQuestionView.class, String.class, Void.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{noQuestionView, url, v}, null, changeQuickRedirect, true, "880d0c3c673f0148ddee0efcfb954ec4", new Class[]{OrderNoQuestionView.class, String.class, Void.class}, String.class);
        }
        // Example: with orderId 12345, the prefix ending in orderId= becomes one ending in
        // orderId=12345. The Void argument is ignored.
        return url + noQuestionView.orderId;
    }
}
