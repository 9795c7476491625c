package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A promotion of a show session, carried in the session's list of activities.
 */
@Keep
public class YPShowActivityItem implements Serializable {
}
