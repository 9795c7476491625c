/*
 * Turns each item of a stream that carries no data into the value that
 * MoviePoiAddressBlock.getCinema returns for the captured block. That return value becomes the
 * function's result. PatchProxy may replace both create and call when quickRedirect claims them.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class AddressVoidFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final MoviePoiAddressBlock addressBlock;

    public AddressVoidFunc(MoviePoiAddressBlock moviePoiAddressBlock) {
        this.addressBlock = moviePoiAddressBlock;
    }

    public static Func1 create(MoviePoiAddressBlock moviePoiAddressBlock) {
        return PatchProxy.isSupport(new Object[]{moviePoiAddressBlock}, null, quickRedirect, true, "cd1ee3ba7fcd84573263f705ff568a30", 4611686018427387904L, new Class[]{MoviePoiAddressBlock.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{moviePoiAddressBlock}, null, quickRedirect, true, "cd1ee3ba7fcd84573263f705ff568a30", new Class[]{MoviePoiAddressBlock.class}, Func1.class) : new AddressVoidFunc(moviePoiAddressBlock);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Void has no instances, so only null passes this cast. Any other object throws
        // ClassCastException before getCinema is reached.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "0bb2ebfcf9f75de3809d6fe059251d4c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "0bb2ebfcf9f75de3809d6fe059251d4c", new Class[]{Object.class}, Object.class) : MoviePoiAddressBlock.getCinema(this.addressBlock, (Void) obj);
    }
}
