/*
 * Serializable count paired with an integer type, kept from shrinking by @Keep.
 */
package com.drarevel.android.data.search.vertical.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class FacetInfo implements Serializable {

    public int count;
    public int type;

}
