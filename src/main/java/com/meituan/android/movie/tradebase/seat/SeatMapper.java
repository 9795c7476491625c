/*
 * Supplies one shared, stateless rx Func1 that maps each SubmitOrderRequest to the result of
 * SeatSelectFragment.isSubmitValid. The instance is built once in the static initializer and
 * handed out by getInstance, and each of these steps can be rerouted through PatchProxy first.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatMapper implements rx.functions.Func1 {

    /**
     * Assigned in the static block only when PatchProxy does not take that block; getInstance
     * returns this same object on every call.
     */
    private static SeatMapper INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,true,"2a41d8494e365172bb8c2c05290ab917",4611686018427387904L,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,true,"2a41d8494e365172bb8c2c05290ab917",new Class[0],Void.TYPE);
        }else{
            INSTANCE=new SeatMapper();
        }
    }

    /**
     * Returns the shared instance rather than creating a new function per caller.
     */
    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,true,"4790c86014a6ee405b396de8a769b266", 4611686018427387904L,new Class[0],rx.functions.Func1.class)){
            return (rx.functions.Func1)PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,true,"4790c86014a6ee405b396de8a769b266",new Class[0],rx.functions.Func1.class);
        }else{
            return INSTANCE;
        }
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj},this,changeQuickRedirect,false,"8e33dc1304b6c7e9227f35c52e3dce62",4611686018427387904L,new Class[]{Object.class},Object.class)){
            return (Object)PatchProxy.accessDispatch(new Object[]{obj},this,changeQuickRedirect,false,"8e33dc1304b6c7e9227f35c52e3dce62",new Class[]{Object.class},Object.class);
        }else{
            // The input must be a SubmitOrderRequest or the cast throws ClassCastException;
            // whatever isSubmitValid returns is passed back as an Object.
            return SeatSelectFragment.isSubmitValid((SeatPresenter.SubmitOrderRequest) obj);
        }
    }
}
