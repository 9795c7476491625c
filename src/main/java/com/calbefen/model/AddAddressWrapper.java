/*
 * Response type that fixes the Result payload to an Integer and adds only a log tag.
 */
package com.calbefen.model;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class AddAddressWrapper extends Result<Integer> implements Serializable {

    private static final String TAG = AddAddressWrapper.class.getSimpleName();

}
