/*
 * Supplies the default call adapter: when a return type's raw type is Call, get returns an adapter
 * that reports the Call's response type and hands each call back unchanged, and for any other type
 * it returns null. Every method and the static initializer first ask PatchProxy whether a patch
 * should handle them and, if so, delegate to accessDispatch instead. INSTANCE holds the shared
 * factory built in the static block.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class DefaultCallAdapterFactory extends CallAdapter.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final CallAdapter.Factory INSTANCE;

    static {
        // Stays null when a hot patch takes over the static initializer.
        CallAdapter.Factory instance = null;
        // On the normal path the static block creates exactly one factory for INSTANCE.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "28a12f3f52f24cde5fd248f9dc70f18f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "28a12f3f52f24cde5fd248f9dc70f18f", new Class[0], Void.TYPE);
        } else {
            instance = new DefaultCallAdapterFactory();
        }
        INSTANCE = instance;
    }

    public DefaultCallAdapterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6be6b25c7c084c1a4ad5af52f1443e87", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6be6b25c7c084c1a4ad5af52f1443e87", new Class[0], Void.TYPE);
        }
    }

    @Override // com.sankuai.meituan.retrofit2.CallAdapter.Factory
    public CallAdapter<?> get(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // When a patch is registered, its result replaces all of the logic below, including the
        // Call check.
        if (PatchProxy.isSupport(new Object[]{type, annotationArr, retrofit}, this, changeQuickRedirect, false, "ff582c63a6650d827830119333b26e47", 6917529027641081856L, new Class[]{Type.class, Annotation[].class, Retrofit.class}, CallAdapter.class)) {
            return (CallAdapter) PatchProxy.accessDispatch(new Object[]{type, annotationArr, retrofit}, this, changeQuickRedirect, false, "ff582c63a6650d827830119333b26e47", new Class[]{Type.class, Annotation[].class, Retrofit.class}, CallAdapter.class);
        } else if (getRawType(type) != Call.class) {
            return null;
        } else {
            // Computed once per get call and captured by the adapter, so responseType() returns
            // this same value every time.
            final Type callResponseType = Utils.getCallResponseType(type);
            return new CallAdapter<Call<?>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.meituan.retrofit2.CallAdapter
                public Type responseType() {
                    return callResponseType;
                }

                @Override // com.sankuai.meituan.retrofit2.CallAdapter
                public <R> Call<R> adapt(Call<R> call) {
                    // The call is returned as it is, with no wrapping.
                    return call;
                }
            };
        }
    }
}
