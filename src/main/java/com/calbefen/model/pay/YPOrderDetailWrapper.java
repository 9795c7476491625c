/*
 * Typed order-detail response whose Result payload is a YPShowOrderV2; TAG holds the simple class
 * name, and @Keep stops shrinking from removing or renaming the class.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.calbefen.model.show.YPShowOrderV2;
import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class YPOrderDetailWrapper extends Result<YPShowOrderV2> implements Serializable {
    private final static String TAG = YPOrderDetailWrapper.class.getSimpleName();
}
