/*
 * Gives a Result with String data a named, serializable type, adding no behavior of its own.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class SaleRemindWrapper extends Result<String> implements Serializable {
    private static final String TAG = SaleRemindWrapper.class.getSimpleName();
}
