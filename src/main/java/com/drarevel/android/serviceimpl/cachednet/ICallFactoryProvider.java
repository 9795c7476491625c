/*
 * Supplies the RawCall.Factory that CachedNetServiceProviderImpl passes to Retrofit as its call
 * factory.
 */
package com.drarevel.android.serviceimpl.cachednet;

import com.drarevel.android.serviceloader.IProvider;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public interface ICallFactoryProvider extends IProvider {
    RawCall.Factory getCallFatory();
}
