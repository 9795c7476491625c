/*
 * Result wrapper whose payload is the inner AddFavor. AddFavor is a non-static inner class, so
 * each instance is tied to an enclosing NewFavorResponse.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class NewFavorResponse extends Result<NewFavorResponse.AddFavor> implements Serializable {

    @Keep
    public class AddFavor implements Serializable {
        public Integer id;
        public boolean everFavor;
    }
}
