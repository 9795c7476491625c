/*
 * Receives the request object when its reporting phase starts or stops.
 */
package com.meituan.android.common.locate.megrez.library.request;

public interface RequestListener {
    void onRequestStart(LocationRequest request);

    void onRequestStop(LocationRequest request);
}
