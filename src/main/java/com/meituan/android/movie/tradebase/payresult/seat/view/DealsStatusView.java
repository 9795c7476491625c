/*
 * Declares one callback receiving a description string via setDealsStatusDesc.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

public interface DealsStatusView {
    void setDealsStatusDesc(String desc);
}
