/*
 * Serializable pair of public id and name fields, kept by @Keep against renaming.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A district (county) of a city.
 */
@Keep
public class YPDistrict implements Serializable {

    public String id;
    public String name;
}
