/*
 * Declares no fields or methods; only its type and serializability are usable.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SearchDramaHeadBlank implements Serializable {
}
