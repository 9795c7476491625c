/*
 * Typed response wrapper whose payload is an Integer; it adds only a log tag to the shared Result
 * behavior.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

/**
 * 邮寄地址Wrapper
 */
@Keep
public class DeleteAdressWrapper extends Result<Integer> implements Serializable {
    private static final String TAG = DeleteAdressWrapper.class.getSimpleName();
}
