/*
 * Response model whose payload, held by the generic Result base, is a point card that getPointCard
 * returns unchanged.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.model.pay.MYPointCard;
import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class MYQueryAndBindResponse extends Result<MYPointCard> implements Serializable {

    public MYQueryAndBindResponse() {
    }

    public MYPointCard getPointCard() {
        return getData();
    }
}
