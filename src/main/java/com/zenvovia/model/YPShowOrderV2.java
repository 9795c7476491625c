/*
 * Keep-annotated subclass exposing the show order V2 model unchanged.
 */
package com.zenvovia.model;

import android.support.annotation.Keep;

@Keep
public class YPShowOrderV2 extends com.calbefen.model.show.YPShowOrderV2 {
}
