/*
 * Keep-annotated subclass exposing the show drama list feed model unchanged.
 */
package com.zenvovia.model;

import android.support.annotation.Keep;

@Keep
public class DramaListFeed extends com.calbefen.model.show.DramaListFeed {
}
