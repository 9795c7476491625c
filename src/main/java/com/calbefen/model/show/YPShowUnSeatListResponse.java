/*
 * Loads the show list from the response data on first use. For each item it fills the string ids
 * and the display name from the numeric ids and formatted start time. It also decides whether a
 * calendar view applies. showCalendar reads only the cached list, so getList must run first.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;
import com.calbefen.util.StringUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowUnSeatListResponse extends Result<List<YPShowsItem>> implements Serializable {
    private List<YPShowsItem> list;

    public List<YPShowsItem> getList() {
        // An empty cached list also triggers a fresh read from getData().
        if ((list == null || list.isEmpty())) {
            list = getData();
            if (list != null)
                afterAnalyze();
        }
        return list;
    }

    private boolean isOverNight() {
        if (null != list) {
            for (YPShowsItem item : list) {
                if (item.showType == 2 || item.showType == 3)
                    return true;
            }
        } else {
            // A null list counts as the type 2/3 case.
            return true;
        }
        return false;
    }

    public boolean showCalendar() {
        // Example: 7 items all of showType 1 give true; 7 items with one of showType 3 give false;
        // 6 items always give false.
        return list != null && list.size() > 6 && !isOverNight();
    }

    private void afterAnalyze() {
        for (YPShowsItem item : list) {
            item.id = String.valueOf(item.showId);
            item.item_id = String.valueOf(item.performanceId);
            String showName = item.startTimeDateFormatted + item.startTimeWeekFormatted + item.startTimeTimeFormatted;
            // Type 2 and 3 keep a non-empty name they already have; all other types are always
            // renamed.
            if (item.showType != 2 && item.showType != 3) {
                item.name = showName;
            } else {
                if (StringUtils.isEmptyText(item.name))
                    item.name = showName;
            }
        }
    }
}
