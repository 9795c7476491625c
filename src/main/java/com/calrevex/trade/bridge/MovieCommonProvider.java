/*
 * Supplies the movie trade module's IMovieCommon values: a device fingerprint stream built lazily,
 * constant client and source strings, and values read from AppEnvironment. Each guarded method
 * first asks PatchProxy whether a redirect is registered through the shared static
 * changeQuickRedirect. If one is, the redirected result is returned and the body is skipped.
 * createFingerprint hands the real work to deferredFingerprint through Observable.defer, so
 * nothing runs until a subscriber arrives.
 */
package com.calrevex.trade.bridge;

import android.content.Context;
import android.os.Process;

import com.calrevex.base.network.FingerprintHolder;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.movie.tradebase.bridge.IMovieCommon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCommonProvider implements IMovieCommon {
    /**
     * Read as the redirect source by every PatchProxy check in this class, both the instance
     * methods and the static deferredFingerprint.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieCommonProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08aa6309e5cac372d7466ad822565bd0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08aa6309e5cac372d7466ad822565bd0", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public rx.Observable<String> createFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7de44361b366a5547d59236b3f659863", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7de44361b366a5547d59236b3f659863", new Class[0], rx.Observable.class);
        }
        // Using defer instead of just means the fingerprint is built once for each subscription,
        // on the subscribing thread, and not when createFingerprint is called.
        return rx.Observable.defer(MovieCommonProvider::deferredFingerprint);
    }

    // Evaluated lazily when the fingerprint observable is subscribed.
    static rx.Observable deferredFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "49b52574ed32fd7b1dc840d3849c3ce0", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "49b52574ed32fd7b1dc840d3849c3ce0", new Class[0], rx.Observable.class);
        }
        // Raises the priority of whichever thread is subscribing, and the change stays on that
        // thread after this call returns.
        Process.setThreadPriority(-4);
        // The fingerprint string is computed before just wraps it. If buildFingerprint throws, the
        // exception leaves the defer factory and reaches the subscriber as onError.
        return rx.Observable.just(FingerprintHolder.getFingerprint().buildFingerprint());
    }

    @Override
    public String cityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29e9aaa8a52b116b46cf0e893b345d51", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29e9aaa8a52b116b46cf0e893b345d51", new Class[0], String.class);
        }
        return AppEnvironment.getInstance().getSessionId();
    }

    @Override
    public String versionName() {
        return AppEnvironment.versionName;
    }

    @Override
    public String clientType() {
        return "android";
    }

    @Override
    public String orderSource() {
        return "calrevex";
    }

    @Override
    public String deviceId() {
        return AppEnvironment.appChannel;
    }

    @Override
    public long cityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73631b5118a59dba719f0edf90b65b22", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73631b5118a59dba719f0edf90b65b22", new Class[0], Long.TYPE)).longValue();
        }
        return AppEnvironment.getInstance().getTimestamp();
    }
}
