package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A kind of identity document that a ticket accepts, carried in the ticket's list of identities.
 */
@Keep
public class YPIdentitiesBean implements Serializable {
}
