/*
 * Typed response wrapper whose Result payload is a list of MYCoupon; TAG is a log label taken from
 * the simple class name.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券列表
 */
@Keep
public class MYCouponListWrapper extends Result<List<MYCoupon>> implements Serializable {
    private final static String TAG = MYCouponListWrapper.class.getSimpleName();
}
