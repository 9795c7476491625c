/*
 * Supplies the Rx building blocks for account network calls: a transformer that turns an
 * unsuccessful MYResponse into a ServerException error, and a transformer that drops items while
 * the device is offline and reports a NoNetworkException to a caller-supplied action. The
 * transformer objects live in sibling classes (ResponseFlatMapper, NetworkCheckTransformer,
 * NetworkCheckFunc), which call back into the public static bridges here to reach the private
 * bodies. Most methods first ask PatchProxy whether a Robust patch registered on the shared
 * redirect field should answer; only when none does, the body below runs.
 */
package com.drarevel.account.net.common;

import android.content.Context;

import com.drarevel.account.R;
import com.drarevel.account.exception.NoNetworkException;
import com.drarevel.account.exception.ServerException;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.utils.MiscUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ApiTransformers {

    /**
     * Robust patch hook shared by the static methods of this class and consulted by each guarded
     * method before its body runs.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Bridge used by ResponseFlatMapper to build the error for a failed response; it adds no logic
     * of its own.
     */
    public static ServerException toApiException(MYResponse response) {
        return buildApiException(response);
    }

    /**
     * Returns a new ResponseFlatMapper on each call unless a patch answers; applied to a stream,
     * it lets successful responses through and turns any other one into an error that ends the
     * stream.
     */
    public static <T> rx.Observable.Transformer<MYResponse<T>, MYResponse<T>> responseFlatMapper() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "ba4928f7e2d6aafa7a4f005fa0ed9704", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "ba4928f7e2d6aafa7a4f005fa0ed9704", new Class[0], rx.Observable.Transformer.class) : new ResponseFlatMapper();
    }

    /**
     * Three inputs reach two constructors: a response carrying an error gives
     * ServerException(error), while a null response or one whose error is null both reach the
     * second constructor as (null, 0), because response.error is null in either case when the else
     * branch runs.
     */
    private static <T> ServerException buildApiException(MYResponse<T> response) {
        return PatchProxy.isSupport(new Object[]{response}, null, redirect, true, "6c9fad56d3a73a019bd8a2706bb5157e", 4611686018427387904L, new Class[]{MYResponse.class}, ServerException.class) ? (ServerException) PatchProxy.accessDispatch(new Object[]{response}, null, redirect, true, "6c9fad56d3a73a019bd8a2706bb5157e", new Class[]{MYResponse.class}, ServerException.class) : response != null && response.error != null ? new ServerException(response.error) : new ServerException(response != null ? response.error : null, 0);
    }

    /**
     * Applying the returned transformer does not test connectivity yet; each item emitted later is
     * checked as it passes, and throwableB is told about every item dropped.
     */
    public static <T> rx.Observable.Transformer<T, T> networkCheckTransformer(Context context, rx.functions.Action1<Throwable> throwableB) {
        return PatchProxy.isSupport(new Object[]{context, throwableB}, null, redirect, true, "71fd6b1596b2187525dae108fbe47d47", 4611686018427387904L, new Class[]{Context.class, rx.functions.Action1.class}, rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{context, throwableB}, null, redirect, true, "71fd6b1596b2187525dae108fbe47d47", new Class[]{Context.class, rx.functions.Action1.class}, rx.Observable.Transformer.class) : NetworkCheckTransformer.create(context, throwableB);
    }

    /**
     * Wraps the stream in a filter whose predicate is a fresh NetworkCheckFunc, so items pass only
     * while checkNetworkAndReport returns true.
     */
    private static rx.Observable bindNetworkCheck(Context context, rx.functions.Action1 throwableB, rx.Observable observable) {
        return PatchProxy.isSupport(new Object[]{context, throwableB, observable}, null, redirect, true, "ffde9ded361012a274d5407c7002094f", 4611686018427387904L, new Class[]{Context.class, rx.functions.Action1.class, rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{context, throwableB, observable}, null, redirect, true, "ffde9ded361012a274d5407c7002094f", new Class[]{Context.class, rx.functions.Action1.class, rx.Observable.class}, rx.Observable.class) : observable.filter(NetworkCheckFunc.create(context, throwableB));
    }

    /**
     * The item o is not inspected; only current connectivity decides. When offline, throwableB
     * must be non-null and is called once per dropped item, so three items emitted offline give
     * three NoNetworkException reports and no items downstream, while completion from the source
     * still passes through.
     */
    private static Boolean checkNetworkAndReport(Context context, rx.functions.Action1 throwableB, Object o) {
        if (PatchProxy.isSupport(new Object[]{context, throwableB, o}, null, redirect, true, "bdd330e199c8c3734505362ae7205844", 4611686018427387904L, new Class[]{Context.class, rx.functions.Action1.class, Object.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, throwableB, o}, null, redirect, true, "bdd330e199c8c3734505362ae7205844", new Class[]{Context.class, rx.functions.Action1.class, Object.class}, Boolean.class);
        }
        if (MiscUtils.isNetworkAvailable(context)) {
            return true;
        }
        // report the missing connection to the error action and drop the item
        throwableB.call(new NoNetworkException(context.getString(R.string.my_not_newwork)));
        return false;
    }

    /**
     * Public bridge called by NetworkCheckFunc.call for every filtered item.
     */
    public static Boolean checkNetwork(Context context, rx.functions.Action1 throwableB, Object o) {
        return checkNetworkAndReport(context, throwableB, o);
    }

    /**
     * Public bridge called by NetworkCheckTransformer.call when the transformer is applied.
     */
    public static rx.Observable applyNetworkCheck(Context context, rx.functions.Action1 throwableB, rx.Observable observable) {
        return bindNetworkCheck(context, throwableB, observable);
    }
}
