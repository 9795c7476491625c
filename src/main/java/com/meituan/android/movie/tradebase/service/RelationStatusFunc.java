/*
 * A stateless RxJava Func1 singleton that maps a MovieRelationOrdersStatus to the value of its
 * getDesc method, with no service involved. The instance is created during class initialization
 * and returned by getInstance. Each method asks PatchProxy first and returns accessDispatch's
 * result when a redirect is reported.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seatorder.model.MovieRelationOrdersStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class RelationStatusFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static RelationStatusFunc INSTANCE;

    static {
        // INSTANCE is assigned only in the else branch, so a redirected initializer skips this
        // assignment.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2c5da275d78ae73508916a8652f69d80", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2c5da275d78ae73508916a8652f69d80", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new RelationStatusFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "90b44b49916bcedd84c9602675e53057", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "90b44b49916bcedd84c9602675e53057", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public final Object call(Object movieRelationOrdersStatus) {
        // Unlike the cast-and-delegate calls elsewhere, this line dereferences the argument
        // itself. A null input therefore throws NullPointerException, and a value of another type
        // throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{movieRelationOrdersStatus}, this, changeQuickRedirect, false, "f8b353c171ea8abed0eed7ec2cff2aa4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{movieRelationOrdersStatus}, this, changeQuickRedirect, false, "f8b353c171ea8abed0eed7ec2cff2aa4", new Class[]{Object.class}, Object.class) : ((MovieRelationOrdersStatus) movieRelationOrdersStatus).getDesc();
    }
}
