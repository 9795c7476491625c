/*
 * Keep-annotated subclass exposing the show announcement response model unchanged.
 */
package com.zenvovia.model;

import android.support.annotation.Keep;

@Keep
public class MYAnnounceResponse extends com.calbefen.model.show.MYAnnounceResponse {
}
