package com.drarevel.android.serviceloader;

import android.content.Context;

/**
 * A service that ServiceProviderLoader hands out. The loader builds the implementation with its
 * public no-arg constructor, then calls init once with the caller's context.
 */
public interface IProvider {
    void init(Context context);
}
