/*
 * Serializable record of one real-name user, used as list items by the real-name check request and
 * wrapper.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYSaveRealNameUser implements Serializable {
    public int id;
    public String idNumber;
    public int idType;
    public String userName;

    public boolean swipered;
}
