/*
 * Serializable bean pairing a view url with a click url.
 */
package com.calbefen.model.ad;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class Monitor implements Serializable {

    public String viewUrl;
    public String clickUrl;

}
