/*
 * Keep-annotated subclass exposing the pay pre-pay info response model unchanged.
 */
package com.zenvovia.model;

import android.support.annotation.Keep;

@Keep
public class MYPrePayInfoResponse extends com.calbefen.model.pay.MYPrePayInfoResponse {
}
