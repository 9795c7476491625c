/*
 * Result wrapper whose payload is one MYRealNameLimit; it adds no logic, so callers use the
 * inherited Result accessors.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class MYRealNameLimitWrapper extends Result<MYRealNameLimit> implements Serializable {

    private static final String TAG = MYRealNameLimitWrapper.class.getSimpleName();
}
