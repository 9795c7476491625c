/*
 * Maps string keys to sets of play dates and to lists of show items; LinkedHashMap keeps keys in
 * insertion order.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

@Keep
public class YPShowUnSeatCalendarResponse implements Serializable {
    public LinkedHashMap<String, HashSet<DramaPlayDate>> monthMap;
    public LinkedHashMap<String, List<YPShowsItem>> dayMap;
}
